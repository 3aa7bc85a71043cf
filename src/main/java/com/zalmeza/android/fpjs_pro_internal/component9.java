package com.zalmeza.android.fpjs_pro_internal;

import java.nio.ByteBuffer;

public final class component9 {
    public static final long seedValue;
    public static int activeState;
    public static int cursorB;
    public static byte[] cachedPayload = null;
    public static int counter;
    public static byte[] keyB = null;
    public static final char[] charTable;
    public static int initialState;

    static {
        try {
            initKeyB();
            initialState = 0;
            activeState = 1;
            initKeyA();
            counter = 0;
            cursorB = 1;
            // Unpack the character table from its ISO-8859-1 encoded form.
            char[] chars = new char[1959];
            ByteBuffer buffer = ByteBuffer.wrap(("").getBytes("ISO-8859-1"));
            buffer.asCharBuffer().get(chars, 0, chars.length);
            charTable = chars;
            seedValue = -1229521849099281807L;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

}
