package kik.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.kik.events.Event;
import com.kik.events.Promise;

import java.util.Collection;

import kik.core.ChatServer;
import kik.core.model.Group;

/**
 * Stand-in for the chat client's group manager over the in-memory server's groups: checks
 * hashtags, creates groups and fetches a group's info (updateStarted, then updateFinished with its
 * jid).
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
    public Promise createGroup(String hashtag, String name, Collection<String> memberJids) {
        return ContactManager.reply(server, () -> {
            if (ContactManager.groupOf(server, hashtag) != null) {
                throw new IllegalArgumentException(hashtag + " is taken");
            }
            Group group = new Group(hashtag.substring(1).toLowerCase() + "@groups.chat", hashtag, name);
            group.getMemberJids().add(ChatServer.jidOf(server.currentUser.username));
            group.getMemberJids().addAll(memberJids);
            group.setInRoster(true);
            server.groups.put(group.getJid(), group);
            server.roster.put(group.getJid(), group);
            server.contactChanged.fire(this, group.getJid());
            return group;
        });
    }

    public void requestGroupInfo(String jid) {
        updateStarted.fire(this, jid);
        new Handler(Looper.getMainLooper()).postDelayed(() -> updateFinished.fire(this, jid), ContactManager.REPLY_MS);
    }
}
