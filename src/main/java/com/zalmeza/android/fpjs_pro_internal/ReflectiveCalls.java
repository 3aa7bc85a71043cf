/*
 * Turns char pairs into strings through sixteen two-half rounds whose round step is a reflectively
 * resolved four-int method. These decoded names are then used to call methods by reflection.
 * invokeLongMethod packs two longs into one and passes it through a static Long method. It then
 * stores the result in a Map obtained from MapHolder. decodeString builds a string from running
 * sums over keyBytes. The static initialiser sets keyBytes, four key chars and the counters before
 * any method runs, and reflective errors are unwrapped to their cause and rethrown unchecked.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.PointF;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveCalls {
    /**
     * Read by decodeString; initKeyBytes replaces it with a new empty array.
     */
    public static byte[] keyBytes = null;
    /**
     * These four counters are only rewritten as values mod 128; no branch in this class reads
     * them.
     */
    public static int currentSlot;
    public static int nextSlot;
    public static int spareSlot;
    public static int errorSlot;
    /**
     * Round key chars: keyMid and keyTail drive the right-half update in decodeInto, keyHigh and
     * keyLow the left-half update.
     */
    public static final char keyHigh;
    public static final char keyLow;
    public static final char keyMid;
    public static final char keyTail;

    static {
        initKeyBytes();
        currentSlot = 0;
        nextSlot = 1;
        spareSlot = 0;
        errorSlot = 1;
        keyHigh = '\u3ebe';
        keyLow = '\ub483';
        keyMid = '\u7bfc';
        keyTail = '\ud79d';
    }

    public static void invokeLongMethod(long aRandom, long bRandom) {
        try {
            spareSlot = (errorSlot + 17) % 128;
            // Shift binds tighter than xor, so this is aRandom ^ (bRandom << 32): for a=5 and b=1
            // the result is 0x100000005.
            long combined = aRandom ^ bRandom << 32;
            // The value read here is discarded. A failed lookup skips the labeled block and
            // reaches the outer catch with no cause unwrapping.
            ReflectionAnchor.class.getField("").get(null);
            errorSlot = (spareSlot + 27) % 128;
            Throwable failure;
            calls:
            {
                Object converted;
                try {
                    Object[] args = {combined};
                    // MeasureSpec.getSize(0) is 0, so seven decoded chars form the method name.
                    int length = 7 - View.MeasureSpec.getSize(0);
                    Object[] decodedName = new Object[1];
                    decodeInto("", decodedName, length);
                    String longMethodName = (String) decodedName[0];
                    Class<?>[] types = {long.class};
                    // Looked up on Long with one long parameter and invoked with a null receiver,
                    // so it must be static; the result is kept as a plain Object.
                    Method method = Long.class.getMethod(longMethodName, types);
                    method.setAccessible(true);
                    converted = method.invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    // break calls skips the remaining steps and jumps to the shared
                    // cause-unwrapping code below the block.
                    break calls;
                }
                // The static field's value is the receiver for the no-argument MapHolder method
                // that returns the target map.
                Object registry = MapHolder.class.getField("").get(null);
                Object map;
                try {
                    Method method = MapHolder.class.getMethod("", (Class<?>[]) null);
                    method.setAccessible(true);
                    map = method.invoke(registry, (Object[]) null);
                } catch (Throwable t) {
                    failure = t;
                    break calls;
                }
                // A long-press timeout below 65536 ms shifts to 0, giving a key length of 3.
                int keyLength = 3 - (ViewConfiguration.getLongPressTimeout() >> 16);
                Object[] decodedKey = new Object[1];
                decodeInto("", decodedKey, keyLength);
                String key = (String) decodedKey[0];
                try {
                    // Slot 0 holds the decoded key and slot 1 the converted value, matching the
                    // two Object parameters.
                    Object[] mapArgs = new Object[2];
                    mapArgs[1] = converted;
                    mapArgs[0] = key;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // Signum of the timeout plus 2: a positive timeout gives 3, zero gives 2 and a
                    // negative one gives 1.
                    int mapNameLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2;
                    Object[] decodedMapName = new Object[1];
                    decodeInto("", decodedMapName, mapNameLength);
                    String mapMethodName = (String) decodedMapName[0];
                    Class<?>[] types = {Object.class, Object.class};
                    // Resolved on the Map interface, so any Map implementation returned by
                    // MapHolder dispatches normally.
                    Method method = Map.class.getMethod(mapMethodName, types);
                    method.setAccessible(true);
                    method.invoke(map, mapArgs);
                    // The only normal exit; every other path ends in a throw.
                    return;
                } catch (Throwable t) {
                    failure = t;
                }
            }
            // The cause is thrown when present, so callers see the target method's own error
            // rather than the reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes size+1 bytes, with size equal to length*2. The first byte is c*2+109, and each next
     * one adds keyBytes at the following index, starting from b+5.
     */
    public static String decodeString(byte b, int length, short c) {
        int size = length * 2;
        int value = c * 2 + 109;
        int index = b + 4;
        byte[] arr = new byte[size + 1];
        byte[] key = keyBytes;
        int pos;
        // With a null keyBytes the start value becomes b+4+size instead. Only size 0 then finishes
        // without reading the key.
        if (key == null) {
            pos = 0;
            value = index + size;
        } else {
            pos = 0;
        }
        // For length 1 (size 2), three bytes are written: v, then v+keyBytes[b+5], then that plus
        // keyBytes[b+6]. Each is truncated to a byte, and indexes b+5 to b+4+size must exist in
        // keyBytes.
        while (true) {
            arr[pos] = (byte) value;
            if (pos == size) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value,
                // 0 to 255.
                return new String(arr, 0);
            }
            pos++;
            index++;
            value = key[index] + value;
        }
    }

    /**
     * Decodes encoded two chars at a time and stores the first length result chars as a String in
     * aInstance[0]. encoded must have an even length, and length must not exceed it.
     */
    public static void decodeInto(String encoded, Object[] aInstance, int length) {
        try {
            currentSlot = (nextSlot + 19) % 128;
            char[] encodedChars = encoded.toCharArray();
            DecodeState cursor = new DecodeState();
            char[] decoded = new char[encodedChars.length];
            cursor.position = 0;
            char[] block = new char[2];
            nextSlot = (currentSlot + 7) % 128;
            blocks:
            while (true) {
                // cursor.position is reread on every block, because only the reflective call after
                // the rounds can move it.
                int position = cursor.position;
                if (position >= encodedChars.length) {
                    break;
                }
                block[0] = encodedChars[position];
                position++;
                // Reads position+1, so an odd-length input fails here with
                // ArrayIndexOutOfBoundsException.
                block[1] = encodedChars[position];
                // sum starts at 58224 and falls by 40503 each round as an int. After round one it
                // is 17721, and after round two -22782.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Addition binds tighter than xor, giving (left+sum) ^ ((left<<4) + k),
                        // where k is the low 16 bits of keyMid xored with the long constant.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyMid ^ 0x24d1820c7abead8cL);
                        int shifted = left >>> 5;
                        char tail = keyTail;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) tail;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            // Both half-updates use cache id -320442815 and resolve key
                            // -1101845982, so they share one four-int method whose result is cast
                            // to Character.
                            Object method = MethodCache.lookup(-320442815);
                            if (method == null) {
                                // A tap timeout below 65536 shifts to 0 and a positive elapsed
                                // time gives seed 0, so the offset is 52.
                                int offset = 52 - (ViewConfiguration.getTapTimeout() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                char seed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                                int id = KeyEvent.getDeadChar(0, 0) + 5420;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                String name = decodeString(minusOne, (byte) (minusOne + 1), zero);
                                Class<?>[] types = new Class<?>[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = MethodCache.resolve(offset, seed, id, -1101845982, name, types);
                            }
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        // The new right half is stored first, because the left-half update below
                        // reads it.
                        block[1] = newRight;
                        char currentLeft = block[0];
                        // Mirrors the right-half step: the updated right half is mixed with sum
                        // and keyHigh, and keyLow is passed as the fourth argument.
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (keyHigh ^ 0x24d1820c7abead8cL);
                        int shiftedRight = newRight >>> 5;
                        char low = keyLow;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) low;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) currentLeft;
                            Object method = MethodCache.lookup(-320442815);
                            if (method == null) {
                                // Holds when myPid and myTid are below 2^22 and PointF.length(0,0)
                                // is 0. This miss path then gets the same offset 52, seed 0 and id
                                // as the first one (5420 when getDeadChar returns 0).
                                int offset = (android.os.Process.myPid() >> 22) + 52;
                                char seed = (char) (android.os.Process.myTid() >> 22);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int id = 5420 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                String name = decodeString(minusOne, (byte) (minusOne + 1), zero);
                                Class<?>[] types = new Class<?>[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = MethodCache.resolve(offset, seed, id, -1101845982, name, types);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // After sixteen rounds the pair is written at the cursor's current position,
                    // before the cursor moves.
                    int start = cursor.position;
                    decoded[start] = block[0];
                    decoded[start + 1] = block[1];
                    // cursor is passed as both arguments of a two-Object method resolved under id
                    // -417400915. Since nothing else moves cursor.position, this call must advance
                    // it for the block loop to end.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodCache.lookup(-417400915);
                        if (method == null) {
                            int offset = View.combineMeasuredStates(0, 0) + 58;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = MethodCache.resolve(offset,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                    1187 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), -1247038514,
                                    "", new Class<?>[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable t) {
                        failure = t;
                    }
                    break;
                }
                // Reached only after a reflective failure breaks out of the loops; the wrapped
                // cause is rethrown when present.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Keeps the first length decoded chars; a length above the array size throws
            // StringIndexOutOfBoundsException.
            aInstance[0] = new String(decoded, 0, length);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs from the static initialiser and, on each call, replaces keyBytes with a new empty
     * array.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
