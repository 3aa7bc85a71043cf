package com.zalmeza.android.fpjs_pro_internal;

/**
 * Read position and length of a byte-to-char decoding pass. The decoders move {@code position}
 * forward only through the reflectively resolved advance step, which receives the cursor.
 */
public final class ByteCursor {
    public int position;
    public int length;
}
