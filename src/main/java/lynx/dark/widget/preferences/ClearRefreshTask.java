/*
 * Dismiss callback for the clear_LYNX dialog: once the dialog closes, it refreshes the given
 * preference through the static refresh helper, using the owner's host context.
 */
package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class ClearRefreshTask extends KikDialogFragment.DismissCallback
{
	final clear_LYNX owner;
	final Preference preference;
	ClearRefreshTask( clear_LYNX owner, Preference preference)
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
