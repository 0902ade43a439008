package kik.core.interfaces;

import kik.core.ChatServer;
import kik.core.model.UserInfo;

/** Stand-in for the chat client's account: the user registered on this device. */
public class UserAccount {
    final ChatServer server;
    /** Set once the registration flow on this device has finished. */
    public boolean registered;

    public UserAccount(ChatServer server) {
        this.server = server;
    }

    public UserInfo getUserInfo() {
        return server.currentUser;
    }

    public void markRegistered() {
        registered = true;
    }
}
