package com.kik.scan;

import java.nio.charset.StandardCharsets;

/** Stand-in for the client library's code of a username, built on the device. */
public class UsernameKikCode extends KikCode {
    public UsernameKikCode(String username, int nonce, int kind) {
        super(join(1, kind, (nonce + ":" + username).getBytes(StandardCharsets.UTF_8)));
    }
}
