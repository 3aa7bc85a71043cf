package com.zalmeza.android.fpjs_pro_internal;

/** Position of a decoder run in its input, its length, and the characters of the current step. */
public final class DecodeCursor {
    public int position;
    public int length;
    public int shift;
    public char current;
    public char keyChar;
}
