package kik.core.model;

import java.util.ArrayList;
import java.util.List;

import kik.core.model.content.MessageItem;

/** Stand-in for the chat client's message: one row of messagesTable. */
public class ChatMessage {
    final long id;
    final String partnerJid;
    final String body;
    final boolean outgoing;
    boolean read;
    final MessageItem item;
    final List<SuggestedResponse> suggestedResponses = new ArrayList<>();

    public ChatMessage(long id, String partnerJid, String body, boolean outgoing, boolean read, MessageItem item) {
        this.id = id;
        this.partnerJid = partnerJid;
        this.body = body;
        this.outgoing = outgoing;
        this.read = read;
        this.item = item;
    }

    public long getId() {
        return id;
    }

    public String getConversationId() {
        return partnerJid;
    }

    public String getCorrespondentId() {
        return partnerJid;
    }

    public String getBody() {
        return body;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /** The attached content; null for a text message. */
    public MessageItem getItem() {
        return item;
    }

    public List<SuggestedResponse> getSuggestedResponses() {
        return suggestedResponses;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChatMessage && ((ChatMessage) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
