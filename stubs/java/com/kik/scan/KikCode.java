package com.kik.scan;

/** Stand-in for the client library's scannable code: the bytes that its rings carry. */
public class KikCode {
    private final byte[] data;

    public KikCode(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data.clone();
    }

    static byte[] join(int type, int kind, byte[] body) {
        byte[] data = new byte[body.length + 2];
        data[0] = (byte) type;
        data[1] = (byte) kind;
        System.arraycopy(body, 0, data, 2, body.length);
        return data;
    }
}
