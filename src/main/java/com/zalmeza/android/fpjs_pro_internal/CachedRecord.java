/*
 * Record type that takes a key, value and status, plus a static random int. The int is drawn on
 * the first getCachedValue call and again once every 6829855 calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class CachedRecord extends KeyedValue {
    public static int callCount3;
    public static int cachedValue;

    public static int getCachedValue() {
        int i2 = callCount3;
        int remainder = i2 % 6829855;
        callCount3 = i2 + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = IdentityHelper.SeedSource.randomInt(452309902);
    }

    public CachedRecord(String key, Object value, Status status) {
        super(key, value, status);
    }
}
