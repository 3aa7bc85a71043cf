/*
 * Turns stored byte, char and integer data into strings, handing each result back through the
 * first slot of a caller-supplied Object array. decodeBytes builds its string from a running sum
 * over encodedA, so initEncodedA must run first. decodeChars and decodeBlocks do their per-element
 * work through helpers fetched from MethodCache by numeric id, which are resolved on a miss with
 * arguments computed from Android framework queries. Shared cursor objects (DecodeState,
 * BitTableUtils) carry the position between those helpers, and the loops depend on the helpers to
 * advance it. When a helper fails during decodeChars or during the key derivation in decodeBlocks,
 * the failure's cause, or the failure itself, is rethrown unchecked through rethrow.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;

/**
 * Holds only static state and static methods; the byte tables stay null until their init methods
 * run.
 */
public final class EnvironmentProbe {
    /**
     * Read by decodeBytes and null until initEncodedA assigns it.
     */
    public static byte[] encodedA = null;
    public static byte[] encodedB = null;
    public static int initialValue;
    public static byte[] encodedC;
    /**
     * flowCounter and flowState are each computed from the other modulo 128, so once written they
     * stay within 0..127.
     */
    public static int flowCounter;
    public static int flowState;
    public static int auxCounter;
    public static int auxState;
    // Key material; its values are not part of this tree.
    public static long keyMask;
    /**
     * Read by decodeBlocks as the round-key source; the rounds read is2[0..15] and the finish
     * reads is2[16] and is2[17], so it needs at least 18 entries.
     */
    public static int[] cipherKey;

    // Builds a string from the bytes of encodedA, walking the table from an offset given by the arguments.
    public static void decodeBytes(byte b, byte b1, byte b2, Object[] os) {
        // Output length is b2*3+1, so b2 = 0 yields one char and b2 = 2 yields seven; b2 = -1
        // gives -2 and the array allocation throws.
        int i = b2 * 3 + 1;
        // Read index into encodedA; it is incremented before each read, so the first table byte
        // used is encodedA[b1+5].
        int i1 = b1 + 4;
        // The first output byte is 100 - b, for example 97 when b is 3, and no table byte is read
        // for it.
        int i2 = 100 - b;
        byte[] bs = new byte[i];
        byte[] e = EnvironmentProbe.encodedA;
        int i3;
        if (e == null) {
            i3 = 0;
            i2 = i1 + -i + 6;
        } else {
            i3 = 0;
        }
        while (true) {
            i1++;
            bs[i3] = (byte) i2;
            if (++i3 == i) {
                // The hibyte constructor with 0 masks each byte to 0..255, so a byte of -25
                // becomes char 231 rather than a sign-extended value.
                os[0] = new String(bs, 0);
                return;
            }
            // Each later byte is the previous one minus the table entry plus 6; a previous value
            // of 100 and an entry of 10 give 96, and the byte cast wraps anything outside
            // -128..127.
            i2 = i2 + -e[i1] + 6;
        }
    }

