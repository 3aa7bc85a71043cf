/*
 * Wraps a non-null name that get returns while advancing the static getCounter modulo 128. A
 * static helper caches the process uid.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class NameResult extends ValueProvider {
    public static int getCounter;
    public static int uid;
    public static int uidCounter;

    @NotNull
    public final String name;

    public NameResult(@NotNull String name) {
        this.name = name;
    }

    /**
     * myUid is read only on the first call and every 9928775th; uid counts calls and uidCounter
     * holds the cached result.
     */
    public static int load() {
        int calls = uid;
        int remainder = calls % 9928775;
        uid = (calls + 1);
        return remainder != 0 ? uidCounter : (uidCounter = android.os.Process.myUid());
    }

    @Override
    public final Object get() {
        if ((getCounter + 21) % 2 == 0) {
            System.identityHashCode(this);
            System.identityHashCode(this);
            throw null;
        }
        System.identityHashCode(this);
        System.identityHashCode(this);
        int step = (getCounter + 103) % 128;
        // ((s | 3) << 1) - (s ^ 3) equals s + 3, so getCounter becomes (getCounter + 106) % 128.
        int next = ((step | 3) << 1) - (step ^ 3);
        getCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

        return this.name;
    }
}
