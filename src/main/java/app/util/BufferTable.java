/*
 * Reads 16-bit values from a window of a ByteBuffer, and on construction lazily creates
 * ColorUtils.cachedInstance with kind 0.
 */
package app.util;

import java.nio.ByteBuffer;

public class BufferTable {

    public ByteBuffer buffer;
    public int offset;
    public int size;
    public int index;

    public BufferTable() {
        if (ColorUtils.cachedInstance == null) {
            ColorUtils.cachedInstance = new ColorUtils(0);
        }
    }

    /**
     * Indexes at or past size return 0, and values are sign-extended, so bytes FF FF give -1.
     */
    public final int getShortField(int i) {
        return i < size ? (int) buffer.getShort(offset + i) : 0;
    }
}
