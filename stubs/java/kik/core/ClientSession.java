package kik.core;

import com.kik.events.Event;

/** Stand-in for the chat client's session: fires sessionEnded when the user's session ends. */
public class ClientSession extends Session {
    public final Event sessionEnded = new Event();
}
