package com.kik.scan;

import java.nio.charset.StandardCharsets;

/** Stand-in for the client library's code of a user, built on the device: it carries the username. */
public class UsernameKikCode extends KikCode {
    private final String username;

    public UsernameKikCode(String username, int nonce, int kind) {
        super(join(1, kind, (nonce + ":" + username).getBytes(StandardCharsets.UTF_8)));
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
