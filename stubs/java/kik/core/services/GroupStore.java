package kik.core.services;

/** Stand-in for the chat client's group store; screens only receive it. */
public class GroupStore {
}
