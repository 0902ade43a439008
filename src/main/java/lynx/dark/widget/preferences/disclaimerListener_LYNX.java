/*
 * Click listener that dismisses the disclaimer dialog for any button index it receives.
 */
package lynx.dark.widget.preferences;

import android.content.DialogInterface;

final class disclaimerListener_LYNX
implements DialogInterface.OnClickListener
{
  final disclaimer_LYNX disclaimer;
  
  disclaimerListener_LYNX(disclaimer_LYNX disclaimer)
  {
    this.disclaimer = disclaimer;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int n)
  {
    dialogInterface.dismiss();
  }
}
