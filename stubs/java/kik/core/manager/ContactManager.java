package kik.core.manager;

import com.kik.data.entity.model.Entity;

import java.util.HashMap;
import java.util.Map;

import kik.core.ChatServer;
import kik.core.model.ConversationInfo;

/** Stand-in for the chat client's contact manager: contacts from the server's roster and groups. */
public class ContactManager {
    final ChatServer server;
    /** Profiles of bots, by entity id. */
    public final Map<String, Entity> entities = new HashMap<>();

    public ContactManager(ChatServer server) {
        this.server = server;
    }

    /** The contact or group with this jid; with create, a new contact outside the roster if unknown. */
    public ConversationInfo getContact(String jid, boolean create) {
        ConversationInfo contact = server.roster.containsKey(jid) ? server.roster.get(jid) : server.groups.get(jid);
        if (contact == null && create) {
            String username = jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
            contact = new ConversationInfo(jid, username, username);
        }
        return contact;
    }
}
