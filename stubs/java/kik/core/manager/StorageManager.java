package kik.core.manager;

/** Stand-in for the chat client's StorageManager; the chat info screen only receives it. */
public class StorageManager {
}
