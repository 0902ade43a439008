package kik.core.model;

/** Stand-in for the chat client's record of a contact or group: removed once the user dropped it. */
public class ContactInfo {
    final boolean removed;

    public ContactInfo(boolean removed) {
        this.removed = removed;
    }

    public boolean isRemoved() {
        return removed;
    }
}
