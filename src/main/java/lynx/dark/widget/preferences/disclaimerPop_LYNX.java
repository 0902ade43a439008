package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class disclaimerPop_LYNX extends KikDialogFragment.DismissCallback
{
	final disclaimer_LYNX disclaimer;
	final Preference preference;
	
	disclaimerPop_LYNX(disclaimer_LYNX paramDisclaimer_LYNX, Preference paramPreference)
	{
		super();
		this.disclaimer = paramDisclaimer_LYNX;
		this.preference = paramPreference;
	}
	
	@Override
	public final void onDismissed()
	{
		KikPreference.refresh(this.disclaimer.getHostContext(), this.preference);
	}
}
