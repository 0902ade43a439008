package kik.core.interfaces;

/** Stand-in for the chat client's key-value data store; screens only receive it. */
public class DataStore {
}
