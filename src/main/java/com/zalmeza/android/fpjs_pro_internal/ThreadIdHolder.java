/*
 * Keeps a thread id from Process.myTid in static fields that all callers share, and refreshes it
 * only on counted calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Process;

public final class ThreadIdHolder extends BaseProbe {
    // Returns the cached thread id, re-reading it every 5117088 calls.
    public static int component5() {
        int i = counter;
        int i2 = i % 5117088;
        counter = i + 1;
        // While counter is at its default of 0, the first call reads Process.myTid before any
        // cached value is returned.
        if (i2 != 0) {
            return threadId;
        }
        int myTid = Process.myTid();
        threadId = myTid;
        return myTid;
    }

    public ThreadIdHolder(String str, Object obj, BaseProbe.Callback callback) {
        super(str, obj, callback);
    }

    public static int threadId;
    public static int counter;
}
