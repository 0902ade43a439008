package kik.core.manager;

/** Stand-in for the chat client's ConversationManager; the chat info screen only receives it. */
public class ConversationManager {
}
