package app.installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {
    /**
     * The prefix mask fixes the high nibble to 0111, and the data mask keeps the low nibble.
     */
    public static final byte FID_PREFIX_MASK = Byte.parseByte("01110000", 2);
    public static final byte FID_DATA_MASK = Byte.parseByte("00001111", 2);

    public static String generateFid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // The original first byte moves to the end; the first byte keeps its low bits under the fixed prefix.
        bytes[0] = (byte) ((byte) ((bytes[16] = bytes[0]) & FID_DATA_MASK) | FID_PREFIX_MASK);
        // Flags 11 mean URL_SAFE, NO_WRAP and NO_PADDING, so 17 bytes give 23 characters. Cutting
        // to 22 keeps 132 bits: bytes 0 to 15 and the top four bits of byte 16.
        return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
