package com.zalmeza.android.fpjs_pro_internal;

/**
 * Working state of one run of the library's string decoders: the positions they step through and
 * the characters of the current step. The reflectively called step methods read and write it.
 */
public final class CipherState {
    public int index;
    public int position;
    public int pos;
    public int seed;
    public int rotation;
    public char currentChar;
    public char nextChar;
    public char value;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;

    /**
     * Lays out the working buffer of a decoder run: the four 16-bit parts of {@code key}, lowest
     * first, followed by the characters of {@code chars} from {@code offset} on.
     */
    public static char[] prepare(long key, char[] chars, int offset) {
        int count = chars.length - offset;
        char[] buffer = new char[4 + count];
        for (int i = 0; i < 4; i++) {
            buffer[i] = (char) (key >>> (16 * i));
        }
        System.arraycopy(chars, offset, buffer, 4, count);
        return buffer;
    }
}
