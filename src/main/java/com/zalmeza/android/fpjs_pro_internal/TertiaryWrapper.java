/*
 * Subclass of BaseProbe that adds nothing; it passes name, value and callback straight to the
 * superclass constructor.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TertiaryWrapper extends BaseProbe {
    public TertiaryWrapper(String name, Object value, Callback callback) {
        super(name, value, callback);
    }
}
