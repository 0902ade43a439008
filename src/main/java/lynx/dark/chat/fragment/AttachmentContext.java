package lynx.dark.chat.fragment;

import kik.core.model.ChatMessage;
import kik.core.model.content.MessageItem;

/** One image attachment in progress: the chat, the content being made and its message. */
final class AttachmentContext {
    /**
     * Fixed at construction, so later steps keep the chat, the content and its message together.
     */
    final KikChatFragment fragment;
    final MessageItem content;
    final ChatMessage message;

    AttachmentContext(KikChatFragment fragment, MessageItem content, ChatMessage message) {
        this.fragment = fragment;
        this.content = content;
        this.message = message;
    }
}
