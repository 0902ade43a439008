package com.kik.sdkutils;

import android.os.Build;

/** Stand-in for the client library's API level check. */
public final class SdkLevel {
    private SdkLevel() {
    }

    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
