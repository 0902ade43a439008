/*
 * When the confirm button of a dialog is pressed, returns the group jid captured at construction
 * to the caller as the fragment's result and then closes the fragment.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

final class PickContactConfirmClickListener implements DialogInterface.OnClickListener
{
	final String groupJid;
	final KikPickContactFragment fragment;

	PickContactConfirmClickListener(KikPickContactFragment fragment, String groupJid) {
		this.fragment = fragment;
		this.groupJid = groupJid;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Bundle result = new Bundle();
		String jid = groupJid;
		// The caller reads the jid back under this exact key; it may be null if a null jid was
		// passed in.
		result.putString("kikpickcontactfrag.groupExtraJidReturn", jid);
		fragment.setResult(result);
		fragment.finish();
	}
}
