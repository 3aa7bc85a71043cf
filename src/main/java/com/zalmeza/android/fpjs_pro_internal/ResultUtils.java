/*
 * Holds helpers for the Result2 type: reading the value or the error of a result, falling back to
 * a default, and mapping ResultStatus singletons back to TelephonyManager data-connection
 * constants. It also has three string builders that depend on the tables the static initializer
 * fills: decodeString reads keyB, decodeText reads cachedPayload, and decryptChars reads charTable
 * and seedValue. decryptChars turns each selected charTable entry into a long through two methods
 * located by reflection through MethodCache, then packs the results into a String in output[0].
 * Most methods also update the shared static counters initialState, activeState, decodeState and
 * decodeCounter, always reducing the new value modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Final class with only static members, so every caller shares its tables and counters.
 */
public final class ResultUtils {
    /**
     * Byte table read by decodeText as the amount subtracted at each step; the static initializer
     * fills it through initKeyA.
     */
    public static byte[] cachedPayload = null;
    /**
     * Byte table read by decodeString at the index held in salt; the static initializer fills it
     * through initKeyB.
     */
    public static byte[] keyB = null;
    /**
     * decryptChars computes decodeCounter as (decodeState + 97) % 128 for each character and
     * resets decodeState to (decodeCounter + 1) % 128 before its second pass.
     */
    public static int decodeState;
    public static int decodeCounter;
    /**
     * The Result2 accessors read one of this pair and write the other, each time with an added
     * constant reduced modulo 128.
     */
    public static int initialState;
    public static int activeState;
    /**
     * Indexed by decryptChars at typeIndex + position or typeIndex / position, depending on
     * counter parity.
     */
    public static final char[] charTable;
    /**
     * Passed as the third argument of the second reflective call in decryptChars.
     */
    public static final long seedValue;
    public static int counter;
    public static int cursorB;

