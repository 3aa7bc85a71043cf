package com.zalmeza.android.fpjs_pro_internal;

/** Position of a rotating decoder in its input, the rotation shift and the current character. */
public final class RotateCursor {
    public int position;
    public int shift;
    public char current;
}
