package kik.core.services;

/** Stand-in for the chat client's conversation store; screens only receive it. */
public class ConversationStore {
}
