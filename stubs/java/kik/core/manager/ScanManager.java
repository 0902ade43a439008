package kik.core.manager;

import com.kik.events.Promise;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kik.base.net.RequestException;
import kik.base.net.response.GroupLookupResponse;
import kik.core.ChatServer;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.model.UserInfo;

/**
 * Stand-in for the chat service's code lookups and group joins, answered from ChatServer's state:
 * a username or jid from its accounts and groups, a group code (the group's hashtag) from its
 * groups. Every call fails as unsent while the device is offline.
 */
public class ScanManager {
    /** A public group holds at most this many members. */
    public static final int GROUP_LIMIT = 50;
    /** Answered when no account has the username or jid. */
    public static final int NO_SUCH_USER = 201;
    /** Answered to a join of a full group. */
    public static final int GROUP_FULL = 404;

    private final ChatServer server;
    public boolean offline;

    public ScanManager(ChatServer server) {
        this.server = server;
    }

    /** The conversation with the user of this username. */
    public Promise lookupUsername(String username) {
        return lookupConversation(ChatServer.jidOf(username));
    }

    /** The contact, account or group with this jid; a user found joins the roster, a group only by a join. */
    public Promise lookupConversation(String jid) {
        Promise promise = new Promise();
        if (!reached(promise)) {
            return promise;
        }
        ConversationInfo known = find(jid);
        if (known == null) {
            promise.fail(new RequestException(NO_SUCH_USER));
            return promise;
        }
        if (!known.isGroup()) {
            known.setInRoster(true);
            server.roster.putIfAbsent(jid, known);
        }
        promise.resolve(known);
        return promise;
    }

    /** The group a group code names, by hashtag; a response without a jid if none does. */
    public Promise lookupGroup(byte[] codeData) {
        Promise promise = new Promise();
        if (reached(promise)) {
            Group group = ContactManager.groupOf(server, new String(codeData, StandardCharsets.UTF_8));
            promise.resolve(new GroupLookupResponse(group == null ? null : group.getJid()));
        }
        return promise;
    }

    /** Adds the device's user to the group, unless it is full. */
    public Promise joinGroup(Group group) {
        Promise promise = new Promise();
        if (!reached(promise)) {
            return promise;
        }
        if (group.getMemberJids().size() >= GROUP_LIMIT) {
            promise.fail(new RequestException(GROUP_FULL));
            return promise;
        }
        group.getMemberJids().add(ChatServer.jidOf(server.currentUser.username));
        group.setInRoster(true);
        server.roster.put(group.getJid(), group);
        promise.resolve(group);
        return promise;
    }

    /** What a code names: the user a code the server issued is for, else the jid (UTF-8) it carries; null if the server knows neither. */
    public Promise resolveCode(byte[] data) {
        Promise promise = new Promise();
        if (reached(promise)) {
            // a remote code carries the issued data after its two header bytes
            String issued = new String(data, StandardCharsets.ISO_8859_1);
            String jid = server.codes.getOrDefault(issued.substring(Math.min(2, issued.length())), new String(data, StandardCharsets.UTF_8));
            promise.resolve(find(jid) != null ? jid : null);
        }
        return promise;
    }

    private boolean reached(Promise promise) {
        if (offline) {
            promise.fail(new IOException("network unavailable"));
        }
        return !offline;
    }

    private ConversationInfo find(String jid) {
        ConversationInfo known = server.find(jid);
        if (known != null) {
            return known;
        }
        for (UserInfo user : server.accounts.values()) {
            if (ChatServer.jidOf(user.username).equals(jid)) {
                return new ConversationInfo(jid, user.username, user.firstName + " " + user.lastName);
            }
        }
        return null;
    }
}
