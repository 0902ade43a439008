package lynx.dark.widget.preferences;

import android.content.DialogInterface;

/**
 * Closes the dialog. Owner is com.lynx.dark's Date_LYNX, not this package's Date_LYNX.
 */
final class DateDismissListener implements DialogInterface.OnClickListener
{
	final com.lynx.dark.widget.preferences.Date_LYNX owner;
	DateDismissListener(com.lynx.dark.widget.preferences.Date_LYNX owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
