package kik.core.model;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the chat client's group: a hashtag, a name and its members' jids. */
public class Group extends ConversationInfo {
    final Set<String> memberJids = new LinkedHashSet<>();
    boolean deleted;
    /** The device's user's standing in the group: a member, or removed from it. */
    boolean member;
    boolean removed;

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

    public boolean isMember() {
        return member;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** The device's user joined (true) or left (false) the group. */
    public void setMember(boolean member) {
        this.member = member;
        removed = false;
    }
}
