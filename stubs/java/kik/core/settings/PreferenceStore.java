package kik.core.settings;

/** Stand-in for the chat client's preference store; screens only receive it. */
public class PreferenceStore {
}
