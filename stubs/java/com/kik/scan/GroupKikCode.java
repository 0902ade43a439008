package com.kik.scan;

/** Stand-in for the client library's code of a public group: it carries the group's invite data. */
public class GroupKikCode extends KikCode {
    public GroupKikCode(byte[] codeData) {
        super(codeData);
    }
}
