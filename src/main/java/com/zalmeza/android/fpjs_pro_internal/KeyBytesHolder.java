/*
 * Pairs a static byte array with a nested immutable name-and-flag type. Class loading and
 * resetKeyBytes set the array to a new empty one. The nested type also caches the runtime's total
 * memory as an int.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class KeyBytesHolder {

    public static final class NamedFlag {
        public static int memoryCallCount;
        public static int cachedMemory;
        public static int spareE;
        public static int spareF = 1;

        @NotNull
        public final String name;

        public final boolean enabled;

        public NamedFlag(@NotNull String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }

        public static int getTotalMemory() {
            int i2 = memoryCallCount;
            int remainder = i2 % 5533040;
            memoryCallCount = i2 + 1;
            if (remainder != 0) {
                return cachedMemory;
            }
            // Narrowing the long from totalMemory to int wraps above Integer.MAX_VALUE bytes. The
            // value is reread on the first call and then once every 5533040 calls.
            return cachedMemory = (int) Runtime.getRuntime().totalMemory();
        }
    }

    public static byte[] keyBytes = null;

    static {
        resetKeyBytes();
    }

    public KeyBytesHolder() {}

    public static void resetKeyBytes() {
        keyBytes = new byte[] {};
    }

    public KeyBytesHolder(int i) {}
}
