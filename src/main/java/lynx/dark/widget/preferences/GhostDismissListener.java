/*
 * Positive-button handler for the emotes_LYNX_GHOST dialog; any click, whichever button, just
 * closes that dialog.
 */
package lynx.dark.widget.preferences;

import android.content.DialogInterface;

final class GhostDismissListener implements DialogInterface.OnClickListener
{
	final emotes_LYNX_GHOST owner;

	GhostDismissListener(emotes_LYNX_GHOST owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
