/*
 * Holds a long seed for the ValueProvider contract and builds strings from static tables kept on
 * the class. The static initializer resets counters and table fields, fills both key tables, then
 * unpacks the char table used by decodeChars. For each position below count, decodeChars reads one
 * table char and passes it through two methods reached by reflection, then turns the collected
 * values into chars. Each reflected method is fetched from MethodCache by an int key and resolved
 * only on a miss, with its name built by decode. The shared static index and stateSeed are
 * rewritten modulo 128 as each step runs.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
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
            // Each char is built from two consecutive bytes in big-endian order, the ByteBuffer
            // default, so filling 1959 chars reads 3918 bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1959);
            encodedChars = chars;
            charSeed = -8804128963266059674L;
        } catch (Throwable undeclared$) {
            // getBytes declares the checked UnsupportedEncodingException; routing it through
            // rethrow$ lets it leave the static block without a declaration.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Byte table whose entries decode adds onto its running value; when it is null, decode shifts
     * its start by the length term and skips one table entry.
     */
    public static byte[] currentState;
    public static int index;
    /**
     * Rewritten in turn with index by decodeChars on every step, so values carry over between
     * calls.
     */
    public static int stateSeed;
    public static int lastError;

    public ReceiptViewState(long seed) {
        this.seed = seed;
    }

    /** The value this provider holds: its seed, boxed. */
    @Override
    public final Object get() {
        return seed;
    }

    // Builds a string by accumulating deltas from the shared byte table.
    public static String decode(byte offset, int length, short start) {
        // The output array has 1 - 2*length bytes and the loop stops once pos equals -2*length.
        // Every caller in this class passes length 0, so the first write ends the loop with one
        // byte and the table is never read.
        int doubledLength = length * 2;
        int current = 101 - offset * 3;
        int tablePosition = start * 4 + 4;
        byte[] result = new byte[1 - doubledLength];
        int last = 0 - doubledLength;
        byte[] table = ReceiptViewState.currentState;
        int pos;
        if (table == null) {
            pos = 0;
            current = last + current;
            tablePosition++;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) current;
            if (pos == last) {
                // The two-argument String constructor used here builds each char from one byte,
                // taking 0 as its high byte.
                return new String(result, 0);
            }
            pos++;
            current += table[tablePosition];
            tablePosition++;
        }
    }

    // Decodes count characters of the char table starting at offset and stores the result in out[0].
    public static void decodeChars(char key, int offset, int count, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            long[] values = new long[count];
            state.position = 0;
            // Each of these updates is the other field plus a constant, taken modulo 128.
            ReceiptViewState.index = (stateSeed + 29) % 128;
            Throwable error;
            while (true) {
                int position = state.position;
                // The loop ends only when state.position reaches count, and nothing in this method
                // increments it, so progress depends on the reflected call made at the end of each
                // step.
                if (position >= count) {
                    char[] chars = new char[count];
                    state.position = 0;
                    stateSeed = (ReceiptViewState.index + 111) % 128;
                    while (true) {
                        int charPosition = state.position;
                        if (charPosition >= count) {
                            String text = new String(chars);
                            stateSeed = (ReceiptViewState.index + 77) % 128;
                            out[0] = text;
                            return;
                        }
                        // Each stored long is narrowed to a char, keeping its low 16 bits.
                        chars[charPosition] = (char) (int) values[charPosition];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // A null receiver means the resolved method is invoked as static, and
                            // the same state object is passed as both arguments.
                            Object method = MethodCache.lookup(-720328195);
                            if (method == null) {
                                method = MethodCache.resolve(51 - TextUtils.getOffsetAfter("", 0),
                                        (char) ExpandableListView.getPackedPositionType(0L),
                                        2464 - View.combineMeasuredStates(0, 0), -2019168866, "a",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break;
                        }
                        ReceiptViewState.index = (stateSeed + 7) % 128;
                    }
                    // Reached only after the inner loop broke on an error; a successful pass
                    // returns from inside it.
                    break;
                }
                char tableChar = ReceiptViewState.encodedChars[offset + position];
                Long mixed;
                try {
                    Object[] args = {(int) tableChar};
                    Object method = MethodCache.lookup(-1491988058);
                    if (method == null) {
                        float distance = PointF.length(0.0F, 0.0F);
                        // The length of (0, 0) is 0, so the sign term adds nothing and the index
                        // is 51.
                        int methodIndex = 51 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                        char methodChar = (char) (android.os.Process.myPid() >> 22);
                        int methodOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 5904;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        method = MethodCache.resolve(methodIndex, methodChar, methodOffset, -173582907,
                                decode(first, second, (byte) second),
                                new Class[]{int.class});
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                    // Calling getClass makes a null result fail here, before it is used as an
                    // argument.
                    mixed.getClass();
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                long positionValue = position;
                // The same class-wide charSeed is passed at every position, alongside the position
                // and the key given by the caller.
                long keyValue = ReceiptViewState.charSeed;
                long longValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = positionValue;
                    args[0] = mixed;
                    Object method = MethodCache.lookup(752268889);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // currentThreadTimeMillis is never negative, so the comparison adds 1 and
                        // the index is 52.
                        int methodIndex = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 51;
                        char methodChar = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        int methodOffset = 5057 - (byte) KeyEvent.getModifierMetaStateMask();
                        byte first = (byte) 1;
                        byte second = (byte) (first - 1);
                        String name = decode(first, second, (byte) second);
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = MethodCache.resolve(methodIndex, methodChar, methodOffset, 2120479290, name, types);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break;
                }
                // The value goes into the slot for the position read before the reflected calls,
                // not for whatever state.position holds afterwards.
                values[position] = longValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.lookup(-720328195);
                    if (method == null) {
                        // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so adding 16777267
                        // yields 51, the same index as the first lookup of this key.
                        method = MethodCache.resolve(Color.rgb(0, 0, 0) + 16777267,
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2464, -2019168866, "a",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable caught) {
                    error = caught;
                }
                break;
            }
            // Method.invoke wraps exceptions raised by the target in InvocationTargetException, so
            // the cause is rethrown when present and the caller sees the target's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /** Loads the first key table; its bytes are not part of this tree, so it stays blank. */
    public static void loadFirstTable() {
        firstKeyBytes = new byte[]{};
    }

    /** Loads the second key table; its bytes are not part of this tree, so it stays blank. */
    public static void loadSecondTable() {
        secondKeyBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the given throwable propagates unchanged, checked
        // or not. The declared RuntimeException is never returned; it lets callers write throw
        // rethrow$(x) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
