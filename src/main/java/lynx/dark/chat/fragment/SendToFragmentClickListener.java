/*
 * Forwards a click on its view to the fragment's onSendClicked, whatever view was clicked.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class SendToFragmentClickListener
  implements View.OnClickListener
{
  final SendToFragment fragment;
  
  SendToFragmentClickListener(SendToFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    this.fragment.onSendClicked();
  }
}
