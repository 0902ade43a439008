package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class CopyrightDialogCallback extends KikDialogFragment.DismissCallback
{
  final CopyrightPreference copyrightPreference;
  final Preference preference;
  
  CopyrightDialogCallback(CopyrightPreference copyrightPreference2, Preference preference2)
  {
    super();
    copyrightPreference = copyrightPreference2;
    preference = preference2;
  }
  
  @Override
  public final void onDismissed()
  {
    KikPreference.refresh(copyrightPreference.getHostContext(), preference);
  }
}
