package com.zalmeza.android.fpjs_pro_internal;

import java.nio.ByteBuffer;
import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

public final class NamedRangeEntry {
    public static byte[] cipherBuffer = null;
    public static int decodeOffset;
    public static byte[] buffer;
    public static int bufferLength;
    public static int cursorA;
    public static int cursorB;
    public static final char[] charTable;
    public static final long baseSeed;

    @NotNull
    public final String nameHead;
    @NotNull
    public final String nameBody;
    @NotNull
    public final String nameTail;
    @NotNull
    public final IntRange indexRange;

    // Resets the decoding state and loads the encoded character table.
    static {
        try {
            decodeOffset = 0;
            buffer = null;
            bufferLength = 0;
            initTableB();
            initTableA();
            cursorA = 0;
            cursorB = 1;
            char[] data = new char[1959];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(data, 0, 1959);
            charTable = data;
            baseSeed = -8258129005105480710L;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
