package kik.core.settings;

/** Stand-in for the chat client's user settings; the chat info screens only receive them. */
public class UserSettings {
}
