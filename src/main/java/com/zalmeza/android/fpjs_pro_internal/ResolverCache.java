/*
 * Caches a random int from IdentityHelper.SeedSource. It is drawn on the first getCachedValue call
 * and again once every 8356912 calls, and the last value is returned in between.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ResolverCache {
    public static int callCount, cachedValue;
    public static int spareC;
    public static int spareD = 1;

    public ResolverCache() {}

    public static int getCachedValue() {
        int i = ResolverCache.callCount;
        int remainder = i % 8356912;
        ResolverCache.callCount = i + 1;
        if (remainder != 0) {
            return ResolverCache.cachedValue;
        }
        return ResolverCache.cachedValue = IdentityHelper.SeedSource.randomInt(484115802);
    }

    public ResolverCache(int i) {}
}
