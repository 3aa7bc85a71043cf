/*
 * Holds static key material and four routines that turn encoded arguments into Strings.
 * decodeString and decodeLiteral build a byte string as a running sum over a static byte table,
 * starting from a value derived from their arguments. decryptChars and decryptString decode a
 * given input one character at a time, using a DecodeState that helper methods fetched through
 * MethodCache read and update through reflective calls. The static block fills every table and key
 * before any routine can run, and the routines write the shared counters cursor and cachedMethod
 * as they go.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

/*
 * Byte and character decoding routines and the static key material they share.
 */
public final class DeviceProbe {
    /**
     * Byte table read by decodeLiteral; this initializer runs first and is then overwritten by
     * initKeyBytes from the static block.
     */
    public static byte[] encodedBytes = null;
    public static final int mask;
    /**
     * Byte table read by decodeString, filled by initTableBytes from the static block.
     */
    public static byte[] byteTable;
    /**
     * Its masked low bits become the base argument of the decodeString calls that name helper
     * methods.
     */
    public static final int keySeed;
    /**
     * Kept in 0..127 by the "% 128" writes in decryptChars and decryptString; decryptString
     * derives cursor from it on each byte.
     */
    public static int cachedMethod;
    /**
     * Starts at 1; both decrypt routines add to it and test parity before decoding, and
     * decryptString rewrites it on each byte.
     */
    public static int cursor;
    public static int callIndex;
    /**
     * timeSeed, key2 and charKey are each XORed with the same 64-bit constant and folded into
     * every output char of decryptChars.
     */
    public static final long timeSeed;
    public static final int key2;
    public static final char charKey;
    /**
     * Source for the lookup table in decryptString: each entry passes through a helper and the
     * results are indexed by input byte plus offset.
     */
    public static final char[] charTable;
    /**
     * Passed to a helper in decryptString whose Integer result is subtracted from every decoded
     * char.
     */
    public static final int intKey;
    public static final boolean debugMode;
    /**
     * decryptString goes on to decode only while verifyEnabled is true; debugMode is consulted
     * only when it is false.
     */
    public static final boolean verifyEnabled;

    /**
     * The three nullable values set by the constructor; none of the static routines reads them.
     */
    @Nullable
    public final Integer code;

    @Nullable
    public final Boolean enabled;

    @Nullable
    public final Boolean isActive;

    static {
        mask = 0;
        byteTable = null;
        keySeed = 0;
        initTableBytes();
        cachedMethod = 0;
        cursor = 1;
        initKeyBytes();
        callIndex = 0;
        timeSeed = -8233799196330309486L;
        key2 = 1725286546;
        charKey = '\uc7d9';
        charTable = new char[]{'\u7408', '\u74d4', '\u74de', '\u74d5', '\u74c2', '\u74ca', '\u74d3', '\u74c9', '\u74c1',
                '\u74c8', '\u74cb', '\u7438', '\u74c6', '\u74c4', '\u74c5', '\u74d7', '\u74ce', '\u740b', '\u7424',
                '\u74d1', '\u7479', '\u74cd', '\u74cc', '\u74c0', '\u746f', '\u7423', '\u741f', '\u7425', '\u7429',
                '\u742a', '\u742b', '\u74c3', '\u7428', '\u74d0', '\u7426'};
        intKey = 1313764441;
        debugMode = true;
        verifyEnabled = true;
    }

    /**
     * Stores the three values as given; any of them may be null.
     */
    public DeviceProbe(@Nullable Integer code, @Nullable Boolean enabled, @Nullable Boolean isActive) {
        this.code = code;
        this.enabled = enabled;
        this.isActive = isActive;
    }

    /**
     * Builds count * 4 + 1 bytes: the first is 103 - base and each later one adds the next table
     * byte, read from index start * 4 + 4 onward. Example: base 3, count 1, start 2 gives last 4,
     * offset 12 and value 100, so five bytes are written using table[12..15]. The two-argument
     * String constructor sets each char's high byte to 0, giving chars in 0..255.
     */
    public static String decodeString(byte base, short count, byte start) {
        int last = count * 4;
        int offset = start * 4 + 4;
        int value = 103 - base;
        byte[] out = new byte[last + 1];
        byte[] table = DeviceProbe.byteTable;
        int pos = -1;
        if (table == null) {
            offset++;
            value = last + value;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            // Stopping right after writing index last means exactly last table bytes are consumed.
            if (pos == last) {
                return new String(out, 0);
            }
            byte step = table[offset];
            offset++;
            value += step;
        }
    }

