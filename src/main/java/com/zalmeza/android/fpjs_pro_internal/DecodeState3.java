package com.zalmeza.android.fpjs_pro_internal;

/** Position of a decoder run in its input, and the character of the current step. */
public final class DecodeState3 {
    public int position;
    public int index;
    public char current;
}
