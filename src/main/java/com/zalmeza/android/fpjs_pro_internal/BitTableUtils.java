/*
 * Holds two static helpers over int arrays: a byte-wise lookup mix through the four S-box tables
 * of CipherTables.shared, and an in-place array reversal.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class BitTableUtils {
    public int mask;

    public int spare;

    public int pivot;

    // Mixes the four bytes of value through the four S-box tables
    public static int tableMix(int value) {
        int[][] sBoxes = CipherTables.shared.sBoxes;
        // Addition binds tighter than XOR, so this computes ((s0 + s1) ^ s2) + s3 with wrapping
        // int arithmetic.
        return (sBoxes[0][value >>> 24 & 0xFF] + sBoxes[1][value >>> 16 & 0xFF] ^ sBoxes[2][value >>> 8 & 0xFF]) + sBoxes[3][value & 0xFF];
    }

    public static void reverseArray(int[] values) {
        int i;
        for(i = 0; i < values.length / 2; ++i) {
            int swap = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = swap;
        }
    }
}
