package com.kik.preferences.model;

/** Stand-in for the chat client library's preference model: the kinds of settings rows. */
public class PreferenceTypes {
    public enum PreferenceType {
        LICENSES,
        ENTER_KEY_SEND
    }
}
