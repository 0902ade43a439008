package com.kik.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Stand-in for the client library's bitmap helper. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The bitmap encoded in the given format; null when it cannot be encoded. */
    public static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return bitmap.compress(format, quality, out) ? out.toByteArray() : null;
    }
}
