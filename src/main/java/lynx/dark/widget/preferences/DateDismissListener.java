/*
 * Positive-button handler for the Date_LYNX dialog; any click just closes that dialog.
 */
package lynx.dark.widget.preferences;

import android.content.DialogInterface;

final class DateDismissListener implements DialogInterface.OnClickListener
{
	final Date_LYNX owner;
	DateDismissListener(Date_LYNX owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
