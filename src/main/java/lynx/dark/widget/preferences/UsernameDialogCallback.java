package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class UsernameDialogCallback extends KikDialogFragment.DismissCallback
{
  final UsernamePreference usernamePreference;
  final Preference preference;
  
  UsernameDialogCallback(UsernamePreference usernamePreference2, Preference preference2)
  {
    super();
    usernamePreference = usernamePreference2;
    preference = preference2;
  }
  
  @Override
  public final void onDismissed()
  {
    KikPreference.refresh(usernamePreference.getHostContext(), preference);
  }
}
