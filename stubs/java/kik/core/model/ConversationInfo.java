package kik.core.model;

/** Stand-in for the chat client's contact or conversation: a user, a bot or a group. */
public class ConversationInfo {
    final String jid;
    String username;
    String displayName;
    boolean bot;
    boolean inRoster;
    String photoUrl;

    public ConversationInfo(String jid, String username, String displayName) {
        this.jid = jid;
        this.username = username;
        this.displayName = displayName;
    }

    public String getJid() {
        return jid;
    }

    /** The id of the contact's public profile (a bot's entity): its jid. */
    public String getEntityId() {
        return jid;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isBot() {
        return bot;
    }

    public void setBot(boolean bot) {
        this.bot = bot;
    }

    public boolean isInRoster() {
        return inRoster;
    }

    public void setInRoster(boolean inRoster) {
        this.inRoster = inRoster;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isGroup() {
        return this instanceof Group;
    }
}
