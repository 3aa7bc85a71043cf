package com.zalmeza.android.fpjs_pro_internal;

/**
 * The encoded table from which EndpointRequest builds the name of its reflective runner, with the
 * counters it mixes into its control flow. The table's contents are not part of this tree, so
 * bytes and words stay unset and building that name fails at run time.
 */
public final class DecodeTable {
    public static byte[] bytes;
    public static int[] words;
    public static int offset;

    public static int flowIndex;
    public static int flowCounter = 1;

    private DecodeTable() {}
}
