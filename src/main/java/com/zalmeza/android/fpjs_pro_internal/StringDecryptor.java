/*
 * Turns encoded inputs into strings and uses them to call methods by reflection. decodeBytes
 * expands a start value into bytes by adding successive entries of keyBytes. decryptInto maps
 * charTable through methods resolved by MethodCache, combines a slice of it with a selector byte
 * string, then optionally rotates, reverses and shifts the result. storeCombinedValue gets method
 * and key names from decryptInto and stores a boxed long in the map that MapHolder exposes. Each
 * failure leaves as an unchecked throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.app.ActivityManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class StringDecryptor {
    @Nullable
    public final ActivityManager activityManager;

    /**
     * decodeStateE/F and decodeStateC/D are step counters updated modulo 128 by decryptInto and
     * storeCombinedValue; no output depends on them.
     */
    public static int decodeStateE;
    /**
     * Filled by initKey in the static block; decodeBytes reads its entries as successive byte
     * deltas.
     */
    public static byte[] keyBytes = null;
    public static int decodeStateF;
    public static int decodeStateC;
    public static int decodeStateD;
    // Branch counters stepped by GlEsVersionProvider; counterNext stays odd.
    public static int counter;
    public static int counterNext = 1;

    /**
     * Source characters that decryptInto maps one by one before slicing; assigned once in the
     * static block.
     */
    public static final char[] charTable;

    public StringDecryptor(@Nullable ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    // Builds a string whose bytes are running sums over the key table.
    public static String decodeBytes(int intC, int intD, int intE) {
        // intC picks the first key entry: an intC of 0 starts at entry 4, and an intC of -1 starts
        // at entry 7.
        int keyIndex = 4 - intC * 3;
        int value = intD + 112;
        // The output has 1 - 4*intE bytes, so intE must be 0 or negative. An intE of 0 yields one
        // byte and reads no key entries; an intE of -1 yields five bytes and reads four.
        int scaledLength = intE * 4;
        byte[] bytes = new byte[1 - scaledLength];
        int lastIndex = 0 - scaledLength;
        byte[] key = keyBytes;
        int index;
        // When keyBytes is null, the start value grows by the first key index and that index moves
        // on by one.
        if (key == null) {
            int step = keyIndex;
            index = 0;
            keyIndex++;
            value += step;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (index == lastIndex) {
                // This String constructor builds each char from a byte's low 8 bits with a zero
                // high byte, so every char falls in 0 to 255.
                return new String(bytes, 0);
            }
            index++;
            byte delta = key[keyIndex];
            keyIndex++;
            // Each stored value is cast to byte, so a running sum of 300 is stored as 44.
            value += delta;
        }
    }

    /**
     * params holds, in order, the slice start, the slice length, the amount subtracted per char
     * and the left-rotation count, so it needs at least four entries. bytesStr must supply at
     * least params[1] selector bytes, and the result goes into out[0].
     */
    public static void decryptInto(String bytesStr, boolean reverse, int[] params, Object[] out) {
        try {
            decodeStateF = (decodeStateE + 27) % 128;
            // ISO-8859-1 maps each char below 256 to exactly one byte, so selector positions line
            // up with character positions.
            byte[] isoBytes = bytesStr.getBytes("ISO-8859-1");
            DecodeState flag = new DecodeState();

            int offsetA = params[0];
            int offsetB = params[1];
            int shift = params[2];
            int paddingBits = params[3];

            char[] sourceCopy = charTable;
            Throwable failure;
            decode: {
                if (sourceCopy != null) {
                    char[] decodechars = new char[sourceCopy.length];
                    for (int i = 0; i < sourceCopy.length; i++) {
                        decodeStateE = (decodeStateF + 107) % 128;
                        char sourceChar = sourceCopy[i];
                        char numchar;
                        try {
                            Object[] args = {(int) sourceChar};
                            // MethodCache.lookup returns a cached Method or null. On null,
                            // MethodCache.resolve is called with keys computed from framework
                            // calls on fixed arguments.
                            Object method = MethodCache.lookup(1270499692);
                            if (method == null) {
                                int key3 = ExpandableListView.getPackedPositionChild(0L) + 60;
                                char key1 = (char) View.resolveSize(0, 0);
                                int key2 = -16772759 - Color.rgb(0, 0, 0);
                                byte num0 = (byte) 0;
                                byte num3 = (byte) (num0 + 3);
                                method = MethodCache.resolve(key3, key1, key2, 420416783,
                                        decodeBytes(num0, num3, (byte) (num3 - 3)), new Class[]{int.class});
                            }
                            // Method.invoke wraps anything the target throws in
                            // InvocationTargetException; the labeled break carries it to the
                            // unwrapping code after the block.
                            numchar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        decodechars[i] = numchar;
                    }

                    decodeStateE = (decodeStateF + 109) % 128;
                    sourceCopy = decodechars;
                }
                char[] newer_chars = new char[offsetB];
                // Copies params[1] characters starting at params[0]; both must stay inside the
                // table, or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(sourceCopy, offsetA, newer_chars, 0, offsetB);

                char[] resultChars = null;

                if (isoBytes != null) {
                    char[] xored = new char[offsetB];
                    flag.index = 0;
                    char keychar = 0;
                    // The index is advanced by the resolved method that receives the flag holder.
                    while (true) {
                        int i = flag.index;
                        if (i >= offsetB) {
                            break;
                        }

                        char xorchar;
                        // A selector byte of exactly 1 sends the character through one resolved
                        // two-int method, and any other value uses the other. Both receive the
                        // sliced char and the previous output char.
                        if (isoBytes[i] == 1) {
                            char keycharToUse = newer_chars[i];
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) keychar;
                                args[0] = (int) keycharToUse;
                                Object method2 = MethodCache.lookup(-1589966753);
                                if (method2 == null) {
                                    int rnd = TextUtils.getOffsetAfter("", 0) + 52;
                                    char keychar1 = (char) (TextUtils.getOffsetBefore("", 0) + 15379);
                                    int key01 = 2256 - Color.green(0);
                                    Class[] paramTypes1 = new Class[2];
                                    paramTypes1[1] = paramTypes1[0] = int.class;
                                    method2 = MethodCache.resolve(rnd, keychar1, key01, -208778180, "", paramTypes1);
                                }
                                xorchar = (Character) ((Method) method2).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                        } else {
                            char keycharToUse = newer_chars[i];
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) keychar;
                                args[0] = (int) keycharToUse;
                                Object method3 = MethodCache.lookup(-1656784792);
                                if (method3 == null) {
                                    int group0 = 50 - ImageFormat.getBitsPerPixel(0);
                                    char keychar0 = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 27302);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int key02 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2978;
                                    byte zero = (byte) 0;
                                    byte sameZero = (byte) zero;
                                    String key1 = decodeBytes(zero, sameZero, (byte) sameZero);
                                    Class[] paramTypes2 = new Class[2];
                                    paramTypes2[1] = paramTypes2[0] = int.class;
                                    method3 = MethodCache.resolve(group0, keychar0, key02, -813024245, key1, paramTypes2);
                                }
                                xorchar = (Character) ((Method) method3).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                        }
                        xored[i] = xorchar;
                        // Each output char becomes the chaining input for the next position, so
                        // each position depends on the one before it.
                        keychar = xored[flag.index];

                        try {
                            Object[] args = new Object[2];
                            args[1] = flag;
                            // The same DecodeState goes in both slots; the loop ends only when
                            // this call has moved flag.index to params[1] or beyond.
                            args[0] = flag;
                            Object method = MethodCache.lookup(787585964);
                            if (method == null) {
                                int group = 51 - (ViewConfiguration.getTouchSlop() >> 8);
                                char newchar = (char) (TextUtils.lastIndexOf("", '0') + 1);
                                int key01 = (ViewConfiguration.getEdgeSlop() >> 16) + 7092;
                                byte key = (byte) 0;
                                method = MethodCache.resolve(group, newchar, key01, 2084888527,
                                        decodeBytes(key, (byte) (key | 7), key), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                    }

                    resultChars = xored;
                } else {
                    resultChars = newer_chars;
                }

                int index;
                if (paddingBits > 0) {
                    char[] padded = new char[offsetB];
                    index = 0;
                    System.arraycopy(resultChars, 0, padded, 0, offsetB);
                    // Rotates left by paddingBits, which must not exceed params[1]. With the five
                    // chars abcde and paddingBits 2, c, d and e move to the front and a and b to
                    // the end, giving cdeab.
                    int remainder = offsetB - paddingBits;
                    System.arraycopy(padded, 0, resultChars, remainder, paddingBits);
                    System.arraycopy(padded, paddingBits, resultChars, 0, remainder);
                } else {
                    index = 0;
                }

                if (reverse) {
                    char[] reversed = new char[offsetB];
                    while (true) {
                        flag.index = index;
                        index = flag.index;
                        if (index >= offsetB) {
                            break;
                        }
                        // Position i takes the char from n - 1 - i, so cdeab becomes baedc; the
                        // index passes through the DecodeState holder on each step.
                        reversed[index] = resultChars[offsetB - index - 1];
                        index++;
                    }
                    resultChars = reversed;
                }

                if (shift > 0) {
                    decodeStateE = (decodeStateF + 31) % 128;
                    int i = 0;
                    while (true) {
                        flag.index = i;
                        i = flag.index;
                        if (i >= offsetB) {
                            break;
                        }
                        // Subtracts params[2] from each char with 16-bit wraparound: 100 minus 3
                        // gives 97, and 1 minus 3 gives 65534.
                        resultChars[i] -= params[2];
                        i++;
                    }
                }

                out[0] = new String(resultChars);
                return;
            }
            // Reached only through a labeled break. A wrapped cause from Method.invoke is thrown
            // in place of its wrapper; otherwise the failure itself is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initKey() {
        String str = "";
        keyBytes = str.getBytes();
    }

    // Converts the combined value through a reflected Long method and stores it in the shared map.
    public static void storeCombinedValue(long low, long high) {
        try {
            decodeStateD = (decodeStateC + 95) % 128;
            // Shift binds tighter than XOR, so high's low 32 bits move to the upper half and low
            // is XORed over all 64 bits. A low of 5 and a high of 1 give 0x100000005, while a
            // negative low also flips the upper half.
            long combined = low ^ high << 32;
            ReflectionAnchor.class.getField("").get(null);
            Throwable failure;
            store: {
                Object boxed;
                try {
                    Object[] args = {combined};
                    int[] params = {};
                    Object[] decoded = new Object[1];
                    decryptInto("", true, params, decoded);
                    String methodName = (String) decoded[0];
                    Class[] paramTypes = {long.class};
                    // The decoded name must match a public static Long method taking one long;
                    // invoking it with a null receiver yields the boxed value that is stored
                    // below.
                    Method method = Long.class.getMethod(methodName, paramTypes);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break store;
                }
                // This field read and the key decode below sit outside the inner try blocks, so
                // their exceptions reach the outer catch directly, without cause unwrapping.
                Object registry = MapHolder.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = MapHolder.class.getMethod("", null);
                    method.setAccessible(true);
                    // A no-argument method of the MapHolder instance supplies the target map.
                    map = method.invoke(registry, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break store;
                }
                int[] params = {};
                Object[] decoded = new Object[1];
                decryptInto("", true, params, decoded);
                String key = (String) decoded[0];
                try {
                    Object[] args = new Object[2];
                    args[1] = boxed;
                    args[0] = key;
                    int[] putParams = {};
                    Object[] putDecoded = new Object[1];
                    decryptInto("", false, putParams, putDecoded);
                    String putName = (String) putDecoded[0];
                    Class[] paramTypes = {Object.class, Object.class};
                    // The two-Object Map method is found by a name decoded without reversal, then
                    // called with the key first and the boxed value second.
                    Method method = Map.class.getMethod(putName, paramTypes);
                    method.setAccessible(true);
                    method.invoke(map, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break store;
                }
                decodeStateD = (decodeStateC + 3) % 128;
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The type parameter is erased, so the cast is unchecked and the original throwable, checked
     * or not, propagates without a throws clause. The RuntimeException return type lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // initKey runs first so that keyBytes is set before any decodeBytes call. The counters
        // then start with E and C at 0 and F and D at 1.
        initKey();
        decodeStateE = 0;
        decodeStateF = 1;
        decodeStateC = 0;
        decodeStateD = 1;
        charTable = new char[]{};
    }
}
