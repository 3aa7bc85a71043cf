package com.zalmeza.android.fpjs_pro_internal;

/** Position of a decoder run in its input, the rotation shift and the current character code. */
public final class DecodeState5 {
    public int index;
    public int shift;
    public int value;
}
