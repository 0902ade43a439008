package com.kik.scan;

/** Stand-in for the client library's scannable code: the bytes it carries. */
public class KikCode {
    private final byte[] data;

    public KikCode(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
