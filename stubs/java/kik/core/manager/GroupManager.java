package kik.core.manager;

import com.kik.events.Event;
import com.kik.events.Promise;
import com.kik.events.PromiseListener;

import java.util.Collection;

import kik.core.ChatServer;
import kik.core.model.Group;

/**
 * Stand-in for the chat client's group manager over the in-memory server's groups: checks
 * hashtags, creates groups (with their privacy and status) and fetches a group's info
 * (updateStarted, then updateFinished with its jid once the server answered).
 */
public class GroupManager {
    final ChatServer server;
    public final Event updateStarted = new Event();
    public final Event updateFinished = new Event();

    public GroupManager(ChatServer server) {
        this.server = server;
    }

    /** Answers true when no group created on the server has the hashtag. */
    public Promise checkHashtag(String hashtag) {
        return ContactManager.reply(server, () -> ContactManager.groupOf(server, hashtag) == null);
    }

    /** Creates the group with the user and the given members; it joins the user's roster. */
    public Promise createGroup(String hashtag, String name, Collection<String> memberJids, boolean isPublic, String status) {
        return ContactManager.reply(server, () -> {
            if (hashtag.length() < 2) {
                throw new IllegalArgumentException("No hashtag");
            }
            if (ContactManager.groupOf(server, hashtag) != null) {
                throw new IllegalArgumentException(hashtag + " is taken");
            }
            Group group = new Group(hashtag.substring(1).toLowerCase() + "@groups.chat", hashtag, name);
            group.getMemberJids().add(ChatServer.jidOf(server.currentUser.username));
            group.getMemberJids().addAll(memberJids);
            group.setInRoster(true);
            group.isPublic = isPublic;
            group.status = status;
            server.groups.put(group.getJid(), group);
            server.roster.put(group.getJid(), group);
            server.contactChanged.fire(this, group.getJid());
            return group;
        });
    }

    /** Answers with the group's current info on the server; fails for a group it does not know. */
    public Promise requestGroupInfo(String jid) {
        updateStarted.fire(this, jid);
        return ContactManager.reply(server, () -> {
            if (!server.groups.containsKey(jid)) {
                throw new IllegalArgumentException("No group " + jid);
            }
            return server.groups.get(jid);
        }).add(new PromiseListener() {
            @Override
            public void done() {
                updateFinished.fire(GroupManager.this, jid);
            }
        });
    }
}