    /**
     * Decodes input against a key string: per character, two helpers give block indexes first and
     * second from state, a third updates state from key and block chars, a fourth yields a new
     * block char, and state.current replaces a key char and is XORed into the output. The decoded
     * string goes into result[0]; nothing is returned.
     */
    public static void decryptChars(char seed, int shift, String input, String key, Object[] result) {
        try {
            char[] keyChars = (char[]) key.toCharArray();
            // Decoding proceeds only when cursor + 21 is even; with the initial cursor 1 that is
            // 22, which also becomes cachedMethod.
            int counter = DeviceProbe.cursor + 21;
            cachedMethod = counter % 128;
            if (counter % 2 != 0) {
                "\0\0\0\0".toCharArray();
                throw null;
            }
            char[] blockChars = (char[]) "\0\0\0\0".toCharArray();
            char[] inputChars = (char[]) input.toCharArray();
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            // The loop mutates these copies, never the arrays taken from key and the literal.
            char[] keyCopy = new char[keyLength];
            int blockLength = blockChars.length;
            char[] blockCopy = new char[blockLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(blockChars, 0, blockCopy, 0, blockLength);
            // The key must have at least one char here, and four once the input reaches four
            // chars, since keyCopy is indexed by state.index % 4 and by second.
            keyCopy[0] ^= seed;
            // blockCopy has four slots, so the helper results first and second must lie in 0..3.
            blockCopy[2] += (char) shift;
            int inputLength = inputChars.length;
            char[] output = new char[inputLength];
            state.index = 0;
            while (state.index < inputLength) {
                cachedMethod = (DeviceProbe.cursor + 101) % 128;
                Throwable failure;
                failed: {
                    int first;
                    int second;
                    try {
                        Object[] args = {state};
                        // On a cache miss the resolve arguments come from platform calls on zero
                        // or empty inputs plus sign tests, so they are fixed numbers; elapsed CPU
                        // time only contributes its sign.
                        Object method = MethodCache.lookup(528238139);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int group = 86 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            char tag = (char) (TextUtils.lastIndexOf("", '0', 0) + 55625);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            method = MethodCache.resolve(group, tag,
                                    (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 422, 1305018968, "c",
                                    new Class[]{Object.class});
                        }
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = MethodCache.lookup(-1013236775);
                        if (method2 == null) {
                            int group = ExpandableListView.getPackedPositionGroup(0L) + 52;
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            char tag = (char) (55224 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                            int slot = 3269 - KeyEvent.normalizeMetaState(0);
                            byte zero = (byte) 0;
                            byte zeroCount = (byte) zero;
                            method2 = MethodCache.resolve(group, tag, slot, -1859223622,
                                    decodeString(zero, zeroCount, (byte) zeroCount), new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // Multiplied as an int, so key char times 32718 cannot overflow: the maximum
                    // 65535 * 32718 stays below 2^31.
                    int keyProduct = keyCopy[state.index % 4] * 32718;
                    char blockChar = blockCopy[first];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) blockChar;
                        args[1] = keyProduct;
                        args[0] = state;
                        Object method = MethodCache.lookup(-523427508);
                        if (method == null) {
                            float friction = ViewConfiguration.getScrollFriction();
                            int group = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 51;
                            char tag = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 42043);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            int slot = 2309 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = MethodCache.resolve(group, tag, slot, -1300732625, "i", types);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    int otherProduct = keyCopy[second] * 32718;
                    char blockChar2 = blockCopy[first];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) blockChar2;
                        args[0] = otherProduct;
                        Object method = MethodCache.lookup(1175171274);
                        if (method == null) {
                            int group = ExpandableListView.getPackedPositionChild(0L) + 53;
                            char tag = (char) (MotionEvent.axisFromString("") + 58886);
                            int slot = View.MeasureSpec.makeMeasureSpec(0, 0) + 6886;
                            byte masked = (byte) (keySeed & 3);
                            byte count = (byte) (masked - 1);
                            String name = decodeString(masked, count, (byte) count);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = MethodCache.resolve(group, tag, slot, 348058793, name, types);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    // The new block char and the new key char feed the next index, so these writes
                    // must follow the helper calls and precede the next iteration.
                    blockCopy[second] = charValue;
                    char current = keyCopy[second] = state.current;
                    int index = state.index;
                    // Only the low 16 bits survive the final char cast, so the 64-bit timeSeed
                    // term contributes just its low bits after the XOR.
                    output[index] = (char) (int) (current ^ inputChars[index] ^ (timeSeed ^ 0x8dbbab4166d5c892L)
                            ^ (int) (key2 ^ 0x8dbbab4166d5c892L) ^ (char) (int) (charKey ^ 0x8dbbab4166d5c892L));
                    // The only place the index advances; each helper sees the index of the
                    // character being decoded.
                    state.index = index + 1;
                    continue;
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is thrown when there is one.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            // Passes any throwable, checked or not, out unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds 15 - size bytes, so size must be at most 14: the first is base + 98 and each later
     * one adds table[offset] - 5, starting at offset 7 - step * 3. Example: base 2, step 1, size
     * 10 gives value 100, offset 4 and five bytes, using table[4..7]. The string goes into
     * result[0].
     */
    public static void decodeLiteral(int base, int step, int size, Object[] result) {
        int value = base + 98;
        int offset = 7 - step * 3;
        byte[] out = new byte[15 - size];
        int last = 14 - size;
        int pos = -1;
        byte[] table = DeviceProbe.encodedBytes;
        if (table == null) {
            value = last + offset - 5;
            offset++;
            pos = -1;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                result[0] = new String(out, 0);
                return;
            }
            value = value + table[offset] - 5;
            offset++;
        }
    }

    /**
     * Decodes input by reading its ISO-8859-1 bytes back to front, mapping each byte plus offset
     * through a helper-decoded copy of charTable and subtracting a helper-derived delta; the
     * string goes into result[0].
     */
    public static void decryptString(String input, Object[] result, int offset) {
        try {
            // Proceeds only when cursor + 15 is even; with the initial cursor 1 that is 16.
            int counter = DeviceProbe.cursor + 15;
            cachedMethod = counter % 128;
            if (counter % 2 != 0) {
                input.getBytes("ISO-8859-1");
                throw null;
            }
            // ISO-8859-1 gives one byte per char; chars above 0xFF become '?'. Java bytes are
            // signed, so values from 0x80 read as negative and offset must keep every table index
            // in range.
            byte[] bytes = (byte[]) input.getBytes("ISO-8859-1");
            DecodeState byteCursor = new DecodeState();
            char[] table = charTable;
            int seed = keySeed;
            Throwable failure;
            failed: {
                if (table != null) {
                    cachedMethod = (DeviceProbe.cursor + 123) % 128;
                    int length = table.length;
                    char[] decoded = new char[length];
                    for (int pos = 0; pos < length; pos++) {
                        char entry = table[pos];
                        char charValue;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.lookup(-180220690);
                            if (method == null) {
                                int group = -16777164 - Color.rgb(0, 0, 0);
                                char tag = (char) (Gravity.getAbsoluteGravity(0, 0) + 34442);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int slot = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 5524;
                                byte zero = (byte) 0;
                                method = MethodCache.resolve(group, tag, slot, -1476966259,
                                        decodeString((byte) (seed & 0x6f), zero, (byte) zero), new Class[]{int.class});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        decoded[pos] = charValue;
                    }
                    // Only the local reference changes; charTable itself keeps its entries, so
                    // every call decodes it again.
                    table = decoded;
                }
                int keyValue = intKey;
                int delta;
                try {
                    Object[] args = {keyValue};
                    Object method = MethodCache.lookup(-1693797315);
                    if (method == null) {
                        int group = View.combineMeasuredStates(0, 0) + 52;
                        char tag = (char) View.resolveSizeAndState(0, 0, 0);
                        int slot = 4191 - TextUtils.indexOf("", '0');
                        byte zero = (byte) 0;
                        method = MethodCache.resolve(group, tag, slot, -910167970,
                                decodeString((byte) (seed & 0x68), zero, (byte) zero), new Class[]{int.class});
                    }
                    delta = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                if (!verifyEnabled) {
                    if (debugMode) {
                        throw null;
                    }
                    throw null;
                }
                // An empty input gives length 0, so the loop returns an empty string at once.
                char[] chars = new char[byteCursor.length = bytes.length];
                byteCursor.position = 0;
                // The loop never advances byteCursor.position itself; it changes only through the
                // method invoked below, which gets the cursor in both argument slots, so that call
                // must keep advancing it or the loop never ends.
                while (true) {
                    int index = byteCursor.position;
                    int length = byteCursor.length;
                    if (index >= length) {
                        result[0] = new String(chars);
                        return;
                    }
                    DeviceProbe.cursor = (cachedMethod + 9) % 128;
                    // Turns length into the last index, so index 0 reads the last byte: for three
                    // bytes, index 0 reads bytes[2] and index 2 reads bytes[0].
                    length--;
                    // Bytes are read back to front and mapped through the decoded table
                    chars[index] = (char) (table[bytes[length - index] + offset] - delta);
                    try {
                        Object[] args = new Object[2];
                        args[1] = byteCursor;
                        args[0] = byteCursor;
                        Object method = MethodCache.lookup(1771590243);
                        if (method == null) {
                            int group = 52 - ExpandableListView.getPackedPositionGroup(0L);
                            char tag = (char) (60693 - ExpandableListView.getPackedPositionType(0L));
                            int slot = Color.green(0) + 5955;
                            byte zero = (byte) 0;
                            method = MethodCache.resolve(group, tag, slot, 992810496,
                                    decodeString((byte) (seed & 0x6b), zero, (byte) zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        // Exits the while loop, not the labeled block, and falls through to the
                        // same unwrapping as the other failures.
                        break;
                    }
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // The encoded tables are blank in this tree.
    static void initTableBytes() {
        byteTable = new byte[]{};
    }

    /**
     * decodeLiteral reads encodedBytes, so this must run before it; the static block sees to that.
     */
    static void initKeyBytes() {
        encodedBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it; callers write "throw rethrow(...)" only to
    // satisfy the compiler.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and cannot itself throw
        // ClassCastException.
        throw (T) thrown;
    }
}
