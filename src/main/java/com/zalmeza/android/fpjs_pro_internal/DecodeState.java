package com.zalmeza.android.fpjs_pro_internal;

/**
 * Mutable cursor shared by a string decoder and the reflective helpers it calls: read positions
 * and counters, the characters being decoded, the key and shift of the step and the grid cells of a
 * character pair.
 */
public final class DecodeState {
    public int position;
    public int index;
    public int count;
    public int counter;
    public int key;
    public char current;
    public char previous;
    public char first;
    public char second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int y;
    public int z;
    public int baseEnabled;
    public int points;
    public int values;
    public int length;
    public int value;
    public int pivot;
    public int seed;
    public int shift;
    public char keyChar;
}
