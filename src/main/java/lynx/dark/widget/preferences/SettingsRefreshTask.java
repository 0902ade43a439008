/*
 * Dismiss callback for the IP_LYNX dialog: once the dialog closes, it refreshes the given
 * preference through the static refresh helper, using the owner's host context.
 */
package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class SettingsRefreshTask extends KikDialogFragment.DismissCallback
{
	final IP_LYNX owner;
	final Preference preference;
	SettingsRefreshTask( IP_LYNX owner, Preference preference)
	{
		this.owner = owner;
		this.preference = preference;
	}

	@Override
	public final void onDismissed()
	{
		KikPreference.refresh(this.owner.getHostContext(), this.preference);
	}
}
