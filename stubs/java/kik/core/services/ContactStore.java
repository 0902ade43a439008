package kik.core.services;

/** Stand-in for the chat client's contact store; the screens only receive it. */
public class ContactStore {
}
