/*
 * Click listener for a dialog button that cancels the dialog rather than dismissing it, so any
 * cancel listener on that dialog also runs.
 */
package lynx.dark.widget.preferences;

import android.content.DialogInterface;

final class DeveloperModeCancelListener
implements DialogInterface.OnClickListener
{
  final DeveloperModePreference developerModePreference;
  
  DeveloperModeCancelListener(DeveloperModePreference developerModePreference)
  {
    this.developerModePreference = developerModePreference;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int n)
  {
    dialogInterface.cancel();
  }
}
