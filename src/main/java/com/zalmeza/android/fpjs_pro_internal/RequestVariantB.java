package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.NoiseSource;

public final class RequestVariantB extends BaseProbe {
    public static int id;
    public static int counter;

    public RequestVariantB(String key, Object value, Callback callback) {
        super(key, value, callback);
    }

    /**
     * Refreshes from NoiseSource on the first and every 9699550th call. Otherwise it
     * returns the cached counter.
     */
    public static int nextId() {
        int remainder = id % 9699550;
        id = (id + 1);

        return remainder != 0 ? counter : (counter = NoiseSource.next());
    }
}
