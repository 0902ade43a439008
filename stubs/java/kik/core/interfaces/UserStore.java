package kik.core.interfaces;

/** Stand-in for the chat client's user store; screens only receive it. */
public class UserStore {
}
