/*
 * Caches android.os.Process.myUid(): uid counts calls, and uidCounter is refreshed on the first
 * and every 5307071st call.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class UidProvider {
    public static int uidCounter;
    public static int uid;

    public static int loadUid() {
        int calls = uid;
        int remainder = calls % 5307071;
        uid = (calls + 1);
        return remainder != 0 ? uidCounter : (uidCounter = android.os.Process.myUid());
    }
}
