package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.SeedProvider;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Extends BaseProbe only through its constructor; every decoder and check is static, so none of
 * them can see instance fields and they reach outside state only through the Context argument and
 * the static fields below.
 */
public final class ReflectiveProbe extends BaseProbe {
    /**
     * Java runs static initializers in textual order, so this null assignment happens before the
     * static block below, and initKey's array is not overwritten afterwards.
     */
    public static byte[] key = null;
    /**
     * Both counters are updated only as (other + constant) % 128 from non-negative values, so they
     * stay within 0 to 127.
     */
    public static int sequenceBase2;
    public static int sequenceBase1;
    /**
     * Round-key table for probeUtilName; it is mapped through a reflective helper before use, and
     * the block loop reads the mapped copy at indices 0 through 17.
     */
    public static final int[] encodedInts;
    /**
     * Character table for probeName; each entry is mapped through a reflective helper, and the
     * mapped table is indexed by shifted input bytes.
     */
    public static final char[] encodedChars;
    /**
     * Given to a reflective helper once per probeName call; the int it returns is subtracted from
     * every looked-up table character.
     */
    public static final int magicSeed;
    public static final boolean strictDecoding;
    /**
     * Final and true, so probeName always enters its decoding loop.
     */
    public static final boolean enableFallback;

    static {
        // initKey must run in this block, after the field initializer above, or the null
        // initializer would replace its array.
        initKey();
        sequenceBase2 = 0;
        sequenceBase1 = 1;
        encodedInts = new int[]{};
        encodedChars = new char[]{};
        magicSeed = 1313764426;
        strictDecoding = true;
        enableFallback = true;
    }

