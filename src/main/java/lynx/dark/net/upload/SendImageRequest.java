/*
 * Holds one image message and the conversation it goes to. When NetworkManager runs it, send
 * passes the content to the conversation manager and, if tracking is on, records a "Content Sent"
 * event with the content's app id.
 */
package lynx.dark.net.upload;

import com.kik.metrics.Metrics;

import kik.core.ClientSession;
import kik.core.content.ContentStorage;
import kik.core.interfaces.UserAccount;
import kik.core.manager.ConversationManager;
import kik.core.model.content.MessageItem;

/** Sends a stored image into a conversation. */
public class SendImageRequest {
    final MessageItem content;
    final String conversationId;
    final Metrics metrics;
    final boolean track;
    final ConversationManager conversations;

    public SendImageRequest(MessageItem content, String conversationId, String uid, String correspondentId, Metrics metrics, boolean track,
            ClientSession communicator, UserAccount profileService, ContentStorage contentStorage, ConversationManager conversationService,
            ClientSession networkService) {
        // Only the content, the conversation id, the metrics, the tracking flag and the
        // conversation manager are kept from the arguments.
        this.content = content;
        this.conversationId = conversationId;
        this.metrics = metrics;
        this.track = track;
        this.conversations = conversationService;
    }

    void send() {
        // The message goes out with an empty string as its second argument and the image as its
        // content.
        conversations.send(conversationId, "", content);
        if (track) {
            // The event records only the app id of the content.
            metrics.event("Content Sent").put("App ID", content.getAppId()).send();
        }
    }
}
