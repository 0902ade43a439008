/*
 * Handles a tap on a promoted chat row. It logs a suggested-chat click event with the bot username
 * and roster membership, then either opens the chat or shows the profile.
 */
package lynx.dark.chat.fragment;

import android.view.View;
import android.widget.AdapterView;

import kik.core.model.ConversationInfo;

final class PromotedChatsItemClickListener implements AdapterView.OnItemClickListener {
	final KikPromotedChatsFragment fragment;

	PromotedChatsItemClickListener(KikPromotedChatsFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows holding any other item type are ignored, so headers or placeholders do nothing.
		if(item instanceof ConversationInfo) {
			ConversationInfo info = (ConversationInfo)item;
			if(info != null) {
				String jid = info.getJid();
				String[] bots = new String[]{info.getUsername()};
				boolean isContact = info.isInRoster();
				// The event is sent before navigating. The username goes in a one-element array
				// under the key used for several bots in the view event.
				fragment.analytics.event("Suggested Chat Click").put("Bots", bots).put("Is Contact", isContact).send();
				boolean inRoster = info.isInRoster();
				boolean isBot = info.isBot();
				// bots that are not in the roster yet open their profile, everything else opens the chat
				if(inRoster || !isBot) {
					fragment.openChat(jid);
				} else {
					fragment.showProfile(jid, info.getDisplayName());
				}
			}
		}

	}
}