    // Decodes each char through reflectively resolved helpers, masking the results with keyMask.
    public static void decodeChars(String s, Object[] os, int seed) {
        // Two passes share one DecodeState cursor: the first fills ls with one keyed long per
        // input char, and the second narrows those longs to chars; seed reaches the helpers only
        // through the cursor.
        try {
            char[] cs = s.toCharArray();
            DecodeState cursor = new DecodeState();
            cursor.seed = seed;
            int length = cs.length;
            long[] ls = new long[length];
            cursor.index = 0;
            flowCounter = (flowState + 45) % 128;
            Throwable e;
            while (true) {
                // The position comes from cursor.index rather than a local counter, and nothing
                // here changes it, so the loop ends only if the helper invoked below advances it.
                int i = cursor.index;
                if (i < cs.length) {
                    char c = cs[i];
                    long longValue;
                    try {
                        Object[] os1 = new Object[3];
                        os1[2] = cursor;
                        os1[1] = cursor;
                        os1[0] = (int) c;
                        // On a cache miss the helper is resolved from three values computed from
                        // platform queries, a fixed id, a name from decodeName and the parameter
                        // types int, Object, Object, which must match the layout of os1.
                        Object o = MethodCache.lookup(1515487230);
                        if (o == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int i1 = 53 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            char c1 = (char) (View.getDefaultSize(0, 0) + 60693);
                            int i2 = 5954 - (byte) KeyEvent.getModifierMetaStateMask();
                            byte b = (byte) 0;
                            o = MethodCache.resolve(i1, c1, i2, 148978589,
                                    decodeName(b, (byte) (b | 0x13), b), new Class[]{int.class, Object.class, Object.class});
                        }
                        // Method.invoke wraps any exception the helper throws in
                        // InvocationTargetException, which is why the failure path unwraps
                        // getCause before rethrowing.
                        longValue = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    // Only the low 16 bits of this value survive the later cast to char, so the
                    // xor with keyMask and the fixed constant matters for those bits alone.
                    ls[i] = longValue ^ (keyMask ^ 0xe6f1960ce922c5b0L);
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = cursor;
                        os1[0] = cursor;
                        // This is the same two-argument helper the second pass calls; it receives
                        // the cursor in both slots.
                        Object o = MethodCache.lookup(2106881226);
                        if (o == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int i1 = 52 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            char c1 = (char) (AndroidCharacter.getMirror('0') + 55175);
                            int i2 = (ViewConfiguration.getLongPressTimeout() >> 16) + 3269;
                            byte b = (byte) 0;
                            o = MethodCache.resolve(i1, c1, i2, 790704297,
                                    decodeName(b, (byte) (b | 0x12), b), new Class[]{Object.class, Object.class});
                        }
                        ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    flowState = (flowCounter + 83) % 128;
                    continue;
                }
                // The second pass resets cursor.index to 0, so the advancing helper has to count
                // from zero again.
                char[] cs1 = new char[length];
                cursor.index = 0;
                while (true) {
                    int i1 = cursor.index;
                    if (i1 >= cs.length) {
                        os[0] = new String(cs1);
                        return;
                    }
                    // Narrowing keeps the low 16 bits, so a stored long of 0x10041 becomes char
                    // 0x0041.
                    cs1[i1] = (char) ls[i1];
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = cursor;
                        os1[0] = cursor;
                        Object o = MethodCache.lookup(2106881226);
                        if (o == null) {
                            int i2 = 52 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char c = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 55222);
                            int i3 = 3269 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            byte b = (byte) 0;
                            o = MethodCache.resolve(i2, c, i3, 790704297, decodeName(b, (byte) (b | 0x12), b),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                }
                // Reached only after the inner loop breaks on a failure, because its success path
                // returns.
                break;
            }
            // e is always set here by a failed helper call; preferring the cause lets callers see
            // the helper's own exception instead of the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(thrown);
        }
    }

    // Decodes a string from packed 32-bit blocks: the round keys are derived from cipherKey,
    // then each pair of words goes through 16 Feistel-style rounds.
    public static void decodeBlocks(int[] is, int i, Object[] os) {
        // is holds one 32-bit word per entry and is read two at a time through is[pivot] and
        // is[pivot+1], so it needs an even length; i is how many of the is.length * 2 decoded
        // chars are kept.
        try {
            BitTableUtils table = new BitTableUtils();
            char[] cs = new char[4];
            char[] cs1 = new char[is.length * 2];
            int[] b = cipherKey;
            Throwable e;
            // A failure while mapping cipherKey leaves this labelled block and falls through to
            // the unwrap-and-rethrow that follows it.
            resolveFailed: {
                int[] is1;
                if (b != null) {
                    int length = b.length;
                    is1 = new int[length];
                    int i1 = 0;
                    while (i1 < length) {
                        // Both branches pass b[i1] to helper 1299132072 and store the returned int
                        // at is1[i1]; they differ only in the platform queries that produce the
                        // resolve arguments.
                        int i2 = flowState + 87;
                        flowCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            int i3 = b[i1];
                            int intValue;
                            try {
                                Object[] os1 = {i3};
                                Object o = MethodCache.lookup(1299132072);
                                if (o == null) {
                                    int i4 = 52 - Color.blue(0);
                                    char c = (char) (40760 - MotionEvent.axisFromString(""));
                                    int i5 = View.resolveSizeAndState(0, 0, 0) + 6421;
                                    byte b1 = (byte) 0;
                                    o = MethodCache.resolve(i4, c, i5, 534407883,
                                            decodeName(b1, (byte) (b1 | 0x1b), b1), new Class[]{int.class});
                                }
                                intValue = (Integer) ((Method) o).invoke(null, os1);
                            } catch (Throwable e1) {
                                e = e1;
                                break resolveFailed;
                            }
                            is1[i1] = intValue;
                            continue;
                        }
                        int i3 = b[i1];
                        int intValue;
                        try {
                            Object[] os1 = {i3};
                            Object o = MethodCache.lookup(1299132072);
                            if (o == null) {
                                int i4 = 52 - (ViewConfiguration.getTouchSlop() >> 8);
                                char c = (char) (40761 - ExpandableListView.getPackedPositionGroup(0L));
                                int i5 = 6421 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                byte b1 = (byte) 0;
                                o = MethodCache.resolve(i4, c, i5, 534407883,
                                        decodeName(b1, (byte) (b1 | 0x1b), b1), new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break resolveFailed;
                        }
                        is1[i1] = intValue;
                        i1++;
                    }
                } else {
                    is1 = b;
                }
                // is2 takes the length of the first mapped array, which equals cipherKey's length.
                int length = is1.length;
                int[] is2 = new int[length];
                // cipherKey is mapped a second time through the same helper into is3, and is3, not
                // is1, is what gets copied into is2 as the round keys.
                if (b != null) {
                    int length1 = b.length;
                    int[] is3 = new int[length1];
                    int i1 = 0;
                    while (i1 < length1) {
                        int i2 = flowState + 45;
                        flowCounter = i2 % 128;
                        if (i2 % 2 != 0) {
                            int i3 = b[i1];
                            int intValue;
                            try {
                                Object[] os1 = {i3};
                                Object o = MethodCache.lookup(1299132072);
                                if (o == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    int i4 = 53 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                    char c = (char) (40760 - TextUtils.lastIndexOf("", '0', 0));
                                    int i5 = 6421 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    byte b1 = (byte) 0;
                                    o = MethodCache.resolve(i4, c, i5, 534407883,
                                            decodeName(b1, (byte) (b1 | 0x1b), b1), new Class[]{int.class});
                                }
                                intValue = (Integer) ((Method) o).invoke(null, os1);
                            } catch (Throwable e1) {
                                e = e1;
                                break resolveFailed;
                            }
                            is3[i1] = intValue;
                            i1++;
                            continue;
                        }
                        int i3 = b[i1];
                        int intValue;
                        try {
                            Object[] os1 = {i3};
                            Object o = MethodCache.lookup(1299132072);
                            if (o == null) {
                                int i4 = 52 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char c = (char) ((packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1) + 40761);
                                int i5 = 6420 - TextUtils.lastIndexOf("", '0', 0, 0);
                                byte b1 = (byte) 0;
                                o = MethodCache.resolve(i4, c, i5, 534407883,
                                        decodeName(b1, (byte) (b1 | 0x1b), b1), new Class[]{int.class});
                            }
                            intValue = (Integer) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break resolveFailed;
                        }
                        is3[i1] = intValue;
                        i1++;
                    }
                    b = is3;
                }
                // is3 and is1 both have cipherKey's length, so the whole of is3 is copied.
                System.arraycopy(b, 0, is2, 0, length);
                table.pivot = 0;
                blockLoop: while (true) {
                    int round = table.pivot;
                    if (round < is.length) {
                        flowState = (flowCounter + 15) % 128;
                        int i1 = is[round];
                        // Splitting a word into high and low chars and rejoining them with (c <<
                        // 16) + c1 returns the same int, for example 0x12345678 splits into 0x1234
                        // and 0x5678 and rejoins as 0x12345678.
                        char c = cs[0] = (char) (i1 >> 16);
                        char c1 = cs[1] = (char) i1;
                        round++;
                        int i2 = is[round];
                        char c2 = cs[2] = (char) (i2 >> 16);
                        char c3 = cs[3] = (char) i2;
                        table.mask = (c << 16) + c1;
                        table.spare = (c2 << 16) + c3;
                        // The rounds read is2 in the order this call leaves it; a second call on
                        // is2 follows the block, so each block passes is2 through it twice.
                        BitTableUtils.reverseArray(is2);
                        // In each of the 16 rounds the mask word is xored with a round key and
                        // mixed by tableMix, the helper combines that with the table, and then the
                        // old spare becomes mask while the helper's int becomes spare.
                        for (int i3 = 0; i3 < 16; i3++) {
                            int i4 = BitTableUtils.tableMix(table.mask ^= is2[i3]);
                            int intValue;
                            try {
                                Object[] os1 = new Object[4];
                                os1[3] = table;
                                os1[2] = table;
                                os1[1] = i4;
                                os1[0] = table;
                                // On a miss this helper is resolved under the name "A" with the
                                // parameter types Object, int, Object, Object, matching the layout
                                // of os1.
                                Object o = MethodCache.lookup(63485357);
                                if (o == null) {
                                    o = MethodCache.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 87,
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                            View.resolveSizeAndState(0, 0, 0) + 250, 1367208398, "A",
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                intValue = (Integer) ((Method) o).invoke(null, os1);
                            } catch (Throwable e1) {
                                e = e1;
                                break blockLoop;
                            }
                            table.mask = table.spare;
                            table.spare = intValue;
                        }
                        // These steps undo the final round's swap, then xor the halves with
                        // is2[16] and is2[17] before they are split into chars.
                        int mask = table.mask;
                        int i3 = table.mask = table.spare;
                        table.spare = mask;
                        int i4 = mask ^ is2[16];
                        table.spare = i4;
                        int i5 = i3 ^ is2[17];
                        table.mask = i5;
                        // Output order is mask high, mask low, spare high, spare low; the char
                        // cast keeps only 16 bits, so >>> and >> would give the same chars here.
                        cs[0] = (char) (i5 >>> 16);
                        cs[1] = (char) i5;
                        cs[2] = (char) (i4 >>> 16);
                        cs[3] = (char) i4;
                        BitTableUtils.reverseArray(is2);
                        // The output position is table.pivot * 2, which lines up with two chars
                        // per input word. The call below must move table.pivot forward by two
                        // words.
                        int i6 = table.pivot * 2;
                        cs1[i6] = cs[0];
                        cs1[i6 + 1] = cs[1];
                        cs1[i6 + 2] = cs[2];
                        cs1[i6 + 3] = cs[3];
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = table;
                            os1[0] = table;
                            Object o = MethodCache.lookup(743063861);
                            if (o == null) {
                                // On a miss this advancing helper is resolved with two Object
                                // parameters, and both slots of os1 receive the table.
                                int i7 = View.combineMeasuredStates(0, 0) + 52;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                char c4 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                                int i8 = 3579 - Color.blue(0);
                                byte b1 = (byte) 0;
                                byte b2 = b1;
                                o = MethodCache.resolve(i7, c4, i8, 2130642262, decodeName(b1, b2, b2),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) o).invoke(null, os1);
                            continue;
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    // With is.length 4 the loop writes 8 chars; i = 7 drops the last one, and any
                    // i above 8 makes the String constructor throw.
                    os[0] = new String(cs1, 0, i);
                    return;
                }
            }
            // Only failures during the cipherKey mapping arrive here, by leaving resolveFailed.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initEncodedA() {
        // Must run before decodeBytes, which reads encodedA without filling it.
        encodedA = new byte[]{35, 2, -25, -2, -6, 5, -3};
    }

    public static void initEncodedC() {
        // This method fills encodedB and sets initialValue, while encodedC is filled by
        // initEncodedB.
        encodedB = new byte[]{116, 104, 111, 102, 37, 23, 28, 24, 24, 16, 34, 31, -38};
        initialValue = 4;
    }

    public static void initEncodedB() {
        encodedC = new byte[]{60, 71, -9, 52};
    }

    /**
     * Returns the name of a reflectively resolved helper, one of the library's hidden strings.
     * The body of this decoder is not part of this tree (as with ByteCodec.decodeName), so no
     * name is produced; its only callers pass the name to MethodCache.resolve, which fails in
     * this tree as well.
     *
     * @throws IllegalStateException always, because the hidden name decoder is absent
     */
    public static String decodeName(byte base, byte start, byte end) {
        throw new IllegalStateException("hidden name decoder is not available");
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged
        // whether it is checked or not; the RuntimeException return type lets callers write throw
        // rethrow(x) to end their control flow.
        throw (T) thrown;
    }
}
