package com.kik.scan;

/** Stand-in for the client library's code fetched from the server (usernames too long to build locally). */
public class RemoteKikCode extends KikCode {
    public RemoteKikCode(byte[] codeData, int kind) {
        super(join(3, kind, codeData));
    }
}
