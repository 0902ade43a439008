package kik.core.services;

import android.os.Handler;
import android.os.Looper;

import com.kik.events.Promise;

import java.util.ArrayList;
import java.util.List;

import kik.core.ChatServer;
import kik.core.model.ConversationInfo;

/**
 * Stand-in for the chat client's contact store: the user's contacts and groups, answered from the
 * chat service stand-in's roster, groups and block list.
 */
public class ContactStore {
    final ChatServer server;

    public ContactStore(ChatServer server) {
        this.server = server;
    }

    /** The roster, blocked contacts left out. */
    public List<ConversationInfo> getContacts() {
        List<ConversationInfo> contacts = new ArrayList<>();
        for (ConversationInfo info : server.roster.values()) {
            if (!server.blocked.contains(info.getJid())) {
                contacts.add(info);
            }
        }
        return contacts;
    }

    /**
     * Looks a contact or group up on the service; the answer (the ConversationInfo, or an error when
     * the service has none or it is blocked) comes on the main thread, like a network reply.
     */
    public Promise loadContact(String jid) {
        Promise promise = new Promise();
        new Handler(Looper.getMainLooper()).post(() -> {
            ConversationInfo info = server.find(jid);
            if (info == null || server.blocked.contains(jid)) {
                promise.fail(new IllegalArgumentException("No contact " + jid));
            } else {
                promise.resolve(info);
            }
        });
        return promise;
    }
}
