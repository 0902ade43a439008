package kik.core.services;

/** Stand-in for the chat client's message store; the screens only receive it. */
public class MessageStore {
}
