/*
 * Serializes chat-screen updates on a Handler. Other code posts Message codes, and handleMessage
 * sends each one to a fragment method. Repeated refresh and bar-update requests are collapsed by
 * removing duplicates already in the queue.
 */
package lynx.dark.chat.fragment;

import android.os.Handler;
import android.os.Message;

final class ChatHandler extends Handler {
    final KikChatFragment fragment;

    ChatHandler(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message codes: 1 header, 2 topic, 3 contact, 4 refresh, 5 refresh and jump to bottom. 6
        // and 7 both end in updateBars.
        switch (msg.what) {
            case 1:
                this.fragment.updateHeader();
                return;
            case 2:
                // The obj is a two-element array of contact jid and topic. The topic is shown only
                // when the jid matches the open contact; an array of any other length is ignored.
                String[] topicChange = (String[]) msg.obj;
                if (topicChange.length == 2 && this.fragment.contact.getJid().equals(topicChange[0])) {
                    KikChatFragment.showTopic(this.fragment, topicChange[1]);
                    return;
                }
                return;
            case 3:
                this.fragment.contact = this.fragment.contactManager.getContact((String) msg.obj, true);
                this.fragment.onContactUpdated();
                return;
            case 4:
                // Dropping the queued 4s means that a burst of refresh requests is served by this
                // single refresh.
                removeMessages(4);
                this.fragment.refreshMessageList();
                return;
            case 5:
                removeMessages(5);
                // A pending plain refresh is dropped too, because this refresh covers it. The last
                // row is then selected with a top offset of -500, so the list shows that row's
                // lower part.
                removeMessages(4);
                this.fragment.refreshMessageList();
                this.fragment.messageList.setSelectionFromTop(this.fragment.messageList.getCount() - 1, -500);
                return;
            case 6:
                // A 6 is skipped while a 7 is queued, because that 7 will call updateBars anyway.
                if (hasMessages(7)) {
                    return;
                }
                break;
            case 7:
                removeMessages(7);
                break;
            default:
                return;
        }
        KikChatFragment.updateBars(this.fragment);
    }
}
