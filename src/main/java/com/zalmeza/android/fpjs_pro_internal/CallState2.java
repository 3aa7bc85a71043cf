package com.zalmeza.android.fpjs_pro_internal;

/** Working state of one decoder run: the position it has reached and the values it started from. */
public final class CallState2 {
    public int position;
    public int index;
    public int pivot;
    public int key;
}
