package com.zalmeza.android.fpjs_pro_internal;

/**
 * Class whose initialisation callers force by reading one of its public static fields
 * reflectively before they use the reflective members; the value read is discarded.
 */
public final class ReflectionAnchor {
    public static final Object vD14832N6715 = new Object();

    private ReflectionAnchor() {}
}
