/*
 * Positive-button handler for the update-check dialog. When built with hasUpdate true, a click
 * opens the download site in a viewer app, then closes the dialog either way.
 */
package lynx.dark.widget.preferences;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import lynx.dark.chat.activity.IntroActivity;

final class UpdateLinkClickListener implements DialogInterface.OnClickListener
{
	final update_LYNX owner;
	/**
	 * Set once by update_LYNX from the outcome of its version comparison.
	 */
	private boolean hasUpdate;
	UpdateLinkClickListener(update_LYNX owner, boolean hasUpdate)
	{
		this.owner = owner;
		this.hasUpdate = hasUpdate;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (hasUpdate) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://modclient.example"));
			// Starts the viewer through the static context held by IntroActivity, not through the
			// dialog.
			IntroActivity.context_LYNX.startActivity(intent)	;	
		}
		dialog.dismiss();
	}
}
