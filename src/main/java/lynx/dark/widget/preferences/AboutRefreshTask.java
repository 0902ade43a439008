/*
 * Dismiss callback for the ISP_LYNX dialog: once the dialog closes, it refreshes the given
 * preference through the static refresh helper, using the owner's host context.
 */
package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class AboutRefreshTask extends KikDialogFragment.DismissCallback
{
	final ISP_LYNX owner;
	final Preference preference;
	AboutRefreshTask( ISP_LYNX owner, Preference preference)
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
