package com.zalmeza.android.fpjs_pro_internal;

/** Read position of a decoder run, shared with the reflective helpers it calls. */
public final class FlagHolder {
    public int index;
}
