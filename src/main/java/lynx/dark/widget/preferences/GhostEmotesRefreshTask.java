/*
 * Dismiss callback for the emotes_LYNX_GHOST dialog: once the dialog closes, it refreshes the
 * given preference through the static refresh helper, passing the owner's host context along.
 */
package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class GhostEmotesRefreshTask extends KikDialogFragment.DismissCallback
{
	final emotes_LYNX_GHOST owner;
	final Preference preference;
	GhostEmotesRefreshTask( emotes_LYNX_GHOST owner, Preference preference)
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
