package com.zalmeza.android.fpjs_pro_internal;

/** Position of a decoder run in its characters, and the seed it started from. */
public final class CharCursor {
    public int position;
    public int index;
    public int seed;
}
