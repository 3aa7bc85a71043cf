/*
 * Caches the process uid, reading Process.myUid on the first getUid call and again once every
 * 8527177 calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class UidCache {
    public static int uidCallCount;
    public static int cachedUid;
    public static int spareCounter;
    public static int spareFlag = 1;

    public static int getUid() {
        int i = uidCallCount;
        int remainder = i % 8527177;
        uidCallCount = i + 1;
        if (remainder != 0) {
            return cachedUid;
        }
        return cachedUid = android.os.Process.myUid();
    }
}
