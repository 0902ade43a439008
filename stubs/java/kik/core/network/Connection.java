package kik.core.network;

import kik.core.ChatServer;

/** Stand-in for the chat client's connection: the requests it carries go to the in-memory server. */
public class Connection {
    public final ChatServer server;

    public Connection(ChatServer server) {
        this.server = server;
    }
}
