package com.zalmeza.android.fpjs_pro_internal;

/**
 * The substitution tables read by {@link BitTableUtils#tableMix}: four S-boxes, each indexed by
 * one byte of the mixed word. Their values are not part of this tree, so the boxes are blank and
 * a lookup fails.
 */
public final class CipherTables {
    public static final CipherTables shared = new CipherTables();

    public final int[][] sBoxes = {new int[0], new int[0], new int[0], new int[0]};

    private CipherTables() {}
}
