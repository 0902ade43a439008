package kik.common.model;

import kik.core.model.ConversationInfo;

/** Stand-in for the client library's contact record, read from a contact or group. */
public class Contact {
    final ConversationInfo info;

    public Contact(ConversationInfo info) {
        this.info = info;
    }

    public Jid getJid() {
        return new Jid(info.getJid());
    }

    public String getPhotoUrl() {
        return info.getPhotoUrl();
    }

    public String getDisplayName() {
        return info.getDisplayName();
    }

    /** A contact's address. */
    public static class Jid {
        final String value;

        Jid(String value) {
            this.value = value;
        }

        public String asString() {
            return value;
        }
    }
}
