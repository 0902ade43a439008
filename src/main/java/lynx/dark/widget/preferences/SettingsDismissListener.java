/*
 * Positive-button handler for the IP_LYNX dialog; any click just closes that dialog.
 */
package lynx.dark.widget.preferences;

import android.content.DialogInterface;

final class SettingsDismissListener implements DialogInterface.OnClickListener
{
	final IP_LYNX owner;
	SettingsDismissListener(IP_LYNX owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
