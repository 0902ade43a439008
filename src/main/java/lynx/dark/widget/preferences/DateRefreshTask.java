/*
 * Dismiss callback for the Date_LYNX dialog: once the dialog closes, it refreshes the given
 * preference through the static refresh helper, using the owner's host context.
 */
package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

final class DateRefreshTask extends KikDialogFragment.DismissCallback
{
	final Date_LYNX owner;
	final Preference preference;
	DateRefreshTask( Date_LYNX owner, Preference preference)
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
