/*
 * Record type taking a key, value and status. It also caches uptime in milliseconds, reread from
 * SystemClock on the first call and once every 7828748 calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.SystemClock;

public final class UptimeCache extends KeyedValue {
    public static int callCount2;
    public static int cachedUptime;

    public static int getUptime() {
        int cachedValue = cachedUptime;
        int currentCallCount = UptimeCache.callCount2;
        UptimeCache.callCount2 = currentCallCount + 1;
        if (currentCallCount % 7828748 != 0) {
            return cachedValue;
        }
        // Narrowing to int wraps once uptime passes Integer.MAX_VALUE milliseconds, about 24.8
        // days.
        int uptime = (int) SystemClock.uptimeMillis();
        cachedUptime = uptime;
        return uptime;
    }

    public UptimeCache(String key, Object value, Status status) {
        super(key, value, status);
    }
}
