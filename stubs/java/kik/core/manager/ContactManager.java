package kik.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.kik.data.entity.model.Entity;
import com.kik.events.Promise;

import java.util.HashMap;
import java.util.Map;

import java.util.concurrent.Callable;

import kik.core.ChatServer;
import kik.core.model.ContactInfo;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.model.UserInfo;

/**
 * Stand-in for the chat client's contact manager over the in-memory server's state: blocks
 * contacts (the block list) and finds contacts (the roster) and groups (the groups created on it).
 * Requests are answered on the main thread a moment later, like the real service's replies, and
 * fail while no user is signed in.
 */
public class ContactManager {
    static final long REPLY_MS = 200;
    final ChatServer server;
    /** Profiles of bots, by entity id. */
    public final Map<String, Entity> entities = new HashMap<>();

    public ContactManager(ChatServer server) {
        this.server = server;
    }

    public Promise blockContact(String jid) {
        return reply(server, () -> {
            server.blocked.add(jid);
            server.contactChanged.fire(this, jid);
            return jid;
        });
    }

    public Promise findGroupByHashtag(String hashtag) {
        return reply(server, () -> {
            Group group = groupOf(server, hashtag);
            if (group == null) {
                throw new IllegalArgumentException("No group " + hashtag);
            }
            return group;
        });
    }

    /**
     * The user's record of the contact or group (removed when it is not in the roster); null when
     * the user never had it, unless create makes a new contact outside the roster, named as its
     * account on the server.
     */
    public ContactInfo getContact(String jid, boolean create) {
        ConversationInfo known = server.find(jid);
        if (known == null && create) {
            String username = jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
            known = new ConversationInfo(jid, username, username);
            for (UserInfo account : server.accounts.values()) {
                if (ChatServer.jidOf(account.username).equals(jid)) {
                    known.setDisplayName(account.getDisplayName());
                }
            }
        }
        return known == null ? null : new ContactInfo(known);
    }

    static Group groupOf(ChatServer server, String hashtag) {
        for (Group group : server.groups.values()) {
            if (!group.isDeleted() && group.getHashtag().equalsIgnoreCase(hashtag)) {
                return group;
            }
        }
        return null;
    }

    static Promise reply(ChatServer server, Callable<Object> call) {
        Promise promise = new Promise();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (server.currentUser == null) {
                    throw new IllegalStateException("Not signed in");
                }
                promise.resolve(call.call());
            } catch (Exception e) {
                promise.fail(e);
            }
        }, REPLY_MS);
        return promise;
    }
}