    // Builds a string from running sums over the key bytes.
    public static String decodeBytes(byte count, byte base, int offset) {
        // The first character is base + 66; every later one adds the next key byte to the running
        // value, so character i is base + 66 plus key[4 - offset*4] through key[3 + i - offset*4].
        int value = base + 66;
        // The output has count*3 + 1 characters; every call in this class passes 0 as count, so
        // last is 0, the loop returns right after writing one byte, and the key is never indexed.
        int last = count * 3;
        int keyIndex = 3 - offset * 4;
        byte[] bytes = new byte[last + 1];
        byte[] keyBytes = ReflectiveProbe.key;
        int pos = 0;
        // When key is null the starting index is folded into the first value instead of being used
        // to read bytes.
        if (keyBytes == null) {
            value += keyIndex;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The hibyte constructor puts 0 in each char's high byte and the byte's unsigned
                // value in the low byte, so a byte of -1 becomes char 255 rather than a negative
                // value.
                return new String(bytes, 0);
            }
            keyIndex++;
            value = keyBytes[keyIndex] + value;
            pos = next;
        }
    }

    // Decodes a string from pairs of 32-bit blocks with a 16-round Feistel network.
    public static void probeUtilName(int[] data, int length, Object[] out) {
        // Any throwable, including a helper's exception unwrapped below, leaves through
        // sneakyThrow at the bottom with its original type, even though this method declares no
        // exceptions.
        try {
            // state holds the two half-blocks (mask, spare) and the block cursor (pivot); the same
            // object is handed to the round and advance helpers.
            BitTableUtils state = new BitTableUtils();
            // Scratch space for the four 16-bit halves of the two-int block being decoded.
            char[] val = new char[4];
            // This local key shadows the static byte array of the same name; here it is the output
            // buffer, two chars per input int, so data.length * 2 chars in all.
            char[] key = new char[data.length * 2];
            int[] table = encodedInts;
            int[] mixed;
            if (table != null) {
                int count = table.length;
                mixed = new int[count];
                for (int i = 0; i < count; i++) {
                    int item = table[i];
                    int transformed;
                    try {
                        Object[] args = {item};
                        // On a cache miss MethodCache.resolve receives arguments computed from
                        // platform calls on fixed inputs, a one-character name from decodeBytes
                        // and the parameter type int; the returned Method is invoked with a null
                        // receiver, so it must be static.
                        Object method = MethodCache.lookup(1299132072);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // The comparison chain is the signum of the uptime, giving -1, 0 or 1
                            // to add to 51.
                            int argSize = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 51;
                            char argChar = (char) (Color.blue(0) + 40761);
                            int argBase = 6421 - ExpandableListView.getPackedPositionGroup(0L);
                            byte zero = 0;
                            method = MethodCache.resolve(argSize, argChar, argBase, 534407883,
                                    decodeBytes(zero, (byte) (zero | 0x38), zero), new Class[]{int.class});
                        }
                        transformed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps a helper's exception in InvocationTargetException;
                        // rethrowing getCause surfaces the helper's own exception, and a throwable
                        // with no cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mixed[i] = transformed;
                }
            } else {
                mixed = table;
            }

            // mixed is read only for its length here, which equals table.length whenever table is
            // non-null.
            int tableLength = mixed.length;
            int[] decodeText = new int[tableLength];
            // The table is mapped a second time through the same helper id, and this second
            // result, not mixed, becomes the round-key source.
            if (table != null) {
                sequenceBase1 = (sequenceBase2 + 15) % 128;
                int count = table.length;
                int[] refreshed = new int[count];
                for (int i = 0; i < count; i++) {
                    int item = table[i];
                    int transformed;
                    try {
                        Object[] args = {item};
                        Object method = MethodCache.lookup(1299132072);
                        if (method == null) {
                            // This miss path builds its resolve arguments from different platform
                            // calls than the first pass, but asks for the same helper id and
                            // parameter type.
                            int argSize = TextUtils.indexOf("", '0') + 53;
                            char argChar = (char) (40760 - TextUtils.lastIndexOf("", '0'));
                            int argBase = View.MeasureSpec.getSize(0) + 6421;
                            byte zero = 0;
                            method = MethodCache.resolve(argSize, argChar, argBase, 534407883,
                                    decodeBytes(zero, (byte) (zero | 0x38), zero), new Class[]{int.class});
                        }
                        transformed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    refreshed[i] = transformed;
                }
                table = refreshed;
            }

            // Copies tableLength entries; both mapped arrays have table.length entries, so
            // decodeText is a full copy of the second mapping.
            System.arraycopy(table, 0, decodeText, 0, tableLength);
            // pivot counts ints of data and is compared with data.length at the top of every
            // block.
            state.pivot = 0;

            // A block consumes data[pivot] and data[pivot + 1] and writes key[pivot*2] to
            // key[pivot*2 + 3], so input and output positions line up when pivot moves by 2 per
            // block; nothing in this method writes pivot after setting it to 0.
            while (true) {
                int index = state.pivot;
                if (index >= data.length) {
                    // The decoded text is cut to length chars, dropping any padding in the last
                    // block; length may not exceed data.length * 2 or the String constructor
                    // throws.
                    String decoded = new String(key, 0, length);
                    sequenceBase2 = (sequenceBase1 + 67) % 128;
                    out[0] = decoded;
                    return;
                }
                int first = data[index];
                // Each int is split into its high and low 16-bit halves, high half first; the
                // first int forms the left half-block and the second the right.
                char c0 = val[0] = (char) (first >> 16);
                char c1 = val[1] = (char) first;
                index++;
                int second = data[index];
                char c2 = val[2] = (char) (second >> 16);
                char c3 = val[3] = (char) second;
                // (c0 << 16) + c1 rebuilds exactly the original int for any value, because c0
                // carries the top 16 bits and c1 the bottom 16 without sign.
                state.mask = (c0 << 16) + c1;
                state.spare = (c2 << 16) + c3;
                // Reversing the round-key table lets the forward round loop apply its entries back
                // to front; the second reversal after the block restores the order, so every block
                // starts from the same table.
                BitTableUtils.reverseArray(decodeText);

                // Each round xors the left half with the next table entry, passes the result
                // through tableMix and a reflective round helper together with state, then shifts
                // the halves: the old right becomes the left and the helper's result becomes the
                // right.
                for (int round = 0; round < 16; round++) {
                    int mixedValue = BitTableUtils.tableMix(state.mask ^= decodeText[round]);
                    int temp;
                    try {
                        // Slots 0, 2 and 3 all carry the same state object, matching the helper's
                        // parameter types Object, int, Object, Object.
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixedValue;
                        args[0] = state;
                        Object method = MethodCache.lookup(63485357);
                        if (method == null) {
                            // This miss path passes an empty name to MethodCache.resolve, unlike
                            // the lookups in this method that pass a decodeBytes result.
                            method = MethodCache.resolve(86 - TextUtils.getTrimmedLength(""),
                                    (char) Color.red(0), Color.argb(0, 0, 0, 0) + 250, 1367208398, "",
                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        temp = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    state.mask = state.spare;
                    state.spare = temp;
                }

                // Undoes the swap made by the last round, then whitens both halves with table
                // entries 16 and 17: if the rounds end with (L, R) in (mask, spare), the block
                // ends with mask = R ^ t[17] and spare = L ^ t[16].
                int left = state.mask;
                int swapped = state.mask = state.spare;
                state.spare = left;
                int newRight = left ^ decodeText[16];
                state.spare = newRight;
                int newLeft = swapped ^ decodeText[17];
                state.mask = newLeft;
                // The unsigned shift and char casts split each result int back into two 16-bit
                // chars, high half first, mirroring the split at the top of the block.
                val[0] = (char) (newLeft >>> 16);
                val[1] = (char) newLeft;
                val[2] = (char) (newRight >>> 16);
                val[3] = (char) newRight;
                BitTableUtils.reverseArray(decodeText);
                // The output position is twice the int cursor: a block starting at int index 2
                // writes chars 4 through 7.
                int pos = state.pivot * 2;
                key[pos] = val[0];
                key[pos + 1] = val[1];
                key[pos + 2] = val[2];
                key[pos + 3] = val[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // Called after every block with state in both slots; the round helper and this
                    // one are the only code in the loop that receive state.
                    Object method = MethodCache.lookup(743063861);
                    if (method == null) {
                        int argSize = 52 - Color.red(0);
                        char argChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int argBase = 3580 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        byte zero = 0;
                        method = MethodCache.resolve(argSize, argChar, argBase, 2130642262,
                                decodeBytes(zero, (byte) (zero + 2), zero), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                sequenceBase1 = (sequenceBase2 + 97) % 128;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string by walking the input bytes backwards through a character table.
    public static void probeName(String name, Object[] out, int offset) {
        try {
            byte[] name2 = name.getBytes("");
            // cursor carries the loop bound and position; the per-character helper below receives
            // it after each output char.
            DecodeState cursor = new DecodeState();
            // A non-null table is replaced by a copy in which every char went through the helper
            // as an int and came back as a Character.
            char[] result = encodedChars;
            if (result != null) {
                int count = result.length;
                char[] charTemp = new char[count];
                for (int i = 0; i < count; i++) {
                    char item = result[i];
                    char converted;
                    try {
                        Object[] args = {(int) item};
                        Object method = MethodCache.lookup(-180220690);
                        if (method == null) {
                            int argSize = 52 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char argChar = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                    + 34441);
                            int argBase = 5524 - View.getDefaultSize(0, 0);
                            byte zero = 0;
                            method = MethodCache.resolve(argSize, argChar, argBase, -1476966259,
                                    decodeBytes(zero, zero, zero), new Class[]{int.class});
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    charTemp[i] = converted;
                }
                result = charTemp;
            }

            // The helper maps magicSeed to val once per call; val is subtracted from every output
            // char, and the char cast keeps only the low 16 bits of the difference.
            int seed = magicSeed;
            int val;
            try {
                Object[] args = {seed};
                Object method = MethodCache.lookup(-1693797315);
                if (method == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    int argSize = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 52;
                    char argChar = (char) TextUtils.getTrimmedLength("");
                    int argBase = (android.os.Process.myTid() >> 22) + 4192;
                    byte zero = 0;
                    method = MethodCache.resolve(argSize, argChar, argBase, -910167970,
                            decodeBytes(zero, (byte) (zero + 5), zero), new Class[]{int.class});
                }
                val = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            boolean fallback = enableFallback;
            // This local keyBytes copies the static key, not the static keyBytes field it shadows;
            // its length becomes the base byte passed to decodeBytes on a cache miss.
            byte[] keyBytes = key;
            if (fallback) {
                int base = sequenceBase1;
                sequenceBase2 = (base + 29) % 128;
                // The output has one char per byte of name2, and cursor.length records that count
                // as the loop bound.
                char[] chars = new char[cursor.length = name2.length];
                cursor.position = 0;
                sequenceBase2 = (base + 71) % 128;
                while (true) {
                    int position = cursor.position;
                    int end = cursor.length;
                    if (position >= end) {
                        out[0] = new String(chars);
                        return;
                    }
                    // end becomes the last valid index, so end - position walks name2 from its
                    // last byte toward its first: with 5 bytes, position 0 reads byte 4 and
                    // position 4 reads byte 0.
                    end--;
                    // name2 holds signed bytes from -128 to 127, so offset shifts them before
                    // indexing; the table needs at least offset + 128 entries for the largest
                    // byte.
                    chars[position] = (char) (result[name2[end - position] + offset] - val);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // The loop has no increment of its own, so moving to the next character
                        // depends on this helper, which receives cursor in both argument slots.
                        Object method = MethodCache.lookup(1771590243);
                        if (method == null) {
                            int argSize = (KeyEvent.getMaxKeyCode() >> 16) + 52;
                            char argChar = (char) (60693 - View.MeasureSpec.getSize(0));
                            int argBase = TextUtils.getOffsetBefore("", 0) + 5955;
                            byte zero = 0;
                            method = MethodCache.resolve(argSize, argChar, argBase, 992810496,
                                    decodeBytes(zero, (byte) keyBytes.length, zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            if (strictDecoding) {
                throw null;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Compares values read from the context against two expected values and returns four slots:
     * the input, an unused slot, and two derived codes that depend on whether a match was found.
     */
    public static Object[] probeContext(Context context, int input, int salt) {
        // A null context skips every reflective step but still returns the four-slot shape, with
        // slot 2 equal to input.
        if (context == null) {
            Object[] result = new Object[4];
            int[] first = new int[1];
            result[0] = first;
            int[] third = new int[1];
            result[2] = third;
            result[3] = new int[1];
            first[0] = input;
            third[0] = input;
            result[1] = null;
            // The int cast keeps only the low 32 bits of the free heap size; they seed t4, which
            // is then combined with input and salt.
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int notFree = ~freeMemory;
            int t4 = (~(freeMemory | 0x319218bf) | 0x4049a400 | ~(notFree | 0xce7fe7ee)) * 369
                    + ((~(0xce6de740 | notFree) | 0x405ba4ae) * -369 + ((0x71dbbcbf | notFree) * -369 - 1449408630));
            // t5 through t12 build terms from t4 and input; -(-x) is x, and (a ^ b) + ((a & b) <<
            // 1) is a + b, because xor gives the sum without carries and the shifted and gives the
            // carries.
            int t5 = t4 * -743;
            int t6 = ~t4;
            int t7 = ~input;
            int t8 = input & t4 | t4 ^ input;
            int t9 = -(-((~t8 | (t6 ^ t7 | t6 & t7)) * -744));
            int t10 = (t5 ^ t9) + ((t9 & t5) << 1);
            int t11 = ~(0xffffffff ^ t6 | t6);
            int t12 = -(-((t11 & t7 | t7 ^ t11) * 744));
            // salt - ~x - 1 equals salt + x, since ~x is -x - 1, so t13 is salt plus the combined
            // terms.
            int t13 = salt - ~(t8 * 744 + ((t10 ^ t12) + ((t12 & t10) << 1))) - 1;
            // xorshift scramble of the mixed value
            int t14 = t13 ^ t13 << 13;
            int t15 = t14 >>> 17;
            // (a | b) & ~(a & b) is a ^ b; for t13 = 1 the steps give t14 = 8193, t15 = 0, t16 =
            // 8193 and a final value of 270369.
            int t16 = (t14 | t15) & ~(t14 & t15);
            int t17 = t16 << 5;
            ((int[]) result[3])[0] = (t16 | t17) & ~(t16 & t17);
            return result;
        }
        // Everything up to the end of the entry loop sits in one try whose catch ignores the
        // exception, so any failed lookup, decode, cast or invocation falls through to the
        // fallback result.
        try {
            int[] typeData = {};
            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
            int t2 = lastIndexOf * -574;
            int t3 = ~lastIndexOf;
            int notInput = ~input;
            int t5 = ~(0xffffffd8 ^ input | ~0x27 & input);
            int t6 = ~(notInput | 0x27);
            int t7 = ~(t3 | input);
            int t8 = ~(notInput ^ lastIndexOf | notInput & lastIndexOf);
            Object[] out = new Object[1];
            // probeUtilName writes the decoded name into a one-slot out array; the length argument
            // is computed from a platform call, input and constants, and names the number of chars
            // kept.
            probeUtilName(typeData, (~(t3 ^ notInput | t3 & notInput) | t5) * 1150
                    + ((t2 ^ 0xffffa88e) + ((t2 & ~0x5771) << 1))
                    - ~-(-((t5 ^ t6 | t5 & t6) * -575)) - 1 - ~-(-((t7 & t8 | t7 ^ t8) * 575)) - 1, out);
            // Array.newInstance makes an array typed to the decoded class, so storing a candidate
            // of another type throws ArrayStoreException and the check falls back.
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) out[0]), 2);

            int[] firstValueData = {};
            int firstValueLength = 31 - KeyEvent.normalizeMetaState(0);
            Object[] firstValueOut = new Object[1];
            probeUtilName(firstValueData, firstValueLength, firstValueOut);
            String firstValue = (String) firstValueOut[0];
            Object firstExpected;
            try {
                // The decoded class must declare a constructor taking exactly one String, and the
                // decoded text becomes its argument.
                Object[] ctorArgs = {firstValue};
                int[] data = {};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int t10 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                // SeedProvider.next feeds this length; (a ^ b | a & b) is just a | b, so t12 is
                // ~(t10 | current).
                int current = SeedProvider.next();
                int t11 = t10 * -55 - 2035;
                int t12 = ~(t10 ^ current | t10 & current);
                int t13 = (t12 ^ 0x25 | t12 & 0x25) * 56;
                int t14 = ~(t10 ^ 0x25 | t10 & 0x25) * -56 + ((t11 & t13) + (t13 | t11));
                int t15 = ~current;
                int t16 = (t10 | ~(t15 & 0x25 | t15 ^ 0x25)) * 56;
                Object[] classOut = new Object[1];
                // (t14 & t16) + (t16 | t14) is t14 + t16, since the or counts each shared bit once
                // and the and adds it back.
                probeUtilName(data, (t14 & t16) + (t16 | t14), classOut);
                firstExpected = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(ctorArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Candidates are compared in slot order, so slot 0 is tested first against each parsed
            // entry.
            expected[0] = firstExpected;

            int[] secondValueData = {};
            int t10 = ViewConfiguration.getKeyRepeatDelay() >> 16;
            Object[] secondValueOut = new Object[1];
            // ((t10 | 0x1f) << 1) - (t10 ^ 0x1f) is t10 + 31: twice the or minus the xor equals
            // the or plus the and, which is the sum.
            probeUtilName(secondValueData, ((t10 | 0x1f) << 1) - (t10 ^ 0x1f), secondValueOut);
            String secondValue = (String) secondValueOut[0];
            Object secondExpected;
            try {
                Object[] ctorArgs = {secondValue};
                int[] data = {};
                // ~-x is x - 1, so 36 - ~-x is 37 - x.
                int classLength = 36 - ~-TextUtils.lastIndexOf("", '0');
                Object[] classOut = new Object[1];
                probeUtilName(data, classLength, classOut);
                secondExpected = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(ctorArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = secondExpected;

            Object target;
            try {
                int[] data = {};
                int t11 = ViewConfiguration.getLongPressTimeout() >> 16;
                int current = SeedProvider.next();
                int t12 = t11 * -244;
                int t13 = ~(~current | 0xffffffe8);
                int t14 = ~(0xffffffe8 ^ t11 | ~0x17 & t11);
                int t15 = (t13 ^ t14 | t14 & t13) * -245 + ((t12 & 0x161a) + (t12 | 0x161a));
                int t16 = -(-(~(0xffffffe8 ^ current | ~0x17 & current) * -245));
                int t17 = (t15 ^ t16) + ((t15 & t16) << 1);
                int t18 = ~(0xffffffe8 | current);
                int t19 = -(-((t18 & t11 | t11 ^ t18) * 245));
                Object[] classOut = new Object[1];
                probeUtilName(data, ((t17 | t19) << 1) - (t19 ^ t17), classOut);
                // The decoded type must declare a public no-argument method, found through
                // getMethod, and context must be an instance of that type.
                Class<?> type = Class.forName((String) classOut[0]);
                int[] methodData = {};
                int resolveSize = View.resolveSize(0, 0);
                int t20 = resolveSize * 758;
                int t21 = ((t20 | 0xffffcdcc) << 1) - (t20 ^ 0xffffcdcc);
                int t22 = (resolveSize | notInput) * -757;
                int t23 = (t21 & t22) + (t22 | t21);
                int t24 = 0xffffffee ^ resolveSize | ~0x11 & resolveSize;
                int t25 = -(-(~(t24 ^ input | t24 & input) * 1514));
                int t26 = ~resolveSize;
                int t27 = ~(t26 & ~0x11 | t26 ^ 0xffffffee);
                int t28 = ~(~0x11 & notInput | 0xffffffee ^ notInput);
                int t29 = t28 & t27 | t27 ^ t28;
                int t30 = resolveSize & 0x11 | resolveSize ^ 0x11;
                int t31 = ~(t30 & input | t30 ^ input);
                Object[] methodOut = new Object[1];
                probeUtilName(methodData, (t31 & t29 | t29 ^ t31) * 757 + ((t23 & t25) + (t25 | t23)), methodOut);
                // Reflection treats a null parameter-type array and a null argument array as
                // empty, so this finds and calls a no-argument method; its result becomes target.
                target = type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            Object query;
            try {
                int[] data = {};
                int t11 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                int current = SeedProvider.next();
                int t12 = t11 * -958 - 22034;
                int t13 = ~current;
                int t14 = ~(0xffffffe8 ^ t13 | ~0x17 & t13);
                int t15 = ~t11;
                int t16 = ~(t15 ^ current | t15 & current);
                int t17 = t14 ^ t16 | t14 & t16;
                int t18 = ~(t13 ^ t11 | t13 & t11);
                int t19 = (t17 ^ t18 | t17 & t18) * 959;
                int t20 = (t12 & t19) + (t19 | t12);
                int t21 = ~(t11 | 0x17) * -959;
                int t22 = (t20 & t21) + (t21 | t20);
                int t23 = ~(t15 ^ t13 | t15 & t13);
                int t24 = ~(0xffffffe8 | current);
                int t25 = t23 & t24 | t23 ^ t24;
                int t26 = ~(t11 & current | t11 ^ current);
                int t27 = (t26 & t25 | t25 ^ t26) * 959;
                Object[] classOut = new Object[1];
                probeUtilName(data, (t22 ^ t27) + ((t27 & t22) << 1), classOut);
                Class<?> type = Class.forName((String) classOut[0]);
                int[] methodData = {};
                int t28 = -Color.argb(0, 0, 0, 0);
                Object[] methodOut = new Object[1];
                probeUtilName(methodData, (t28 & 0xe) + (t28 | 0xe), methodOut);
                // A second no-argument method on the same context supplies query, which becomes
                // the first argument of the two-argument call below.
                query = type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            Object record;
            try {
                // callArgs is (query, 64); the decoded method takes a String and an int, so query
                // must be a String at run time or invoke throws and the check falls back.
                Object[] callArgs = new Object[2];
                callArgs[1] = 64;
                callArgs[0] = query;
                int[] data = {};
                int t11 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                int t12 = t11 * -109 + 3663;
                int t13 = ~t11;
                int t14 = ~(input ^ 0x21 | input & 0x21);
                int t15 = -(-((t13 ^ t14 | t13 & t14) * -220));
                int t16 = (t12 & t15) + (t12 | t15);
                int t17 = ~(t11 ^ 0x21 | t11 & 0x21);
                int t18 = -(-((t17 & t14 | t17 ^ t14) * 220));
                int t19 = (t16 & t18) + (t18 | t16);
                int t20 = ~(t13 | 0x21);
                int t21 = ~(t11 & ~0x21 | 0xffffffde ^ t11);
                int t22 = (t21 & t20 | t20 ^ t21) * 110;
                Object[] classOut = new Object[1];
                probeUtilName(data, (t19 & t22) + (t22 | t19), classOut);
                Class<?> type = Class.forName((String) classOut[0]);
                int[] methodData = {};
                int t23 = -(ViewConfiguration.getScrollBarSize() >> 8);
                int t24 = t23 * 398 - 5544;
                int t25 = ~t23;
                int t26 = ~(t25 & 0xe | t25 ^ 0xe);
                int t27 = ~(t25 ^ notInput | t25 & notInput) | t26;
                int t28 = ~(notInput ^ 0xe | notInput & 0xe);
                int t29 = -(-((t27 & t28 | t27 ^ t28) * -397));
                int t30 = ((t24 | t29) << 1) - (t24 ^ t29) - ~-(-(t26 * -397)) - 1;
                int t31 = input ^ t26 | t26 & input;
                int t32 = ~(t23 | 0xfffffff1);
                int t33 = (t32 & t31 | t31 ^ t32) * 397;
                Object[] methodOut = new Object[1];
                probeUtilName(methodData, ((t30 | t33) << 1) - (t33 ^ t30), methodOut);
                // The method is looked up on the decoded type but invoked on target, so target
                // must be an instance of that type.
                record = type.getMethod((String) methodOut[0], String.class, int.class).invoke(target, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            int t11 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
            Object[] recordTypeOut = new Object[1];
            probeName("",
                    recordTypeOut, t11);
            // probeName supplies the record's class name here and then the name of a public field
            // whose value must be an object array.
            Class<?> recordType = Class.forName((String) recordTypeOut[0]);
            int t12 = 127 - ~android.os.Process.getGidForName("");
            Object[] fieldOut = new Object[1];
            probeName("", fieldOut, t12);
            // Each entry is checked on its own; the first entry whose parsed form equals a
            // candidate returns the match result, and if none matches the loop ends and control
            // reaches the fallback.
            for (Object entry : (Object[]) recordType.getField((String) fieldOut[0]).get(record)) {
                int t13 = -(android.os.Process.myTid() >> 22);
                Object[] formatOut = new Object[1];
                probeName("", formatOut, ((t13 | 0x7f) << 1) - (t13 ^ 0x7f));
                String format = (String) formatOut[0];
                Object factory;
                try {
                    Object[] factoryArgs = {format};
                    int[] data = {};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int t14 = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] classOut = new Object[1];
                    probeUtilName(data, (t14 ^ 0x26) + ((t14 & 0x26) << 1), classOut);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int[] methodData = {};
                    int t15 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11;
                    Object[] methodOut = new Object[1];
                    probeUtilName(methodData, t15, methodOut);
                    // factory comes from a public static method taking one String, invoked with a
                    // null receiver and the decoded format text.
                    factory = type.getMethod((String) methodOut[0], String.class).invoke(null, factoryArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                byte[] encoded;
                try {
                    int t14 = 126 - ~-(ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] classOut = new Object[1];
                    probeName("",
                            classOut, t14);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int t15 = -MotionEvent.axisFromString("");
                    int t16 = t15 * -55;
                    int t17 = ((t16 | 0xffffe4ee) << 1) - (t16 ^ 0xffffe4ee);
                    int t18 = ~(t15 | input);
                    int t19 = (t18 ^ 0x7e | t18 & 0x7e) * 56;
                    int t20 = (t17 & t19) + (t19 | t17);
                    int t21 = -(-(~(t15 ^ 0x7e | t15 & 0x7e) * -56));
                    int t22 = ~(notInput ^ 0x7e | notInput & 0x7e);
                    Object[] methodOut = new Object[1];
                    probeName("", methodOut,
                            (t20 & t21) + (t20 | t21) - ~((t15 ^ t22 | t15 & t22) * 56) - 1);
                    // The cast to byte[] throws if the method returns another type, which also
                    // sends control to the fallback.
                    encoded = (byte[]) type.getMethod((String) methodOut[0], (Class<?>[]) null)
                            .invoke(entry, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Wrapping the bytes in a stream lets the factory's InputStream method parse the
                // entry.
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                int index;
                try {
                    Object[] parseArgs = {stream};
                    int[] data = {};
                    int t15 = -View.MeasureSpec.getSize(0);
                    Object[] classOut = new Object[1];
                    probeUtilName(data, (t15 ^ 0x25) + ((t15 & 0x25) << 1), classOut);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int[] methodData = {};
                    int t16 = -TextUtils.indexOf("", "");
                    int current = SeedProvider.next();
                    int t17 = t16 * 615 - 11647;
                    int t18 = ~t16;
                    int t19 = ~(t18 ^ 0x13 | t18 & 0x13);
                    int t20 = current ^ t19 | current & t19;
                    int t21 = ~(0xffffffec ^ t16 | ~0x13 & t16);
                    int t22 = -(-((t20 ^ t21 | t20 & t21) * 614));
                    int t23 = ~current;
                    int t24 = ~(t18 ^ t23 | t18 & t23);
                    int t25 = t19 & t24 | t24 ^ t19;
                    int t26 = ~(t23 ^ 0x13 | t23 & 0x13);
                    int t27 = t23 & t16 | t23 ^ t16;
                    Object[] methodOut = new Object[1];
                    probeUtilName(methodData, ((t17 | t22) << 1) - (t22 ^ t17) - ~((t25 & t26 | t25 ^ t26) * -1228) - 1
                            - ~-(-((~(t18 ^ 0xffffffec | t18 & ~0x13 | t23) | ~(t27 & 0x13 | t27 ^ 0x13)) * 614)) - 1,
                            methodOut);
                    parsed = type.getMethod((String) methodOut[0], InputStream.class).invoke(factory, parseArgs);
                    // index is set to 0 for every entry, so both candidates are tried against each
                    // parsed object.
                    index = 0;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                for (; index < 2; index++) {
                    Object candidate = expected[index];
                    Object actual;
                    try {
                        int[] data = {};
                        int t15 = 33 - ~-(android.os.Process.myTid() >> 22);
                        Object[] classOut = new Object[1];
                        probeUtilName(data, t15, classOut);
                        Class<?> type = Class.forName((String) classOut[0]);
                        int t16 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                        int current = SeedProvider.next();
                        int t17 = t16 * -755 - 95885;
                        int t18 = ~t16;
                        int t19 = ~(t18 & ~0x7f | t18 ^ 0xffffff80);
                        int t20 = -(-(t19 * 1512));
                        int t21 = ((t17 | t20) << 1) - (t17 ^ t20);
                        int t22 = t16 & 0x7f | t16 ^ 0x7f;
                        int t23 = ~(t22 ^ current | t22 & current);
                        int t24 = (t23 & t19 | t19 ^ t23) * -756;
                        int t25 = ~current;
                        Object[] methodOut = new Object[1];
                        probeName("",
                                methodOut, (t22 & t25 | t22 ^ t25) * 756 + (((t21 | t24) << 1) - (t24 ^ t21)));
                        // actual is a no-argument property of the parsed object; equals is called
                        // on the candidate, so the candidate's type decides what counts as equal,
                        // and a null actual fails the test.
                        actual = type.getMethod((String) methodOut[0], (Class<?>[]) null)
                                .invoke(parsed, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (candidate.equals(actual)) {
                        Object[] result = new Object[4];
                        int[] first = new int[1];
                        result[0] = first;
                        int[] third = new int[1];
                        result[2] = third;
                        int[] fourth = new int[1];
                        result[3] = fourth;
                        first[0] = input;
                        // ~(input & 1) & (input | 1) equals input ^ 1: input 6 gives 7 and input 7
                        // gives 6.
                        third[0] = ~(input & 1) & (input | 1);
                        result[1] = null;
                        // t15 depends only on input and constants; t24 folds t15 with input again,
                        // and t39 brings in salt before the same xorshift used in the null-context
                        // branch.
                        int t15 = (~(input | 0x32579bff) | 0xd802000) * 464 + ((0xcde9fe91 | input) * -464
                                + ((~(0xc069de91 | notInput) | 0xd802000 | ~(notInput | 0x32579bff)) * 464
                                + 1889264701));
                        // 15823 - ~x is 15824 + x, since ~x is -x - 1.
                        int t16 = 15823 - ~(t15 * -987);
                        int t17 = ~t15;
                        int t18 = ~(t17 | notInput | 0x10);
                        int t19 = ~(t15 | 0x10 | input);
                        int t20 = (t18 & t19 | t18 ^ t19) * 988;
                        int t21 = ~(~0x10 & t17 | 0xffffffef ^ t17) | ~(t17 & input | t17 ^ input);
                        int t22 = 0x10 | notInput;
                        int t23 = ~(t15 & t22 | t22 ^ t15);
                        int t24 = (t23 & t21 | t21 ^ t23) * 988
                                + ((t16 & t20) + (t16 | t20) - ~((t17 ^ 0x10 | t17 & 0x10) * -988) - 1);
                        int t25 = t24 * 522;
                        int t26 = -(-(salt * -520));
                        int t27 = ~(notInput ^ salt | notInput & salt);
                        int t28 = (t27 & t24 | t24 ^ t27) * -1042 + ((t25 ^ t26) + ((t25 & t26) << 1));
                        int t29 = -(-((salt ^ input | salt & input) * 521));
                        int t30 = (t28 & t29) + (t28 | t29);
                        int t31 = ~t24;
                        int t32 = ~salt;
                        int t33 = ~(t32 & t31 | t31 ^ t32);
                        int t34 = ~(t31 & input | t31 ^ input);
                        int t35 = t34 & t33 | t33 ^ t34;
                        int t36 = t24 | notInput;
                        int t37 = ~(t36 & salt | t36 ^ salt);
                        int t38 = (t37 & t35 | t35 ^ t37) * 521;
                        int t39 = (t30 ^ t38) + ((t38 & t30) << 1);
                        int t40 = t39 << 13 ^ t39;
                        int t41 = t40 >>> 17;
                        int t42 = (t40 | t41) & ~(t40 & t41);
                        int t43 = t42 << 5;
                        fourth[0] = (t42 | t43) & ~(t42 & t43);
                        return result;
                    }
                }
            }
        } catch (Throwable e) {}

        // Fallback result: slot 2 keeps input unchanged, while a match stores input ^ 1, so the
        // two cases always differ in the low bit.
        Object[] result = new Object[4];
        int[] first = new int[1];
        result[0] = first;
        int[] third = new int[1];
        result[2] = third;
        int[] fourth = new int[1];
        result[3] = fourth;
        first[0] = input;
        third[0] = input;
        result[1] = null;
        int notInput = ~input;
        // This hash mixes only input, salt and constants, so unlike the null-context branch it
        // does not read the free heap size.
        int t3 = (~(input | 0xb17a7956) | 0x90124912) * 49
                + ((~(0xdc97c93b | notInput) | 0xb17a7956 | ~(0x236836c4 | input)) * -49
                + ((~(0xb17a7956 | notInput) | 0x4c858029) * 98 + 700623935));
        int t4 = t3 * 375;
        int t5 = -(-(salt * -747));
        int t6 = ~t3;
        int t7 = ~(t6 ^ salt | t6 & salt);
        int t8 = ~(notInput ^ t3 | notInput & t3);
        int t9 = (t7 & t8 | t7 ^ t8) * -374 + ((t4 ^ t5) + ((t4 & t5) << 1));
        int t10 = ~salt;
        int t11 = -(-(~(t10 ^ t3 | t10 & t3) * 748));
        int t12 = (t9 & t11) + (t9 | t11);
        int t13 = ~(t10 & t6 | t6 ^ t10);
        int t14 = ~(t3 | notInput);
        int t15 = (t14 & t13 | t13 ^ t14) * 374;
        int t16 = (t12 ^ t15) + ((t15 & t12) << 1);
        int t17 = t16 << 13 ^ t16;
        int t18 = t17 >>> 17;
        // ~a & b | ~b & a is a ^ b; written differently from the other branches, it is the same
        // xorshift step.
        int t19 = ~t17 & t18 | ~t18 & t17;
        int t20 = t19 << 5;
        fourth[0] = (t19 | t20) & ~(t19 & t20);
        return result;
    }

    public static void initKey() {
        // decodeBytes indexes key only when asked for more than one char, so calls with count 0 do
        // not depend on this array's contents.
        key = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable object is
        // thrown as is; T is inferred as an unchecked type at each call site, which removes the
        // need for a throws clause, and the RuntimeException return type lets callers write throw
        // sneakyThrow(t) so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Declared after the first static block, so this null initializer runs before the second
     * block, where initKeyBytes replaces it; moving initKeyBytes earlier would let this line reset
     * it.
     */
    public static byte[] keyBytes = null;
    /**
     * Counters shared by decodeInto and decodeRotated, each updated as (other + constant) % 128
     * and so kept within 0 to 127.
     */
    public static int stepCounter;
    public static int currentState;
    /**
     * longKey, intKey and charKey are each xored with the same 64-bit constant in decodeInto and
     * folded into every output char.
     */
    public static final long longKey;
    public static final int intKey;
    public static final char charKey;
    /**
     * Passed as the second argument of the per-character helper in decodeRotated.
     */
    public static final int intMask;

    static {
        initKeyBytes();
        stepCounter = 0;
        currentState = 1;
        longKey = -8233799196330309486L;
        intKey = 1725286546;
        charKey = '\ubc4f';
        intMask = 1125199075;
    }

    /**
     * The array has 1 - count*4 entries, so count 0 gives one char, base + 102 when keyBytes is
     * set; each later char subtracts the next key byte, starting at index 4 - start*2. With
     * keyBytes null the first value becomes 3 - start*2 + count*4 and base is ignored. Every call
     * in this class passes 0 as count, so the key is never indexed.
     */
    public static String buildString(byte start, byte base, int count) {
        int scaled = count * 4;
        int keyIndex = 3 - start * 2;
        int value = base + 102;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] key = keyBytes;
        int pos;
        if (key == null) {
            pos = 0;
            value = keyIndex + -last;
        } else {
            pos = 0;
        }
        while (true) {
            keyIndex++;
            bytes[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(bytes, 0);
            }
            byte delta = key[keyIndex];
            pos = next;
            value += -delta;
        }
    }

    // Decodes an obfuscated string into out[0], mixing each character through reflectively resolved helpers.
    public static void decodeInto(char keySalt, int mirrorSalt, String data, String key, Object[] out) {
        // Failures, including helper exceptions unwrapped below, leave through rethrow with their
        // original type.
        try {
            // The parameter key shadows the static byte array of the same name; here it is the
            // text whose chars seed the key table.
            char[] keyChars = (char[]) key.toCharArray();
            char[] mirrorChars = (char[]) "".toCharArray();
            char[] input = data.toCharArray();
            stepCounter = (currentState + 17) % 128;
            DecodeState cursor = new DecodeState();
            int keyLength = keyChars.length;
            // Working copies of the key and mirror chars receive the salts and the per-step writes
            // below.
            char[] keyCopy = new char[keyLength];
            int mirrorLength = mirrorChars.length;
            char[] mirrorCopy = new char[mirrorLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(mirrorChars, 0, mirrorCopy, 0, mirrorLength);
            // keySalt is xored into the first key char, so one key text yields different output
            // for each call site's salt.
            keyCopy[0] ^= keySalt;
            mirrorCopy[2] += (char) mirrorSalt;
            int dataLength = input.length;
            char[] result = new char[dataLength];
            cursor.position = 0;
            // cursor.position advances only at the end of each successful step in this method, not
            // inside a helper.
            while (cursor.position < dataLength) {
                stepCounter = (currentState + 1) % 128;
                Throwable error;
                // Each helper call sits in this labeled block; a catch breaks out of it with error
                // set, and success ends in continue, so the unwrap-and-rethrow code after the
                // block runs only on failure.
                failure: {
                    int mirrorIndex;
                    int keyIndex;
                    try {
                        Object[] args = {cursor};
                        Object method = MethodCache.lookup(528238139);
                        if (method == null) {
                            method = MethodCache.resolve(85 - android.os.Process.getGidForName(""),
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 55625),
                                    423 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 1305018968, "",
                                    new Class[]{Object.class});
                        }
                        // mirrorIndex and keyIndex come from two helpers given only the cursor, so
                        // they can depend on position and on fields set by earlier steps.
                        mirrorIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {cursor};
                        Object method2 = MethodCache.lookup(-1013236775);
                        if (method2 == null) {
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int lookupStart = 53 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                            char lookupChar = (char) (55222 - android.os.Process.getGidForName(""));
                            int lookupEnd = Color.blue(0) + 3269;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method2 = MethodCache.resolve(lookupStart, lookupChar, lookupEnd, -1859223622,
                                    buildString(zero, (byte) (zeroCopy + 1), zeroCopy), new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    // The key char at position % 4 is multiplied by 32718; positions 0, 4 and 8
                    // all use key slot 0, so this step reads only the first four key chars.
                    int rotated = keyCopy[cursor.position % 4] * 32718;
                    char mirrorChar = mirrorCopy[mirrorIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) mirrorChar;
                        args[1] = rotated;
                        args[0] = cursor;
                        Object method = MethodCache.lookup(-523427508);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int lookupStart = 52 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            char lookupChar = (char) (AndroidCharacter.getMirror('0') + 41995);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int lookupEnd = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 2308;
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = MethodCache.resolve(lookupStart, lookupChar, lookupEnd, -1300732625, "", types);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    // The second mixing step combines the key char at keyIndex with the same
                    // mirror char, and its Character result overwrites mirror slot keyIndex, so
                    // later positions see the updated table.
                    int rotatedKey = keyCopy[keyIndex] * 32718;
                    char mirrorChar2 = mirrorCopy[mirrorIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) mirrorChar2;
                        args[0] = rotatedKey;
                        Object method = MethodCache.lookup(1175171274);
                        if (method == null) {
                            int lookupStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 52;
                            char lookupChar = (char) (58885 - TextUtils.indexOf("", "", 0, 0));
                            int lookupEnd = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6886;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String name = buildString(zero, (byte) zeroCopy, zeroCopy);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = MethodCache.resolve(lookupStart, lookupChar, lookupEnd, 348058793, name, types);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failure;
                    }
                    mirrorCopy[keyIndex] = mixed;
                    // The key slot at keyIndex is replaced by cursor.keyChar, and the same value
                    // is xored into the output char.
                    char next = keyCopy[keyIndex] = cursor.keyChar;
                    int position = cursor.position;
                    // The xor chain is computed as a long and then narrowed to char, so only the
                    // low 16 bits of each constant term affect the output.
                    result[position] = (char) (int) (next ^ input[position] ^ (longKey ^ 0x8dbbab4166d5c892L)
                            ^ (int) (intKey ^ 0x8dbbab4166d5c892L) ^ (char) (int) (charKey ^ 0x8dbbab4166d5c892L));
                    cursor.position = position + 1;
                    continue;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The result has exactly data.length chars, one per input char.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a shifted string into out[0], optionally rotating it left by "left" and reversing it.
    public static void decodeRotated(int left, int right, int length, String base, boolean reverse, Object[] out) {
        try {
            int state = currentState + 113;
            stepCounter = state % 128;
            if (state % 2 != 0) {
                base.toCharArray();
                throw null;
            }
            char[] chars = (char[]) base.toCharArray();
            DecodeState cursor = new DecodeState();
            // buf holds length chars; length must not exceed base.length, because each position
            // reads chars[position].
            char[] buf = new char[length];
            cursor.position = 0;
            Throwable error;
            // Labeled so the reversal loop below can leave both loops at once on a helper failure
            // and reach the shared unwrap code after this loop.
            decode: while (true) {
                int position = cursor.position;
                if (position >= length) {
                    // Left rotation by left positions: with length 5 and left 2, abcde becomes
                    // cdeab, the first two chars moving to the end; left must not exceed length or
                    // the copies run out of bounds.
                    if (left > 0) {
                        cursor.shift = left;
                        char[] copy = new char[length];
                        System.arraycopy(buf, 0, copy, 0, length);
                        int shift = cursor.shift;
                        System.arraycopy(copy, 0, buf, length - shift, shift);
                        int shift2 = cursor.shift;
                        System.arraycopy(copy, shift2, buf, 0, length - shift2);
                    }
                    // Reversal restarts cursor.position at 0 and, like the decode loop, relies on
                    // the helper to advance it; reversed[i] takes buf[length - 1 - i], and
                    // rotation happens before reversal.
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.position = 0;
                        while (true) {
                            int index = cursor.position;
                            if (index >= length) {
                                buf = reversed;
                                break;
                            }
                            reversed[index] = buf[length - index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = MethodCache.lookup(-2009915307);
                                if (method == null) {
                                    method = MethodCache.resolve(70
                                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 19666),
                                            1905 - TextUtils.lastIndexOf("", '0', 0), -628726730, "",
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(buf);
                    return;
                }
                // currentState changes on every decoded char, so both counters end up depending on
                // how many chars were processed.
                currentState = (stepCounter + 117) % 128;
                // Each char is first shifted by right, with cursor.current recording the raw base
                // char; the shifted value then goes to the helper with intMask, and its Character
                // result replaces the slot.
                char shifted = buf[position] = (char) (right + (cursor.current = chars[position]));
                int mask = intMask;
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = mask;
                    args[0] = (int) shifted;
                    Object method = MethodCache.lookup(1226238903);
                    if (method == null) {
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int lookupStart = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 49;
                        char lookupChar = (char) (35724 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int lookupEnd = 2878 - (ViewConfiguration.getEdgeSlop() >> 16);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        String name = buildString(zero, (byte) (zeroCopy | 0x12), zeroCopy);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = MethodCache.resolve(lookupStart, lookupChar, lookupEnd, 463712212, name, types);
                    }
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                buf[position] = mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = MethodCache.lookup(-2009915307);
                    if (method == null) {
                        float friction = ViewConfiguration.getScrollFriction();
                        method = MethodCache.resolve((friction > 0.0F ? 1
                                : friction == 0.0F ? 0 : -1) + 69,
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 19667),
                                1954 - AndroidCharacter.getMirror('0'), -628726730, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Success continues the decode loop; a caught failure sets error and the break
                    // below leaves it.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Reached only through a break with error set: the helper's own exception is rethrown
            // when reflection wrapped it, otherwise error itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initKeyBytes() {
        // buildString indexes keyBytes only past its first char, which no call in this class
        // requests.
        keyBytes = new byte[]{};
    }

    /**
     * Same check as probeContext, with seed in the role of input and an extra length that enters
     * the hashes; names are decoded with decodeInto and decodeRotated instead.
     */
    public static Object[] buildValues(Context context, int seed, int length) {
        if (context == null) {
            Object[] result = new Object[4];
            int[] primary = new int[1];
            result[0] = primary;
            int[] secondary = new int[1];
            result[2] = secondary;
            result[3] = new int[1];
            primary[0] = seed;
            secondary[0] = seed;
            result[1] = null;
            int tid = android.os.Process.myTid();
            int t2 = ~(0xfc14ff64 | tid);
            int t3 = ~tid;
            // The thread id and constants are combined through Arith.Ops.mix together with length,
            // and the result then passes through the xorshift below.
            int hash = Arith.Ops.mix(~(t3 | 0x93ff43bf) | (~(0xfdfdff6d | tid) | ~(0xfe16fff6 | t3)), 140,
                    (t2 | ~(0x91fd432d | tid)) * 140 + ((0x1e90009 | t2) * -280 + 1827852121), length);
            int t5 = hash << 13;
            int t6 = (hash | t5) & ~(hash & t5);
            // Shifts bind tighter than xor, so this is t6 ^ (t6 >>> 17).
            int t7 = t6 ^ t6 >>> 17;
            int t8 = t7 << 5;
            ((int[]) result[3])[0] = ~t7 & t8 | ~t8 & t7;
            return result;
        }
        try {
            // Every name below is written by decodeInto or decodeRotated into a one-slot array;
            // salts, shifts and lengths come from platform calls on fixed inputs, constants and
            // seed.
            int t2 = ViewConfiguration.getFadingEdgeLength() >> 16;
            char mirror = AndroidCharacter.getMirror('0');
            int t3 = mirror * 367;
            int t4 = (mirror ^ 0xffffffd0 | mirror & ~0x2f) * -366 + ((t3 & ~0x44cf) + (t3 | 0xffffbb30));
            int t5 = -(-((~(0x2f ^ seed | 0x2f & seed) | mirror) * -366));
            int t6 = ~mirror;
            int t7 = ~(t6 & ~0x2f | t6 ^ 0xffffffd0);
            int t8 = ~(0x2f | mirror | seed);
            Object[] typeName = new Object[1];
            decodeInto((char) ((t7 & t8 | t7 ^ t8) * 366 + ((t4 & t5) + (t4 | t5))), t2,
                    "",
                    "", typeName);
            // As in probeContext, the typed two-element array rejects candidates of any other
            // class.
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) typeName[0]), 2);
            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int t9 = packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1;
            int t10 = (t9 & 0x2b2988a) + (t9 | 0x2b2988a);
            int t11 = -Color.red(0);
            int t12 = ~t11;
            int t13 = ~(t12 ^ 0xffff2208 | t12 & ~0xddf7);
            int notSeed = ~seed;
            int t15 = 0xffff2208 ^ notSeed | ~0xddf7 & notSeed;
            int t16 = ~t15;
            int t17 = t13 ^ t16 | t13 & t16;
            int t18 = t11 | 0xddf7;
            int t19 = ~(t18 ^ seed | t18 & seed);
            int t20 = 0xddf7 & t11 | t11 ^ 0xddf7;
            // x - ~-(-y) - 1 is x + y, because -(-y) is y and ~y is -y - 1.
            int t21 = t20 * -252 + (t11 * 253 + 14376219 - ~-(-((t17 ^ t19 | t17 & t19) * -252)) - 1);
            int t22 = -(-((~(t20 & seed | t20 ^ seed) | ~(t11 | t15)) * 252));
            Object[] firstValue = new Object[1];
            // ((a | b) << 1) - (b ^ a) is a + b, so the key salt is t21 + t22 narrowed to a char.
            decodeInto((char) (((t21 | t22) << 1) - (t22 ^ t21)), t10,
                    "",
                    "", firstValue);
            String firstArg = (String) firstValue[0];
            Object firstExpected;
            try {
                Object[] ctorArgs = {firstArg};
                int blue = Color.blue(0);
                int t23 = -(-TextUtils.lastIndexOf("", '0'));
                Object[] ctorType = new Object[1];
                decodeInto((char) ((t23 & 1) + (t23 | 1)), blue,
                        "",
                        "", ctorType);
                // The decoded class must declare a constructor taking one String, which receives
                // the first decoded value.
                firstExpected = Class.forName((String) ctorType[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[0] = firstExpected;
            int blue = Color.blue(0);
            int t23 = ~(0xfffffffa ^ blue | ~5 & blue);
            int t24 = ~(seed | 5);
            int t25 = (t23 & t24 | t23 ^ t24) * -196 + (blue * -391 - 975);
            int t26 = (blue | 5) * 392;
            int t27 = (~(~blue | 0xfffffffa) | ~(seed ^ 5 | seed & 5)) * 196 + ((t25 ^ t26) + ((t26 & t25) << 1));
            long uptime = SystemClock.uptimeMillis();
            // 156 - ~-s is 157 - s for the uptime signum s, so right is 158, 157 or 156 for s of
            // -1, 0 or 1.
            int t28 = 156 - ~-(uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
            // The byte cast keeps only the low eight bits of the meta-state mask, sign-extended,
            // before negation.
            int t29 = -(byte) KeyEvent.getModifierMetaStateMask();
            int t30 = t29 * 989;
            int t31 = 0xffffffe1 | notSeed;
            int t32 = ~(t31 & t29 | t31 ^ t29);
            int t33 = t29 ^ 0x1e | t29 & 0x1e;
            int t34 = ~(t33 & seed | t33 ^ seed);
            int t35 = (t32 & t34 | t32 ^ t34) * 988 + ((t30 ^ 0xffff8c56) + ((t30 & ~0x73a9) << 1))
                    - ~-(-((t29 ^ 0xffffffe1 | t29 & ~0x1e) * -988)) - 1;
            int t36 = ~t29;
            int t37 = ~(t36 & ~0x1e | t36 ^ 0xffffffe1);
            int t38 = ~(~0x1e & seed | 0xffffffe1 ^ seed);
            int t39 = t38 & t37 | t37 ^ t38;
            int t40 = t29 | notSeed;
            int t41 = ~(t40 & 0x1e | t40 ^ 0x1e);
            int t42 = (t41 & t39 | t39 ^ t41) * 988;
            Object[] secondValue = new Object[1];
            // decodeRotated receives left t27, right t28 and length t35 + t42, and reverses the
            // result because the flag is true.
            decodeRotated(t27, t28, ((t35 | t42) << 1) - (t42 ^ t35),
                    "",
                    true, secondValue);
            String secondArg = (String) secondValue[0];
            Object secondExpected;
            try {
                Object[] ctorArgs = {secondArg};
                int deadChar = KeyEvent.getDeadChar(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                int t43 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                Object[] ctorType = new Object[1];
                decodeInto((char) ((t43 & 1) + (t43 | 1)), deadChar,
                        "",
                        "", ctorType);
                secondExpected = Class.forName((String) ctorType[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = secondExpected;
            Object provider;
            try {
                int t43 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15;
                int t44 = AndroidCharacter.getMirror('0') + 124;
                float pointLength = PointF.length(0.0F, 0.0F);
                int t45 = -(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                int t46 = t45 * 592 - 13570;
                int t47 = ~t45;
                int t48 = -(-(~(t47 | 0x17) * -1182));
                int t49 = (t46 & t48) + (t46 | t48);
                int t50 = (~(t45 & 0x17 | t45 ^ 0x17) | ~(t47 ^ 0xffffffe8 | t47 & ~0x17 | notSeed)) * -591;
                Object[] className = new Object[1];
                decodeRotated(t43, t44, (seed | t47 | 0xffffffe8) * 591 + (((t49 | t50) << 1) - (t50 ^ t49)),
                        "",
                        false, className);
                Class<?> contextType = Class.forName((String) className[0]);
                int t51 = 1329253818 - ~ExpandableListView.getPackedPositionChild(0L);
                float minVolume = AudioTrack.getMinVolume();
                int t52 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] methodName = new Object[1];
                decodeInto((char) ((t52 ^ 0x1339) + ((t52 & 0x1339) << 1)), t51,
                        "",
                        "", methodName);
                // A no-argument method of the decoded type called on context gives provider, the
                // receiver of the two-argument call below.
                provider = contextType.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object nameValue;
            try {
                float minVolume = AudioTrack.getMinVolume();
                int t43 = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                int t44 = (t43 & 0xf) + (t43 | 0xf);
                int t45 = ViewConfiguration.getTapTimeout() >> 16;
                int t46 = (t45 & 0xac) + (t45 | 0xac);
                int t47 = -TextUtils.getOffsetAfter("", 0);
                int t48 = t47 * -375 - 8625;
                int t49 = ~t47;
                int t50 = ~(t49 | 0xffffffe8);
                int t51 = ~(t47 ^ 0x17 | t47 & 0x17);
                int t52 = (t50 & seed | seed ^ t50 | t51) * 376;
                int t53 = (t48 & t52) + (t48 | t52);
                int t54 = ~(t47 & notSeed | notSeed ^ t47);
                int t55 = (t54 & t51 | t54 ^ t51) * -376;
                int t56 = (t53 & t55) + (t55 | t53);
                int t57 = (~(t49 ^ seed | t49 & seed) | 0x17) * 376;
                Object[] className = new Object[1];
                decodeRotated(t44, t46, (t56 ^ t57) + ((t57 & t56) << 1),
                        "",
                        false, className);
                Class<?> contextType = Class.forName((String) className[0]);
                int t58 = 10 - ~View.MeasureSpec.getSize(0);
                int t59 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                int t60 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                int t61 = t60 * -830;
                int t62 = ~0xe & t60 | 0xfffffff1 ^ t60;
                int t63 = ~t60;
                int t64 = ~(t63 & notSeed | t63 ^ notSeed);
                int t65 = ~(t60 & seed | t60 ^ seed);
                int t66 = t65 & t64 | t64 ^ t65;
                int t67 = ~(seed ^ 0xe | seed & 0xe);
                Object[] methodName = new Object[1];
                decodeRotated(t58, (t59 & 0xaa) + (t59 | 0xaa),
                        ~(t62 & seed | t62 ^ seed) * -1662 + (((t61 | 0x2d80) << 1) - (t61 ^ 0x2d80)
                        - ~((~(~0xe & notSeed | 0xfffffff1 ^ notSeed) | ~(t60 ^ 0xe | t60 & 0xe | seed)) * -831) - 1)
                        - ~((t66 & t67 | t66 ^ t67) * 831) - 1,
                        "", false, methodName);
                // nameValue becomes the first argument of the provider call, paired with 64 in
                // infoArgs.
                nameValue = contextType.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object info;
            try {
                Object[] infoArgs = new Object[2];
                infoArgs[1] = 64;
                infoArgs[0] = nameValue;
                int t43 = -(android.os.Process.getThreadPriority(0) + 20 >> 6);
                int t44 = (t43 & 5) + (t43 | 5);
                int t45 = -Gravity.getAbsoluteGravity(0, 0);
                int t46 = ~t45;
                int t47 = ~(t46 ^ notSeed | t46 & notSeed);
                int t48 = ~(0xffffff56 ^ seed | ~0xa9 & seed);
                int t49 = ~(t46 | 0xffffff56);
                int t50 = ~(t46 & seed | t46 ^ seed);
                // Both subtracted terms use x - ~y - 1, which adds y, so t51 is a plain sum of the
                // four products.
                int t51 = t45 * -433 - 36504 - ~((t47 & t48 | t47 ^ t48) * 217) - 1
                        - ~-(-((t50 & t49 | t49 ^ t50) * 217)) - 1;
                int t52 = -(-((t45 | ~(0xffffff56 ^ notSeed | ~0xa9 & notSeed)) * 217));
                int t53 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                int runtimeSeed = SeedProvider.next();
                int t54 = t53 * -300;
                int t55 = (t54 ^ 0x26ee) + ((t54 & 0x26ee) << 1);
                int t56 = t53 ^ 0x21 | t53 & 0x21;
                int t57 = ~(t56 & runtimeSeed | t56 ^ runtimeSeed) * -301;
                int t58 = ~(0xffffffde | runtimeSeed);
                int t59 = ~(~runtimeSeed | t53);
                int t60 = ~t53;
                Object[] className = new Object[1];
                decodeRotated(t44, (t51 ^ t52) + ((t52 & t51) << 1),
                        (t58 & t59 | t58 ^ t59) * -301 + ((t55 & t57) + (t57 | t55))
                        - ~-(-((~(t60 & runtimeSeed | t60 ^ runtimeSeed) | 0xffffffde) * 301)) - 1,
                        "",
                        true, className);
                Class<?> providerType = Class.forName((String) className[0]);
                float complexFloat = TypedValue.complexToFloat(0);
                int t61 = complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1;
                float friction = ViewConfiguration.getScrollFriction();
                // This local char key shadows the static byte array named key; it is only the salt
                // for decodeInto.
                char key = (char) (29871 - ~(friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
                Object[] methodName = new Object[1];
                decodeInto(key, t61, "",
                        "", methodName);
                // The decoded method takes (String, int), so nameValue must be a String and
                // provider an instance of the decoded type, or the call throws and the check falls
                // back.
                info = providerType.getMethod((String) methodName[0], String.class, int.class).invoke(provider, infoArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int t43 = -(-View.combineMeasuredStates(0, 0));
            int t44 = (t43 & 2) + (t43 | 2);
            int t45 = -View.resolveSize(0, 0);
            int t46 = t45 * 758;
            int t47 = (t45 | notSeed) * -757 + ((t46 ^ 0xfffe0fe0) + ((t46 & ~0x1f01f) << 1));
            int t48 = ~(0xffffff57 ^ t45 | ~0xa8 & t45 | seed) * 1514;
            int t49 = ~t45;
            int t50 = t45 & 0xa8 | t45 ^ 0xa8;
            int t51 = ((t47 | t48) << 1) - (t47 ^ t48)
                    - ~-(-((~(t50 & seed | t50 ^ seed) | (~(t49 & ~0xa8 | t49 ^ 0xffffff57) | ~(0xffffff57 | notSeed))) * 757))
                    - 1;
            long uptime2 = SystemClock.uptimeMillis();
            int t52 = uptime2 < 0L ? -1 : uptime2 == 0L ? 0 : 1;
            int t53 = t52 * -830;
            int t54 = (t53 & 0x5e40) + (t53 | 0x5e40);
            int t55 = ~(~0x1d & notSeed | 0xffffffe2 ^ notSeed);
            int t56 = ~(t52 | 0x1d | seed);
            int t57 = -(-((t55 & t56 | t55 ^ t56) * -831));
            int t58 = ~0x1d & t52 | 0xffffffe2 ^ t52;
            int t59 = ~(t58 & seed | t58 ^ seed) * -1662 + ((t54 & t57) + (t57 | t54));
            int t60 = ~t52;
            int t61 = ~(t60 & notSeed | t60 ^ notSeed);
            int t62 = ~(t52 & seed | t52 ^ seed);
            int t63 = t62 & t61 | t61 ^ t62;
            int t64 = ~(seed | 0x1d);
            int t65 = (t63 & t64 | t63 ^ t64) * 831;
            Object[] infoClassName = new Object[1];
            decodeRotated(t44, t51, ((t59 | t65) << 1) - (t65 ^ t59),
                    "",
                    true, infoClassName);
            Class<?> infoType = Class.forName((String) infoClassName[0]);
            int t66 = ViewConfiguration.getLongPressTimeout() >> 16;
            float maxVolume = AudioTrack.getMaxVolume();
            int t67 = -(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            int runtimeSeed = SeedProvider.next();
            int t68 = ~t67;
            int t69 = (t68 & 1 | t68 ^ 1) * 160 + (t67 * -159 - 159);
            int t70 = ~runtimeSeed;
            int t71 = (~(t70 ^ t67 | t70 & t67) | ~(t67 ^ 1 | t67 & 1)) * -160;
            int t72 = ((t69 | t71) << 1) - (t71 ^ t69);
            int t73 = ~(t70 & ~1 | 0xfffffffe ^ t70);
            int t74 = (t67 & t73 | t67 ^ t73) * 160;
            Object[] fieldName = new Object[1];
            decodeInto((char) ((t72 ^ t74) + ((t74 & t72) << 1)), t66,
                    "", "", fieldName);
            // entries is read through getField, so the field must be public; a null value makes
            // entries.length throw, which also leads to the fallback.
            Object[] entries = (Object[]) infoType.getField((String) fieldName[0]).get(info);
            int entryCount = entries.length;
            // (index ^ 1) + ((index & 1) << 1) is index + 1: index 1 gives 0 + 2 = 2, and index 2
            // gives 3 + 0 = 3.
            for (int index = 0; index < entryCount; index = (index ^ 1) + ((index & 1) << 1)) {
                Object entry = entries[index];
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int t76 = 1242695520 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                // 4372 - ~b is 4373 + b, since ~b is -b - 1.
                char key = (char) (4372 - ~ImageFormat.getBitsPerPixel(0));
                Object[] factoryArgValue = new Object[1];
                decodeInto(key, t76, "", "", factoryArgValue);
                String factoryArg = (String) factoryArgValue[0];
                Object factory;
                try {
                    Object[] factoryArgs = {factoryArg};
                    int t77 = -(-(ViewConfiguration.getTouchSlop() >> 8));
                    int lastIndex = TextUtils.lastIndexOf("", '0', 0, 0);
                    Object[] factoryClassName = new Object[1];
                    decodeInto((char) ((lastIndex ^ 1) + ((lastIndex & 1) << 1)),
                            (t77 ^ 0x9e66ea4a) + ((t77 & 0x9e66ea4a) << 1),
                            "",
                            "", factoryClassName);
                    Class<?> factoryType = Class.forName((String) factoryClassName[0]);
                    float complexFloat = TypedValue.complexToFloat(0);
                    int t78 = -(complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1);
                    int t79 = t78 * -559 - 1723132996;
                    int t80 = -(-(~(notSeed ^ t78 | notSeed & t78) * -560));
                    int t81 = 0xc63abb83 & t78 | 0xc63abb83 ^ t78;
                    int t82 = ~t78;
                    char priorityKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] methodName = new Object[1];
                    decodeInto(priorityKey, ~(t81 & seed | t81 ^ seed) * -560 + (((t79 | t80) << 1) - (t79 ^ t80))
                            - ~((~(t82 ^ 0x39c5447c | t82 & 0x39c5447c) | ~(notSeed ^ 0x39c5447c | 0x39c5447c & notSeed)) * 560)
                            - 1, "",
                            "", methodName);
                    // The factory is returned by a public static method taking one String, invoked
                    // with a null receiver.
                    factory = factoryType.getMethod((String) methodName[0], String.class).invoke(null, factoryArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] encoded;
                try {
                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int t77 = -(zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                    int entrySeed = SeedProvider.next();
                    int t78 = t77 * 302;
                    int t79 = (t78 & 0xbc7) + (t78 | 0xbc7);
                    int t80 = ~t77;
                    int t81 = ~entrySeed;
                    int t82 = ~(t80 ^ t81 | t80 & t81);
                    int t83 = -(-((t82 ^ 5 | t82 & 5) * -602));
                    int t84 = ~(t80 | 0xfffffffa);
                    int t85 = ~(entrySeed & t80 | t80 ^ entrySeed);
                    int t86 = t77 & t81 | t81 ^ t77;
                    int t87 = (~(t86 & 5 | t86 ^ 5) | (t85 & t84 | t84 ^ t85)) * -301 + ((t79 & t83) + (t79 | t83));
                    int t88 = -(-(~(t81 ^ 5 | t81 & 5) * 301));
                    int t89 = 169 - ~-TextUtils.indexOf("", '0');
                    int t90 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 28;
                    Object[] entryClassName = new Object[1];
                    decodeRotated((t87 & t88) + (t87 | t88), t89, t90,
                            "",
                            true, entryClassName);
                    Class<?> entryType = Class.forName((String) entryClassName[0]);
                    int t91 = -TextUtils.lastIndexOf("", '0', 0);
                    int t92 = -View.resolveSizeAndState(0, 0, 0);
                    int t93 = 9 - ~-MotionEvent.axisFromString("");
                    Object[] methodName = new Object[1];
                    decodeRotated((t91 ^ 3) + ((t91 & 3) << 1), (t92 & 0xae) + (t92 | 0xae), t93,
                            "", false, methodName);
                    // encoded is the byte array returned by a no-argument method of the decoded
                    // entry type, called on the current entry.
                    encoded = (byte[]) entryType.getMethod((String) methodName[0], null).invoke(entry, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                int expectedIndex;
                try {
                    Object[] parseArgs = {stream};
                    int t78 = -1637422519 - ~-(-TextUtils.indexOf("", "", 0));
                    char defaultKey = (char) View.getDefaultSize(0, 0);
                    Object[] factoryClassName = new Object[1];
                    decodeInto(defaultKey, t78,
                            "",
                            "", factoryClassName);
                    Class<?> factoryType = Class.forName((String) factoryClassName[0]);
                    int t79 = -Color.red(0);
                    int t80 = t79 * -661;
                    int t81 = ~t79;
                    int t82 = ~(0x54ae41b1 & t81 | t81 ^ 0x54ae41b1);
                    int t83 = ~(t79 ^ seed | t79 & seed);
                    int t84 = ~(seed ^ 0xab51be4e | seed & 0xab51be4e);
                    int t85 = ~(t81 & 0xab51be4e | t81 ^ 0xab51be4e);
                    int t86 = ~(t79 & 0x54ae41b1 | 0x54ae41b1 ^ t79);
                    int t87 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    Object[] methodName = new Object[1];
                    decodeInto((char) (((t87 | 0x6690) << 1) - (t87 ^ 0x6690)),
                            (t82 & notSeed | notSeed ^ t82) * 1324 + ((t80 ^ 0xa5efa09a) + ((t80 & 0xa5efa09a) << 1))
                            - ~((t83 ^ t84 | t83 & t84) * -1324) - 1 - ~-(-((t86 & t85 | t85 ^ t86) * 662)) - 1,
                            "",
                            "", methodName);
                    // parsed comes from the factory's method that takes an InputStream, fed the
                    // entry's bytes.
                    parsed = factoryType.getMethod((String) methodName[0], InputStream.class).invoke(factory, parseArgs);
                    // Reset for every entry so both candidates are compared with each parsed
                    // object.
                    expectedIndex = 0;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                for (; expectedIndex < 2; expectedIndex++) {
                    Object candidate = expected[expectedIndex];
                    Object actual;
                    try {
                        int t78 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int t79 = ViewConfiguration.getFadingEdgeLength() >> 16;
                        int t80 = ~t79;
                        int t81 = ~(t80 ^ notSeed | t80 & notSeed);
                        int t82 = ~(~0xa6 & seed | 0xffffff59 ^ seed);
                        int t83 = ~(notSeed ^ 0xa6 | notSeed & 0xa6);
                        int t84 = ~(t80 & seed | t80 ^ seed);
                        int t85 = ~(t79 | notSeed);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        // 33 - ~s is 34 + s for the signum s of the converted degrees.
                        int t86 = 33
                                - ~(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        Object[] parsedClassName = new Object[1];
                        decodeRotated(((t78 | 1) << 1) - (t78 ^ 1),
                                (t85 & t84 | t84 ^ t85) * 575 + ((t83 & t82 | t82 ^ t83) * -575
                                + ((t81 & t82 | t81 ^ t82) * 1150 + (t79 * -574 - 95284))), t86,
                                "",
                                true, parsedClassName);
                        Class<?> parsedType = Class.forName((String) parsedClassName[0]);
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int t87 = -665195783 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                        char groupKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                        Object[] methodName = new Object[1];
                        decodeInto(groupKey, t87,
                                "",
                                "", methodName);
                        // actual is a no-argument property of parsed, compared with the candidate
                        // through equals below.
                        actual = parsedType.getMethod((String) methodName[0], null).invoke(parsed, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (candidate.equals(actual)) {
                        Object[] result = new Object[4];
                        int[] primary = new int[1];
                        result[0] = primary;
                        int[] secondary = new int[1];
                        result[2] = secondary;
                        int[] hashHolder = new int[1];
                        result[3] = hashHolder;
                        primary[0] = seed;
                        // seed ^ 1 flips the low bit, so seed 10 gives 11.
                        secondary[0] = seed ^ 1;
                        result[1] = null;
                        int t78 = (~(0xf1df2a26 | notSeed) | 0xc201049 | ~(0x9e33ddfb | seed)) * 497
                                + ((~(0xfdff3a6f | seed) | ~(0x9e33ddfb | notSeed)) * 497 + 652249440);
                        int t79 = -(-(t78 * -493));
                        int t80 = ~t78;
                        int t81 = t78 ^ 0xffffffef | t78 & ~0x10;
                        int t82 = ~(t80 & ~0x10 | 0xffffffef ^ t80);
                        int t83 = ~(notSeed ^ t78 | notSeed & t78);
                        int t84 = t82 & t83 | t82 ^ t83;
                        int t85 = ~(t78 | 0x10);
                        // length - ~x - 1 is length + x, so length joins this match hash by plain
                        // addition.
                        int hash = length - ~((t84 & t85 | t84 ^ t85) * 494 + ((t81 & notSeed | t81 ^ notSeed) * 494
                                + (((0x1ef0 | t79) << 1) - (t79 ^ 0x1ef0) - ~-(-((t80 ^ 0x10 | t80 & 0x10) * -988)) - 1)))
                                - 1;
                        int t87 = hash << 13;
                        int t88 = ~hash & t87 | ~t87 & hash;
                        int t89 = t88 >>> 17;
                        int t90 = ~t88 & t89 | ~t89 & t88;
                        int t91 = t90 << 5;
                        hashHolder[0] = (t90 | t91) & ~(t90 & t91);
                        return result;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure falls through to the fallback result below.
        }
        // Unlike probeContext's fallback, this one reads the free heap size, and both seed and
        // length feed its hash.
        Object[] result = new Object[4];
        int[] primary = new int[1];
        result[0] = primary;
        int[] secondary = new int[1];
        result[2] = secondary;
        result[3] = new int[1];
        primary[0] = seed;
        secondary[0] = seed;
        result[1] = null;
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int t3 = ~freeMemory;
        int t4 = (~(freeMemory | 0x5839da57) | (~(t3 | 0xe64c1ce9) | ~(0x19b3e316 | freeMemory))) * 831
                + (~(0xbff7e7be | freeMemory) * -1662 + ((~(0xa7c625a8 | t3) | ~(0x59bbfb57 | freeMemory)) * -831 + 1724602732));
        int t5 = -(-(t4 * -49));
        // (t5 << 1) - t5 is t5, so t6 equals t5.
        int t6 = (t5 << 1) - t5;
        int t7 = -(-(seed * -50));
        int t8 = (t6 ^ t7) + ((t7 & t6) << 1);
        int t9 = ~t4;
        // 0xffffffff ^ t9 is ~t9, and ~t9 | t9 is all ones, so t10 is -1 for any t9; t11 is then
        // ~(seed | ~seed), which is 0.
        int t10 = 0xffffffff ^ t9 | t9;
        int t11 = ~(t10 & seed | t10 ^ seed);
        int notSeed = ~seed;
        int t13 = ~(t9 ^ notSeed | t9 & notSeed);
        int t14 = -(-((t11 & t13 | t11 ^ t13) * 50));
        int t15 = (t8 ^ t14) + ((t14 & t8) << 1);
        int t16 = ~t9;
        int t17 = t16 & t13 | t13 ^ t16;
        int t18 = ~notSeed;
        int t19 = (t17 & t18 | t17 ^ t18) * 50;
        int t20 = ((t15 | t19) << 1) - (t19 ^ t15);
        int t21 = length * 408 + t20 * -813;
        int t22 = ~length;
        int t23 = ~(t22 ^ t20 | t22 & t20);
        int t24 = ~(t20 ^ seed | t20 & seed);
        int t25 = -(-((t23 & t24 | t23 ^ t24) * -814));
        int t26 = (t21 & t25) + (t21 | t25);
        int t27 = ~(t22 & notSeed | t22 ^ notSeed);
        int t28 = ~t20;
        int t29 = ~(t28 | length);
        int t30 = t27 & t29 | t27 ^ t29;
        int t31 = (t30 & t24 | t30 ^ t24) * 407;
        int t32 = ((t26 | t31) << 1) - (t31 ^ t26);
        int t33 = ~(t28 ^ length | t28 & length);
        int t34 = ~(t28 & seed | t28 ^ seed);
        int t35 = t33 & t34 | t33 ^ t34;
        int t36 = ~(seed & length | length ^ seed);
        int t37 = (t36 & t35 | t35 ^ t36) * 407;
        // hash is t32 + t37 by the doubled-or identity, and then goes through the xorshift.
        int hash = ((t32 | t37) << 1) - (t37 ^ t32);
        int t39 = hash << 13;
        int t40 = (t39 | hash) & ~(hash & t39);
        int t41 = t40 >>> 17;
        int t42 = ~t40 & t41 | ~t41 & t40;
        int t43 = t42 << 5;
        ((int[]) result[3])[0] = ~t42 & t43 | ~t43 & t42;
        return result;
    }

    public ReflectiveProbe(String name, Object value, BaseProbe.Callback config) {
        // All three arguments go unchanged to BaseProbe; the checks in this class are static and
        // need no instance.
        super(name, value, config);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same mechanism as sneakyThrow: erasure makes the cast a no-op at run time, so the caught
        // throwable leaves with its original type and no throws clause is needed.
        throw (T) thrown;
    }
}
