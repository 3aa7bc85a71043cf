/*
 * Thin BaseProbe subclass; its constructor only forwards key, value and callback.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class RequestVariantA extends BaseProbe {
    public RequestVariantA(String key, Object value, BaseProbe.Callback callback) {
        super(key, value, callback);
    }
}
