/*
 * Subclasses BaseProbe without adding behaviour, passing all constructor arguments through
 * unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NamedEntry extends BaseProbe {
    public NamedEntry(String str, Object obj, BaseProbe.Callback callback) {
        super(str, obj, callback);
    }
}
