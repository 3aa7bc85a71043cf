/*
 * Holds an optional TelephonyManager and a static dispatcher that either returns it or returns the
 * result of a reflectively resolved static method run with a ResId task. The method name comes
 * from decodeString, which walks decodeKey as a running difference. decodeKey must be filled by
 * initKey, which the static block does at class load. stateIndex and initCounter are advanced
 * modulo 128 on each dispatch.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class ReflectiveDecoder {
    /**
     * The declaration's null is assigned before the static block runs, so the later initKey call
     * is what leaves the key set.
     */
    public static byte[] decodeKey = null;
    public static int initCounter;
    public static int stateIndex;

    @Nullable
    public final TelephonyManager telephony;

    static {
        ReflectiveDecoder.initKey();
        ReflectiveDecoder.initCounter = 0;
        ReflectiveDecoder.stateIndex = 1;
    }

    public ReflectiveDecoder(@Nullable TelephonyManager telephony) {
        this.telephony = telephony;
    }

    // Builds a string from the key bytes and stores it in out[0]
    public static void decodeString(byte base, int seed, short lengthUnits, Object[] out) {
        // The output length is 3 * lengthUnits + 10, and key reading starts at index 4 - 3 * base;
        // the call below passes all zeros, giving length 10 and start index 4.
        int current = 99 - seed * 2;
        int length = lengthUnits * 3 + 10;
        int keyIndex = 4 - base * 3;
        byte[] decoded = new byte[length];
        byte[] key = ReflectiveDecoder.decodeKey;
        decode: {
            int delta;
            int pos;
            if (key == null) {
                delta = length;
                pos = 0;
            } else {
                pos = 0;
                // The first byte comes from seed alone, before any key byte is read.
                decoded[pos] = (byte) current;
                if (++pos == length) {
                    break decode;
                }
                delta = key[keyIndex];
            }
            while (true) {
                // keyIndex is advanced before each read. With start index 4 and length 10, the
                // bytes at positions 1 to 9 use key entries 4 to 12, ending on the last of the 13
                // entries.
                keyIndex++;
                // Each byte is the previous value minus the key byte minus 25, truncated to a byte
                // when stored.
                current = current + -delta - 25;
                decoded[pos] = (byte) current;
                if (++pos == length) {
                    break;
                }
                delta = key[keyIndex];
            }
        }

        // new String(bytes, 0) turns each byte into one char whose high byte is zero.
        out[0] = new String(decoded, 0);
    }

    public static void initKey() {
        ReflectiveDecoder.decodeKey = new byte[]{74, -125, 38, 125, -37, -23, -28, -24, -24, -16, -34, -31, 38};
    }

    // Returns the telephony manager or the result of a reflectively loaded call, chosen by an opaque branch
    public static Object invokeReflective(int key, int salt, int pad, int filler, Object[] args, int jitter, int keyOffset) {
        try {
            // upper, cross and lower are bitwise mixes of filler, pad and keyOffset that feed the
            // select polynomial alongside mixed.
            int upper = ~(~filler | keyOffset) | ~(filler | pad);
            int invertedOffset = ~keyOffset;
            int cross = ~(invertedOffset | pad) | filler;
            int lower = ~(pad | keyOffset) | (~(invertedOffset | ~pad) | filler);
            int mixed = Arith.Ops.mix(salt, -1840598144, -737137436 * jitter + (keyOffset + filler + key));
            Object result;
            // Any select value other than 1 takes the reflective path; 1 returns the stored
            // telephony manager.
            if (Selector.select(mixed, -447283200,
                    salt * 1320834432 + (jitter * -1820396076 + (key * 1252407325
                    + (lower * 994 + (cross * 1988 + (upper * -994 + (filler * 1252405337 + (keyOffset * 1252406331 + 1981669868))))))),
                    1511325696,
                    -1593638912 * mixed + (-1946157056 * salt + (1335885824 * jitter + (-1423441920 * key + (-723770934 * lower
                    + (-1447541868 * cross + (723770934 * upper + (24099949 * filler + (-699670985 * keyOffset - 818937856))))))))) != 1) {
                ReflectiveDecoder decoder = (ReflectiveDecoder) args[0];
                ResId task = new ResId(decoder);
                try {
                    // The slots match the resolved signature (long, Function0, int, Object): 0L,
                    // the ResId task, 1 and null.
                    Object[] callArgs = new Object[4];
                    callArgs[3] = null;
                    callArgs[2] = 1;
                    callArgs[1] = task;
                    callArgs[0] = 0L;
                    // The lookup id, the -438900356 constant and the parameter types are the same
                    // ones the EndpointRequest constructor uses.
                    Object method = MethodCache.lookup(-1218204385);
                    if (method == null) {
                        int methodIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51;
                        char methodKey = (char) (-1 - android.os.Process.getGidForName(""));
                        // View.getDefaultSize(0, 0) returns 0 for an unspecified measure spec, so
                        // methodOffset is 1077.
                        int methodOffset = 1077 - View.getDefaultSize(0, 0);
                        byte zero = (byte) 0;
                        byte start = (byte) zero;
                        Object[] decoded = new Object[1];
                        decodeString((byte) start, start, zero, decoded);
                        method = MethodCache.resolve(methodIndex, methodKey, methodOffset, -438900356, (String) decoded[0],
                                new Class[]{long.class, Function0.class, int.class, Object.class});
                    }
                    result = ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    // The cause of the reflection wrapper is rethrown so that the caller sees the
                    // target's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int counter = ReflectiveDecoder.initCounter;
                // (c & 0x5b) + (c | 0x5b) equals c + 91, so stateIndex becomes (initCounter + 91)
                // % 128.
                int next = (counter & 0x5b) + (counter | 0x5b);
                ReflectiveDecoder.stateIndex = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            } else {
                ReflectiveDecoder decoder = (ReflectiveDecoder) args[0];
                // initCounter becomes (stateIndex + 19) % 128; for example, stateIndex 1 gives 20.
                int next = ReflectiveDecoder.stateIndex + 19;
                ReflectiveDecoder.initCounter = next % 128;
                int parity = next % 2;
                // The field is nullable and is returned as-is, so null passes through to the
                // caller.
                result = decoder.telephony;
                if (parity != 0) {
                    throw null;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so checked throwables escape without a throws clause; the return
     * type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
