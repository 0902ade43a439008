package lynx.dark.widget.preferences;

import android.preference.Preference;

import lynx.dark.chat.fragment.KikDialogFragment;

/**
 * Once the dialog is dismissed, redraws this preference through KikPreference.refresh using the
 * owner's host.
 */
final class UpdateRefreshTask extends KikDialogFragment.DismissCallback
{
	final update_LYNX owner;
	final Preference preference;
	UpdateRefreshTask(update_LYNX owner, Preference preference)
	{
		this.owner = owner;
		this.preference = preference;
	}

	@Override
	public final void onDismissed()
	{
		// getHostContext casts the owner's context. This must run while the row is still inside
		// its launchpad's activity.
		KikPreference.refresh(this.owner.getHostContext(), this.preference);
	}
}
