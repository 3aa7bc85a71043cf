package com.zalmeza.android.fpjs_pro_internal;

/** Key index and read position of a decoder run. */
public final class CallState {
    public int index;
    public int value;
}
