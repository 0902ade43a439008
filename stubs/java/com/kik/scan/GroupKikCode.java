package com.kik.scan;

/** Stand-in for the client library's code of a group: it carries the code data the server gives. */
public class GroupKikCode extends KikCode {
    public GroupKikCode(byte[] codeData, int kind) {
        super(codeData);
    }
}
