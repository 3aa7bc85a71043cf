/*
 * Thin BaseProbe subclass; its constructor only forwards key, value and callback.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class RequestVariantC extends BaseProbe {
    public RequestVariantC(String key, Object value, Callback callback) {
        super(key, value, callback);
    }
}
