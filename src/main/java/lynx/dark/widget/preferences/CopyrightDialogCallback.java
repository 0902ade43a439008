package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class CopyrightDialogCallback extends KikDialogFragment.DismissCallback
{
  final CopyrightPreference copyrightPreference;
  final Preference preference;
  
  CopyrightDialogCallback(CopyrightPreference copyrightPreference, Preference preference)
  {
    super();
    this.copyrightPreference = copyrightPreference;
    this.preference = preference;
  }
  
  @Override
  public final void onDismissed()
  {
    KikPreference.refresh(copyrightPreference.getHostContext(), preference);
  }
}
