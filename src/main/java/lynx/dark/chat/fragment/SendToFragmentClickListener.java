package lynx.dark.chat.fragment;

import android.view.View;

/**
 * Forwards a click on the attached view to onSendClicked.
 */
final class SendToFragmentClickListener
  implements View.OnClickListener
{
  final SendToFragment fragment;
  
  SendToFragmentClickListener(SendToFragment paramSendToFragment)
  {
    this.fragment = paramSendToFragment;
  }
  
  public final void onClick(View paramView)
  {
    this.fragment.onSendClicked();
  }
}
