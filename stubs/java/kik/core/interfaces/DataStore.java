package kik.core.interfaces;

/** Stand-in for the chat client's local data store; the screens only receive it. */
public class DataStore {
}
