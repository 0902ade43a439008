package kik.core;

import android.database.sqlite.SQLiteDatabase;

import com.kik.events.Event;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.model.UserInfo;

/**
 * Stand-in for the chat service: an in-memory server holding the accounts, the roster, the block
 * list and the groups, and answering every call from that state. Messages and content live in the
 * app's database (kikDatabase.db), where the client keeps them.
 */
public class ChatServer {
    public final SQLiteDatabase database;
    /** Accounts registered on the server, by username. */
    public final Map<String, UserInfo> accounts = new LinkedHashMap<>();
    /** The account registered on this device; null before registration. */
    public UserInfo currentUser;
    /** Contacts and conversations known to the user, by jid. */
    public final Map<String, ConversationInfo> roster = new LinkedHashMap<>();
    public final Set<String> blocked = new LinkedHashSet<>();
    /** Groups created on the server, by jid. */
    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** Fires with the jid of a contact or group that changed. */
    public final Event contactChanged = new Event();

    public ChatServer(SQLiteDatabase database) {
        this.database = database;
    }

    public static String jidOf(String username) {
        return username.toLowerCase() + "@users.chat";
    }

    // registration and home (issue 3)

    // settings (issue 4)

    // chat (issue 5)

    // sharing, pickers, suggested chats (issue 6)

    // chat info, start group (issue 7)

    // code screen (issue 8)

    // scanning (issue 9)

    // camera, video trimming (issue 10)
}
