/*
 * On success, passes the loaded conversation info, together with the group jid captured at
 * construction, to the pick-users fragment's onContactLoaded.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

import kik.core.model.ConversationInfo;

final class PickUsersResultCallback extends PromiseListener {
	final String groupJid;
	final KikPickUsersFragment fragment;

	PickUsersResultCallback(KikPickUsersFragment fragment, String groupJid) {
		this.fragment = fragment;
		this.groupJid = groupJid;
	}

    @Override
    public final void succeeded(Object result) {
		ConversationInfo info = (ConversationInfo)result;
		String jid = groupJid;
		fragment.onContactLoaded(jid, info);
	}
}
