/*
 * Only dismisses the dialog on click. The pick-contact fragment stays open and no result is set.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class PickContactDismissClickListener implements DialogInterface.OnClickListener
{
	final KikPickContactFragment fragment;

	PickContactDismissClickListener(KikPickContactFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
