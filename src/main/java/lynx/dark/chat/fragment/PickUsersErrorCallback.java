/*
 * Reacts to a pick-users operation. done() clears the fragment's current dialog by passing null to
 * replaceDialog. failed() shows a network-unavailable message dialog whose body text comes from
 * ErrorFormatter.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

import lynx.dark.R;
import lynx.dark.util.ErrorFormatter;

final class PickUsersErrorCallback extends PromiseListener {
	final KikPickUsersFragment fragment;

	PickUsersErrorCallback(KikPickUsersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void done() {
		fragment.replaceDialog((KikDialogFragment)null);
	}

	@Override
	public final void failed(Throwable error) {
		String title = fragment.getString(R.string.title_network_unavailable);
		String message = ErrorFormatter.format(error);
		fragment.showMessageDialog(title, message);
	}
}
