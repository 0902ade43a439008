/*
 * Dialog dismiss callback that refreshes the stored preference through KikPreference when the
 * username dialog closes. It uses the host context of the owning UsernamePreference.
 */
package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class UsernameDialogCallback extends KikDialogFragment.DismissCallback
{
  final UsernamePreference usernamePreference;
  final Preference preference;
  
  UsernameDialogCallback(UsernamePreference usernamePreference, Preference preference)
  {
    super();
    this.usernamePreference = usernamePreference;
    this.preference = preference;
  }
  
  @Override
  public final void onDismissed()
  {
    KikPreference.refresh(usernamePreference.getHostContext(), preference);
  }
}
