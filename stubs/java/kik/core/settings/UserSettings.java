package kik.core.settings;

/** Stand-in for the chat client's user settings; screens only receive it. */
public class UserSettings {
}
