package kik.core.net;

/** Stand-in for the chat client's network communicator; the chat info screen only receives it. */
public class Communicator {
}
