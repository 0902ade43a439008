/*
 * Positive-button handler for the emotes_delete_LYNX dialog; any click, whichever button, just
 * closes that dialog.
 */
package lynx.dark.widget.preferences;

import android.content.DialogInterface;

final class EmotesDeleteDismissListener implements DialogInterface.OnClickListener
{
	final emotes_delete_LYNX owner;
	EmotesDeleteDismissListener(emotes_delete_LYNX owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