    static {
        // Both key tables are assigned before the character table is built, and any failure in
        // this block leaves through rethrow$ unchecked.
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
            // asCharBuffer uses the buffer's default big-endian order, so each pair of bytes forms
            // one char.
            buffer.asCharBuffer().get(chars, 0, chars.length);
            charTable = chars;
            seedValue = -1229521849099281807L;
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Returns null for Ok and the stored error for Err. Any other Result2 subtype raises
     * NoWhenBranchMatchedException.
     */
    @Nullable
    public static final <V, E> E exceptionOrNull(@NotNull Result2<? extends V, ? extends E> $this$exceptionOrNull) {
        if ($this$exceptionOrNull instanceof Ok) {
            int next = activeState + 21;
            initialState = next % 128;
            if (next % 2 != 0) {
                int trap = 62 / 0;
            }
            return null;
        }
        if (!($this$exceptionOrNull instanceof Err)) {
            throw new NoWhenBranchMatchedException();
        }
        // The chained assignment sets initialState first and then derives activeState from it.
        // With activeState 1, initialState becomes 66 and activeState becomes (66 + 31) % 128 =
        // 97.
        int next = initialState = (activeState + 65) % 128;
        Object error = ((Err) $this$exceptionOrNull).error;
        activeState = (next + 31) % 128;
        return (E) error;
    }

    // Builds a string by walking the keyB table.
    public static String decodeString(byte length, byte offset, byte start) {
        // The buffer holds length * 3 + 1 bytes. The first byte is start * 3 + 98, and each later
        // byte is the previous one minus keyB[salt], with salt advanced before each read. A length
        // of 0 therefore yields a single byte and never reads keyB.
        int stream = start * 3 + 98;
        int salt = 3 - offset * 3;
        int last = length * 3;
        byte[] buffer = new byte[last + 1];
        byte[] key = keyB;
        int index = 0;
        if (key == null) {
            stream = -stream + last;
        }
        while (true) {
            buffer[index] = (byte) stream;
            salt++;
            if (index == last) {
                // This String constructor takes a high byte of 0, so each byte becomes the char
                // with code (byte & 0xff), in the range 0 to 255.
                return new String(buffer, 0);
            }
            index++;
            stream = -key[salt] + stream;
        }
    }

    /**
     * Decodes length characters into a String in output[0]. The first pass fills longValues one
     * position at a time through reflective calls, and the second pass turns each long into a
     * char. A failure in either pass breaks out to the code that rethrows the cause.
     */
    public static void decryptChars(char decryptionKey, int typeIndex, int length, Object[] output) {
        try {
            // Both loops read their position from state.index, and this method never increments it
            // inside the loops. Progress therefore depends on the method invoked with state as
            // both of its arguments.
            DecodeState state = new DecodeState();
            long[] longValues = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int position = state.index;
                // Once every position has a long, the index is reset to 0 and the second pass
                // begins.
                if (position >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    decodeState = (decodeCounter + 1) % 128;
                    while (true) {
                        int current = state.index;
                        if (current >= length) {
                            output[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the decoded long.
                        chars[current] = (char) (int) longValues[current];
                        try {
                            Object[] objArr = new Object[2];
                            objArr[1] = state;
                            objArr[0] = state;
                            // Each reflective target is first looked up by an integer id. When
                            // that returns null, it is resolved through MethodCache.resolve with
                            // computed arguments, and it is then invoked as a static method with a
                            // null receiver.
                            Object method = MethodCache.lookup(-720328195);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                method = MethodCache.resolve((degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 51,
                                        (char) ExpandableListView.getPackedPositionGroup(0L),
                                        2463 - TextUtils.indexOf("", '0'), -2019168866, "a",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, objArr);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // The parity of decodeState + 97 picks the table index. With decodeState 0, next
                // is 97 and decodeCounter becomes 97; 97 is odd, so the else branch reads
                // table[typeIndex + position].
                int next = decodeState + 97;
                decodeCounter = next % 128;
                int parity = next % 2;
                long seed = seedValue;
                char[] table = charTable;
                if (parity == 0) {
                    char encryptedValue = table[typeIndex / position];
                    long decoded;
                    try {
                        // The first call turns the char code into a Long, which becomes argument 0
                        // of the second call.
                        Object[] objArr2 = {(int) encryptedValue};
                        Object method2 = MethodCache.lookup(-1491988058);
                        if (method2 == null) {
                            int lookupFirst = 51 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            char lookupSecond = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int lookupThird = 5904 - View.resolveSize(0, 0);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method2 = MethodCache.resolve(lookupFirst, lookupSecond, lookupThird, -173582907,
                                    decodeString(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{int.class});
                        }
                        Long multiplier = (Long) ((Method) method2).invoke(null, objArr2);
                        // Arguments of the second call, in slot order: that Long, the position as
                        // a long, seedValue, and the key as an int. The order must match the
                        // declared parameter types long, long, long, int.
                        Object[] objArr3 = new Object[4];
                        objArr3[3] = (int) decryptionKey;
                        objArr3[2] = seed;
                        objArr3[1] = (long) position;
                        objArr3[0] = multiplier;
                        Object method3 = MethodCache.lookup(752268889);
                        if (method3 == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int lookupFirst = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 52;
                            char lookupSecond = (char) Drawable.resolveOpacity(0, 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int lookupThird = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 5057;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String methodName = decodeString(zero, zeroCopy, (byte) zeroCopy);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method3 = MethodCache.resolve(lookupFirst, lookupSecond, lookupThird, 2120479290,
                                    methodName, parameterTypes);
                        }
                        decoded = (Long) ((Method) method3).invoke(null, objArr3);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // Stored by position so that the second pass can read it back in the same
                    // order.
                    longValues[position] = decoded;
                    try {
                        Object[] objArr4 = new Object[2];
                        objArr4[1] = state;
                        objArr4[0] = state;
                        Object method4 = MethodCache.lookup(-720328195);
                        if (method4 == null) {
                            method4 = MethodCache.resolve((android.os.Process.myPid() >> 22) + 51,
                                    (char) Color.red(0), 2463 - TextUtils.indexOf("", '0', 0, 0), -2019168866, "a",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method4).invoke(null, objArr4);
                        // On success the loop goes on to the next position; only a caught
                        // throwable falls through to the break at the end of the loop body.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    // Same steps as the even branch, except that the index adds the position to
                    // typeIndex instead of dividing by it.
                    char encryptedChar = table[typeIndex + position];
                    long decoded;
                    try {
                        Object[] objArr5 = {(int) encryptedChar};
                        Object method5 = MethodCache.lookup(-1491988058);
                        if (method5 == null) {
                            int lookupFirst = 50 - TextUtils.indexOf("", '0');
                            char lookupSecond = (char) View.combineMeasuredStates(0, 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int lookupThird = 5905
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            method5 = MethodCache.resolve(lookupFirst, lookupSecond, lookupThird, -173582907,
                                    decodeString(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{int.class});
                        }
                        Long multiplier2 = (Long) ((Method) method5).invoke(null, objArr5);
                        Object[] objArr6 = new Object[4];
                        objArr6[3] = (int) decryptionKey;
                        objArr6[2] = seed;
                        objArr6[1] = (long) position;
                        objArr6[0] = multiplier2;
                        Object method6 = MethodCache.lookup(752268889);
                        if (method6 == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            int lookupFirst = 52 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            char lookupSecond = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int lookupThird = 5058 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String methodName = decodeString(zero, zeroCopy, (byte) zeroCopy);
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = int.class;
                            method6 = MethodCache.resolve(lookupFirst, lookupSecond, lookupThird, 2120479290,
                                    methodName, parameterTypes);
                        }
                        decoded = (Long) ((Method) method6).invoke(null, objArr6);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    longValues[position] = decoded;
                    try {
                        Object[] objArr7 = new Object[2];
                        objArr7[1] = state;
                        objArr7[0] = state;
                        Object method7 = MethodCache.lookup(-720328195);
                        if (method7 == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int lookupFirst = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 51;
                            char lookupSecond = (char) View.combineMeasuredStates(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method7 = MethodCache.resolve(lookupFirst, lookupSecond,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2463, -2019168866, "a",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method7).invoke(null, objArr7);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                break;
            }
            // Reflection failures are rethrown with their underlying cause when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared$) {
            // Lets a checked cause escape although the method declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Builds a string by walking the cachedPayload table.
    public static void decodeText(int fontSize, int text, short delay, Object[] output) {
        // The buffer holds 4 - fontSize * 3 bytes. fontSize 0 gives 4 bytes, fontSize 1 gives one
        // byte with no key read, and any larger value makes a negative array size, which throws
        // NegativeArraySizeException. The first byte is text + 97, and each later byte is the
        // previous one minus key[loopState] plus 6. With fontSize 0 and delay 0, loopState starts
        // at 3 and the loop reads indexes 4, 5 and 6 of the seven-byte table.
        int loop = text + 97;
        int offset = fontSize * 3;
        int loopState = 3 - delay * 2;
        byte[] buffer = new byte[4 - offset];
        int last = 3 - offset;
        int index = -1;
        byte[] key = cachedPayload;
        if (key == null) {
            loop = loop + -loopState + 6;
            index = -1;
        }
        while (true) {
            index++;
            buffer[index] = (byte) loop;
            loopState++;
            if (index == last) {
                // The high byte is 0, so each byte maps to a char code from 0 to 255.
                output[0] = new String(buffer, 0);
                return;
            }
            loop = loop + -key[loopState] + 6;
        }
    }

    /**
     * Returns the Ok value, or v for an Err; any other Result2 subtype raises
     * NoWhenBranchMatchedException.
     */
    public static final <V, E> V getOrElse(@NotNull Result2<? extends V, ? extends E> $this$getOrElse, V v) {
        int state = activeState;
        int next = state + 7;
        initialState = next % 128;
        if (next % 2 != 0) {
            boolean isOk = $this$getOrElse instanceof Ok;
            throw null;
        }
        if ($this$getOrElse instanceof Ok) {
            return (V) ((Ok) $this$getOrElse).value;
        }
        if (!($this$getOrElse instanceof Err)) {
            throw new NoWhenBranchMatchedException();
        }
        // state still holds the activeState read on entry, so for an Err initialState ends up as
        // activeState + 1 modulo 128, replacing the value set above.
        state++;
        initialState = state % 128;
        return v;
    }

    /**
     * Returns the TelephonyManager data state that {@code status} stands for: the inverse of the
     * mapping in DataConnectionStateLambda.getDataConnectionState.
     */
    @NotNull
    public static Integer unwrap(@NotNull ResultStatus status) {
        if (status == ResultStatus.StatusDelta.INSTANCE) {
            return android.telephony.TelephonyManager.DATA_UNKNOWN;
        } else if (status == ResultStatus.StatusBeta.INSTANCE) {
            return android.telephony.TelephonyManager.DATA_DISCONNECTED;
        } else if (status == ResultStatus.StatusGamma.INSTANCE) {
            return android.telephony.TelephonyManager.DATA_CONNECTING;
        } else if (status == ResultStatus.StatusAlpha.INSTANCE) {
            return android.telephony.TelephonyManager.DATA_CONNECTED;
        } else if (status == ResultStatus.StatusEpsilon.INSTANCE) {
            return android.telephony.TelephonyManager.DATA_SUSPENDED;
        } else if (status == ResultStatus.StatusEta.INSTANCE) {
            return android.telephony.TelephonyManager.DATA_DISCONNECTING;
        } else if (status == ResultStatus.StatusZeta.INSTANCE) {
            return android.telephony.TelephonyManager.DATA_HANDOVER_IN_PROGRESS;
        }
        // Statuses are compared by identity with each singleton INSTANCE, so any other
        // ResultStatus value ends here.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Called by the static initializer after initKeyB. Replacing this array changes every later
     * decodeText result.
     */
    public static void initKeyA() {
        cachedPayload = new byte[]{82, -87, 110, -103, -6, 5, -3};
    }

    /**
     * Called first in the static initializer; decodeString reads this array.
     */
    public static void initKeyB() {
        keyB = new byte[]{103, 102, -44, 117};
    }

    /**
     * Returns the Ok value, or null for an Err, so an Ok holding null cannot be told apart from an
     * Err. For an Ok, activeState is set twice: with initialState 0 it becomes 7 and then (0 +
     * 107) % 128 = 107.
     */
    @Nullable
    public static final <V, E> V getOrNull(@NotNull Result2<? extends V, ? extends E> $this$getOrNull) {
        int state = initialState;
        activeState = (state + 7) % 128;
        if ($this$getOrNull instanceof Ok) {
            Object value = ((Ok) $this$getOrNull).value;
            state += 107;
            activeState = state % 128;
            return (V) value;
        }
        if (!($this$getOrNull instanceof Err)) {
            throw new NoWhenBranchMatchedException();
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it does no check, and the original throwable is
        // thrown as it is. The method never returns; callers write throw rethrow$(t) so the
        // compiler treats that path as ending in a throw.
        throw (T) thrown;
    }
}
