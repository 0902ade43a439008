package kik.core.settings;

import kik.core.ChatServer;
import kik.core.model.Group;

/** Stand-in for the chat client's user data: the groups known on the server. */
public class UserSettings {
    private final ChatServer server;

    public UserSettings(ChatServer server) {
        this.server = server;
    }

    /** The group with this jid; the flag (load it if missing) has nothing to do here. */
    public Group getGroup(String jid, boolean load) {
        return server.groups.get(jid);
    }
}
