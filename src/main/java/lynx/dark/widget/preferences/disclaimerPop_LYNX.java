/*
 * Dismiss callback for the disclaimer dialog. When the dialog closes, it refreshes the stored
 * preference through KikPreference, using the disclaimer's host context.
 */
package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class disclaimerPop_LYNX extends KikDialogFragment.DismissCallback
{
	final disclaimer_LYNX disclaimer;
	final Preference preference;
	
	disclaimerPop_LYNX(disclaimer_LYNX disclaimer, Preference preference)
	{
		super();
		this.disclaimer = disclaimer;
		this.preference = preference;
	}
	
	@Override
	public final void onDismissed()
	{
		KikPreference.refresh(this.disclaimer.getHostContext(), this.preference);
	}
}
