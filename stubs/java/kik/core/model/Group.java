package kik.core.model;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the chat client's group: a hashtag, a name, its members' jids, its privacy and status. */
public class Group extends ConversationInfo {
    final Set<String> memberJids = new LinkedHashSet<>();
    boolean deleted;
    /** Set when the group is created: whether anyone may find it, and its status line. */
    public boolean isPublic = true;
    public String status;

    public Group(String jid, String hashtag, String name) {
        super(jid, hashtag, name);
    }

    public String getHashtag() {
        return username;
    }

    public Set<String> getMemberJids() {
        return memberJids;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /** The device's user is in the group while it is in the user's roster. */
    public boolean isMember() {
        return inRoster;
    }

    public boolean isRemoved() {
        return !inRoster;
    }
}
