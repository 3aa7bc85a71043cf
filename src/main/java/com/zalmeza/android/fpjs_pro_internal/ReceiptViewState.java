package com.zalmeza.android.fpjs_pro_internal;

import java.nio.ByteBuffer;

public final class ReceiptViewState extends ValueProvider {
    public static byte[] firstKeyBytes = null;
    public static int firstKeyIndex;
    public static byte[] secondKeyBytes;
    public static int firstCounter;
    public static int firstStep;
    public static int secondCounter;
    public static int secondStep;
    public static final char[] encodedChars;
    public static final long charSeed;
    public final long seed;

    static {
        try {
            firstKeyIndex = 0;
            secondKeyBytes = null;
            loadFirstTable();
            firstCounter = 0;
            firstStep = 1;
            loadSecondTable();
            secondCounter = 0;
            secondStep = 1;
            // Character table packed as ISO-8859-1 bytes, read back as UTF-16 chars
            char[] chars = new char[1959];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1959);
            encodedChars = chars;
            charSeed = -8804128963266059674L;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
