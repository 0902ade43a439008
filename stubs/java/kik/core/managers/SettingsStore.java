package kik.core.managers;

/** Stand-in for the chat client's settings store; the registration screen only receives it. */
public class SettingsStore {
}
