/*
 * Holds a static byte array that class loading and resetKeyBytes each set to a new empty array.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class KeyBytesCache {
    public static byte[] keyBytes = null;

    static {
        resetKeyBytes();
    }

    public KeyBytesCache() {}

    public static void resetKeyBytes() {
        keyBytes = new byte[] {};
    }

    public KeyBytesCache(int i) {}
}
