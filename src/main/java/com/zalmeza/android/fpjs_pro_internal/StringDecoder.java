package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class StringDecoder {
    public static byte[] cipherBuffer = null;
    public static int decodeOffset;
    public static byte[] buffer;
    public static int bufferLength;
    public static char[] charTable;
    public static long baseSeed;
    @NotNull public final String nameHead;
    @NotNull public final String nameBody;
    @NotNull public final String nameTail;
    @NotNull public final IntRange indexRange;

    public StringDecoder(@NotNull String nameHead, @NotNull String nameBody, @NotNull String nameTail, @NotNull IntRange indexRange) {
        this.nameHead = nameHead;
        this.nameBody = nameBody;
        this.nameTail = nameTail;
        this.indexRange = indexRange;
    }

    // Builds a short string from running sums over the key buffer.
    public static String buildKeyString(int shift, short offset, short length) {
        // The result has length*3+1 bytes (4 when length is 1). Table reads run from index
        // 4-2*shift up to 3-2*shift+3*length and must stay inside the buffer.
        int last = length * 3;
        int value = offset * 3 + 98;
        int pos = 3 - shift * 2;
        byte[] out = new byte[last + 1];
        byte[] table = StringDecoder.buffer;
        int index;
        // With no buffer, only a length of 0 returns without reading the table, so initBuffer has
        // to run first.
        if (table == null) {
            index = 0;
            value = pos + last;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor maps each byte directly to a char from 0 to 255, with no
                // charset involved.
                return new String(out, 0);
            }
            pos++;
            index++;
            value += table[pos];
        }
    }

    // Decodes count chars of the char table starting at offset, using reflectively resolved helpers.
    public static void decryptChars(char key, int offset, int count, Object[] result) {
        // A count of zero returns an empty string without any reflective call. A negative count
        // fails at the array allocation and is rethrown like any other failure.
        try {
            DecodeState state = new DecodeState();
            long[] values = new long[count];
            state.position = 0;
            Throwable failure;
            // The first pass computes one long per char. Each loop ends only once the advance call
            // brings state.position up to count.
            while (true) {
                int position = state.position;
                if (position >= count) {
                    char[] chars = new char[count];
                    state.position = 0;
                    while (true) {
                        int charPosition = state.position;
                        if (charPosition >= count) {
                            result[0] = new String(chars);
                            return;
                        }
                        // The second pass narrows each decoded long to its low 16 bits.
                        chars[charPosition] = (char) (int) values[charPosition];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            Object advance = MethodCache.get(-720328195);
                            if (advance == null) {
                                // The method is resolved only when the cache lookup returns null.
                                advance = MethodCache.resolve((ViewConfiguration.getLongPressTimeout()
                                        >> 16) + 51, (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        ExpandableListView.getPackedPositionType(0L) + 2464, -2019168866, "a",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                // This reads charTable from offset through offset+count-1, so the table must be
                // set and at least that long.
                char encoded = StringDecoder.charTable[offset + position];
                Object[] charArgs;
                Object charMethod;
                try {
                    charArgs = new Object[]{(int) encoded};
                    charMethod = MethodCache.get(-1491988058);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                byte[] table = StringDecoder.buffer;
                Long mixed;
                try {
                    if (charMethod == null) {
                        int size = View.resolveSize(0, 0) + 51;
                        char capsMode = (char) TextUtils.getCapsMode("", 0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int id = 5905 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        byte lowBit = (byte) (StringDecoder.bufferLength & 1);
                        byte keyByte = (byte) table[1];
                        charMethod = MethodCache.resolve(size, capsMode, id, -173582907,
                                buildKeyString(keyByte, lowBit, (byte) keyByte), new Class[]{int.class});
                    }
                    mixed = (Long) ((Method) charMethod).invoke(null, charArgs);
                    // A null result throws a NullPointerException inside the try, so it is
                    // reported as a failure here instead of being passed on to the decode call.
                    mixed.getClass();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                long index = position;
                long seed = StringDecoder.baseSeed;
                long decoded;
                try {
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = seed;
                    decodeArgs[1] = index;
                    decodeArgs[0] = mixed;
                    Object decodeMethod = MethodCache.get(752268889);
                    if (decodeMethod == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int size = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 53;
                        char velocity = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int id = 5059 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        byte keyByte = (byte) table[1];
                        byte keyByteCopy = (byte) keyByte;
                        String name = buildKeyString(keyByteCopy, keyByte, (byte) keyByteCopy);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        decodeMethod = MethodCache.resolve(size, velocity, id, 2120479290, name, parameterTypes);
                    }
                    decoded = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                values[position] = decoded;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    Object advance = MethodCache.get(-720328195);
                    if (advance == null) {
                        advance = MethodCache.resolve(ImageFormat.getBitsPerPixel(0) + 52,
                                (char) Gravity.getAbsoluteGravity(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 2464,
                                -2019168866, "a", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Method.invoke wraps errors from the called method in InvocationTargetException. The
            // cause is thrown in place of the wrapper when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Builds a short string from running sums over the cipher buffer.
    public static void decryptBytes(int shift, int offset, short seed, Object[] result) {
        // The result has 4-3*shift bytes, so only a shift of 0 (four chars) or 1 (one char) gives
        // a non-negative array size.
        int scaledShift = shift * 3;
        int value = 99 - seed;
        int pos = offset * 3 + 4;
        byte[] out = new byte[4 - scaledShift];
        int last = 3 - scaledShift;
        byte[] table = StringDecoder.cipherBuffer;
        int index;
        // With no cipher buffer, only a shift of 1 finishes without reading the table.
        if (table == null) {
            index = 0;
            int nextPos = pos;
            nextPos++;
            value = pos + value + 6;
            pos = nextPos;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // The string is handed back through result[0], so the caller must pass an array
                // with at least one slot.
                result[0] = new String(out, 0);
                return;
            }
            byte step = table[pos];
            index++;
            pos++;
            value = value + step + 6;
        }
    }

    /**
     * This must run before decryptBytes reads cipherBuffer.
     */
    public static void initCipherBuffer() {
        cipherBuffer = new byte[]{22, 25, 71, 62, 6, -5, 3};
        decodeOffset = 146;
    }

    /**
     * This must run before buildKeyString or decryptChars read buffer. decryptChars also uses the
     * low bit of bufferLength.
     */
    public static void initBuffer() {
        buffer = new byte[]{49, 0, -7, -45};
        bufferLength = 175;
    }
}
