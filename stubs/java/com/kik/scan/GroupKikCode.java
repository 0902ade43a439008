package com.kik.scan;

/** Stand-in for the client library's code of a group, from the code data the server gives. */
public class GroupKikCode extends KikCode {
    public GroupKikCode(byte[] codeData, int kind) {
        super(join(2, kind, codeData));
    }
}
