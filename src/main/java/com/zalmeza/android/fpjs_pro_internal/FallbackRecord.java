package com.zalmeza.android.fpjs_pro_internal;

public final class FallbackRecord extends KeyedValue {

    // Always throws a NullPointerException before the superclass is initialised.
    public FallbackRecord() {
        super(failConstruction(), null, null);
    }

    public FallbackRecord(String key, Object value, Status status) {
        super(key, value, status);
    }

    private static String failConstruction() {
        throw null;
    }
}
