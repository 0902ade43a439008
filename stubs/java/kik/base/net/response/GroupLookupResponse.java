package kik.base.net.response;

/** Stand-in for the chat service's answer to a group code lookup: the group's jid, or null. */
public class GroupLookupResponse {
    private final String groupJid;

    public GroupLookupResponse(String groupJid) {
        this.groupJid = groupJid;
    }

    public String getGroupJid() {
        return groupJid;
    }
}
