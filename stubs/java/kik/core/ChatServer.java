package kik.core;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.kik.events.Event;
import com.kik.events.Promise;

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

    /** The contact or group the user knows under the jid, or null. */
    public ConversationInfo find(String jid) {
        return roster.containsKey(jid) ? roster.get(jid) : groups.get(jid);
    }

    private static final String USERNAME_RULE = "[A-Za-z0-9._]{2,20}";
    /** Fires (this server, the username) when an account registers. */
    public final Event accountRegistered = new Event();
    /** The jid of each user code the server issued, by the code's data (ISO-8859-1). */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Uploaded pictures, by the URL upload returned. */
    public final Map<String, byte[]> pictures = new LinkedHashMap<>();

    /**
     * Registers the account and makes it this device's user. The promise settles at once: with a
     * Bundle holding "username" and "jid", or failed with the reason when a field is invalid or
     * the username is taken.
     */
    public Promise register(UserInfo user, String password) {
        Promise promise = new Promise();
        String reason = null;
        synchronized (this) {
            if (user.username == null || !user.username.matches(USERNAME_RULE)) {
                reason = "Invalid username";
            } else if (!isUsernameAvailable(user.username)) {
                reason = "Username taken";
            } else if (user.email == null || !user.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                reason = "Invalid email";
            } else if (password == null || password.length() < 6) {
                reason = "Invalid password";
            } else if (user.firstName == null || user.firstName.trim().isEmpty()) {
                reason = "Invalid first name";
            } else {
                accounts.put(user.username, user);
                currentUser = user;
            }
        }
        if (reason != null) {
            promise.fail(new IllegalArgumentException(reason));
            return promise;
        }
        Bundle result = new Bundle();
        result.putString("username", user.username);
        result.putString("jid", jidOf(user.username));
        promise.resolve(result);
        accountRegistered.fire(this, user.username);
        return promise;
    }

    /** Whether no account holds the username (in any case); a name that breaks the rule is refused. */
    public synchronized boolean isUsernameAvailable(String username) {
        if (username == null || !username.matches(USERNAME_RULE)) {
            throw new IllegalArgumentException("Invalid username");
        }
        for (String name : accounts.keySet()) {
            if (name.equalsIgnoreCase(username)) {
                return false;
            }
        }
        return true;
    }

    /** Keeps the picture and returns the URL it is served under. */
    public synchronized String uploadPicture(byte[] picture) {
        String url = "https://pictures.chat/" + (pictures.size() + 1) + ".jpg";
        pictures.put(url, picture);
        return url;
    }
}
