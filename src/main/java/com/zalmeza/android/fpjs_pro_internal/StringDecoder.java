/*
 * Turns encoded tables into strings and runs a reflective comparison routine. The static
 * initializers load the byte tables, the key bytes and a char table in textual order, before any
 * method of the class runs. buildKeyString, decryptBytes and decodeString build short strings as
 * running byte sums over one table each; those strings go to MethodCache.resolve as the name
 * argument, together with parameter types. decryptChars, decodeChars and decodeBytes transform
 * whole strings character by character through helper methods fetched with MethodCache.lookup,
 * falling back to MethodCache.resolve when lookup returns null, and they rethrow any failure
 * unchecked. decodeWithFallback uses decodeChars and decodeBytes to obtain class and member names,
 * walks entries reached from a Context, and returns a four-slot result whose third and fourth
 * slots record whether a match was found.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.SeedProvider;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import kotlin.ranges.IntRange;
import org.jetbrains.annotations.NotNull;

public final class StringDecoder {
    /**
     * Byte table read by decryptBytes. It stays null until initCipherBuffer runs from the second
     * static block.
     */
    public static byte[] cipherBuffer = null;
    /**
     * Assigned 0 and then overwritten by initCipherBuffer within the same static block, so after
     * class initialization it holds the value set there.
     */
    public static int decodeOffset;
    /**
     * Table read by buildKeyString. decryptChars also reads its byte at index 1, but only when a
     * helper must be resolved. It is filled by initBuffer.
     */
    public static byte[] buffer;
    /**
     * Its low bit is the offset argument that decryptChars passes to buildKeyString when it
     * resolves the per-character helper.
     */
    public static int bufferLength;
    /**
     * Passed unchanged as the third argument of the per-character decode helper in decryptChars.
     * It is set at the end of the second static block.
     */
    public static long baseSeed;
    @NotNull public final String nameHead;
    @NotNull public final String nameBody;
    @NotNull public final String nameTail;
    @NotNull public final IntRange indexRange;

    public StringDecoder(@NotNull String nameHead, @NotNull String nameBody, @NotNull String nameTail, @NotNull IntRange indexRange) {
        // Stores the arguments as given, with no copying or validation, so the IntRange reference
        // is shared with the caller.
        this.nameHead = nameHead;
        this.nameBody = nameBody;
        this.nameTail = nameTail;
        this.indexRange = indexRange;
    }

    // Builds a short string from running sums over the key buffer.
    public static String buildKeyString(int shift, short offset, short length) {
        // last is the final output index, so the string has 3 * length + 1 characters: length 0
        // gives one character and length 2 gives seven.
        int last = length * 3;
        int value = offset * 3 + 98;
        // pos starts two positions lower for each unit of shift. Because pos is incremented before
        // each read, the first table read is at pos + 1; with shift 1, pos is 1 and the first read
        // is table[2].
        int pos = 3 - shift * 2;
        byte[] out = new byte[last + 1];
        byte[] table = StringDecoder.buffer;
        int index;
        // A null table only changes the start value to pos + last. The loop still reads table for
        // every character after the first.
        if (table == null) {
            index = 0;
            value = pos + last;
        } else {
            index = 0;
        }
        // Character k is the start value plus table[pos+1] through table[pos+k], each sum
        // truncated to a byte, so overflow wraps modulo 256.
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with a high byte of 0 maps each byte to a char in 0..255;
                // negative bytes become 128..255.
                return new String(out, 0);
            }
            pos++;
            index++;
            value += table[pos];
        }
    }

    // Decodes count chars of the char table starting at offset, using reflectively resolved helpers.
    public static void decryptChars(char key, int offset, int count, Object[] result) {
        // Works in two passes over count positions. The first fills values with decoded longs; the
        // second narrows them to chars and builds the String stored in result[0].
        try {
            // The shared state object goes to the advance helper after each character. This method
            // sets state.position to 0 before each pass but never increments it, so progress
            // through both loops depends on that helper.
            DecodeState state = new DecodeState();
            long[] values = new long[count];
            state.position = 0;
            Throwable failure;
            // Every helper failure is recorded in failure and breaks out of this loop, which leads
            // to the rethrow after it.
            while (true) {
                int position = state.position;
                // With count 0 both passes end at once, and result[0] becomes an empty String
                // without any helper being called.
                if (position >= count) {
                    char[] chars = new char[count];
                    state.position = 0;
                    while (true) {
                        int charPosition = state.position;
                        if (charPosition >= count) {
                            result[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the decoded long, so 0x10041
                        // becomes the char 0x0041.
                        chars[charPosition] = (char) (int) values[charPosition];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            // lookup returns null on a miss, and only then is resolve called with
                            // the numeric arguments, a name and the parameter types.
                            Object advance = MethodCache.lookup(-720328195);
                            if (advance == null) {
                                // ViewConfiguration values shifted right by 16 contribute zero
                                // whenever they are below 65536, and getPackedPositionType(0L) is
                                // the group type 0, which leaves 51, 0 and 2464.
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
                // offset + position must lie inside charTable. An out-of-range index throws here,
                // outside the inner try blocks, so it reaches the outer catch directly and skips
                // the cause unwrapping below.
                char encoded = StringDecoder.charTable[offset + position];
                Object[] charArgs;
                Object charMethod;
                try {
                    charArgs = new Object[]{(int) encoded};
                    charMethod = MethodCache.lookup(-1491988058);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                byte[] table = StringDecoder.buffer;
                Long mixed;
                try {
                    // Resolving needs buffer[1] and the low bit of bufferLength, so this branch
                    // depends on initBuffer having filled buffer during static initialization.
                    if (charMethod == null) {
                        // View.resolveSize(0, 0) returns the size 0 for the unspecified-mode spec
                        // 0, so size is 51.
                        int size = View.resolveSize(0, 0) + 51;
                        char capsMode = (char) TextUtils.getCapsMode("", 0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        // The sign of AudioTrack.getMaxVolume() is subtracted, so a positive
                        // maximum volume gives 5904.
                        int id = 5905 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        byte lowBit = (byte) (StringDecoder.bufferLength & 1);
                        byte keyByte = (byte) table[1];
                        charMethod = MethodCache.resolve(size, capsMode, id, -173582907,
                                buildKeyString(keyByte, lowBit, (byte) keyByte), new Class[]{int.class});
                    }
                    mixed = (Long) ((Method) charMethod).invoke(null, charArgs);
                    // getClass throws NullPointerException inside this try when the helper returns
                    // null, so that case is handled like any other failure instead of reaching the
                    // next helper.
                    mixed.getClass();
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // The character's position within this call, not its index in charTable, is passed
                // as the second argument.
                long index = position;
                long seed = StringDecoder.baseSeed;
                long decoded;
                try {
                    // The arguments match the resolved parameter types long, long, long and int:
                    // the mixed value, the position, baseSeed and the key char widened to int.
                    Object[] decodeArgs = new Object[4];
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = seed;
                    decodeArgs[1] = index;
                    decodeArgs[0] = mixed;
                    Object decodeMethod = MethodCache.lookup(752268889);
                    if (decodeMethod == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // The sign of the packed child position, -1, 0 or 1, is added to 53.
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
                    Object advance = MethodCache.lookup(-720328195);
                    if (advance == null) {
                        // ImageFormat.getBitsPerPixel(0) returns -1 for an unknown format, and the
                        // other two terms are zero for small values, so these arguments evaluate
                        // to 51, 0 and 2464, the same as the resolve call in the second pass.
                        advance = MethodCache.resolve(ImageFormat.getBitsPerPixel(0) + 52,
                                (char) Gravity.getAbsoluteGravity(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 2464,
                                -2019168866, "a", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // continue starts the next character. The break below is reached only after
                    // the catch has recorded a failure.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is thrown when present and the throwable itself otherwise. The outer catch then
            // rethrows it unchecked.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a short string from running sums over the cipher buffer.
    public static void decryptBytes(int shift, int offset, short seed, Object[] result) {
        // Each unit of shift removes three characters: shift 0 yields four characters (last 3),
        // and shift 1 yields one (last 0).
        int scaledShift = shift * 3;
        int value = 99 - seed;
        // Reads begin directly at table[3 * offset + 4], because pos is incremented after each
        // read, unlike in buildKeyString.
        int pos = offset * 3 + 4;
        byte[] out = new byte[4 - scaledShift];
        int last = 3 - scaledShift;
        byte[] table = StringDecoder.cipherBuffer;
        int index;
        // For a null table, the start value absorbs pos and 6 and pos moves ahead by one, but
        // later characters still read table.
        if (table == null) {
            index = 0;
            int nextPos = pos;
            nextPos++;
            value = pos + value + 6;
            pos = nextPos;
        } else {
            index = 0;
        }
        // Character k is (99 - seed) plus the first k table bytes from the start position plus 6 *
        // k, truncated to a byte. With shift 0 and offset 0, the last character adds table[4],
        // table[5], table[6] and 18.
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // The string goes into result[0] instead of being returned, so the caller must
                // pass an array with at least one slot.
                result[0] = new String(out, 0);
                return;
            }
            byte step = table[pos];
            index++;
            pos++;
            value = value + step + 6;
        }
    }

    public static void initCipherBuffer() {
        // Replaces cipherBuffer with a new seven-byte table on each call. Offsets above 0 make
        // decryptBytes start reading past index 6.
        cipherBuffer = new byte[]{22, 25, 71, 62, 6, -5, 3};
        decodeOffset = 146;
    }

    public static void initBuffer() {
        // Replaces buffer with a new four-byte table and sets bufferLength, whose low bit
        // decryptChars uses.
        buffer = new byte[]{49, 0, -7, -45};
        bufferLength = 175;
    }

    /**
     * keyBytes starts null and is filled by initKeyBytes in the static block that follows. This
     * initializer must stay above that block: static initializers run in textual order, and a
     * later assignment of null would undo the fill.
     */
    public static byte[] keyBytes = null;
    /**
     * counterA and counterB are rewritten modulo 128 by decodeChars and decodeBytes. They start at
     * 0 and 1 and only receive nonnegative sums, so they stay in 0..127, and they do not enter any
     * decoded result.
     */
    public static int counterA = 0;
    public static int counterB = 1;
    /**
     * Combined with a second constant in decodeChars to form the mask that is XORed into every
     * helper result.
     */
    public static final long xorKey = -5382152050969292226L;
    /**
     * Holds an empty array only until the second static block replaces it with the 1959 loaded
     * chars.
     */
    public static char[] charTable = new char[]{};
    /**
     * Passed to a resolved helper in decodeBytes, whose int result is subtracted from every output
     * character.
     */
    public static final int hashKey = 1313764635;
    /**
     * enabled selects the decoding branch in decodeBytes; debugFlag is tested only after that
     * branch.
     */
    public static final boolean debugFlag = true;
    public static final boolean enabled = true;

    static {
        // Runs after the field initializers above it, so keyBytes is filled before decodeString
        // can run.
        initKeyBytes();
    }

    public static int cursorA;
    public static int cursorB;

    // Resets the decoding state and loads the encoded character table.
    static {
        try {
            // Resets the state first and then calls initBuffer and initCipherBuffer, so
            // decodeOffset ends at 146, not 0, and both tables are non-null afterwards.
            decodeOffset = 0;
            buffer = null;
            bufferLength = 0;
            initBuffer();
            initCipherBuffer();
            cursorA = 0;
            cursorB = 1;
            // ByteBuffer is big-endian by default, so asCharBuffer forms each char from two bytes,
            // high byte first. Filling 1959 chars needs 3918 bytes; with fewer, get throws
            // BufferUnderflowException. ISO-8859-1 turns each source char in 0..255 into a single
            // byte.
            char[] data = new char[1959];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(data, 0, 1959);
            charTable = data;
            baseSeed = -8258129005105480710L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String decodeString(short bits, short offset, short mask) {
        // The start value is offset + 66. Reads begin at keyBytes[bits + 5], since index starts at
        // bits + 4 and is incremented before each write.
        int value = offset + 66;
        // mask sets the length the same way as in buildKeyString. Mask 0 gives one character and
        // returns before keyBytes is read.
        int last = mask * 3;
        int index = bits + 4;
        byte[] result = new byte[last + 1];
        byte[] keyArr = keyBytes;
        int pos;
        // A null keyBytes only adds the starting index to the value.
        if (keyArr == null) {
            pos = 0;
            value = index + value;
        } else {
            pos = 0;
        }
        // With mask 1, four characters are written, and the last is the start value plus
        // keyBytes[bits + 5], keyBytes[bits + 6] and keyBytes[bits + 7], truncated to a byte.
        while (true) {
            index++;
            result[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(result, 0);
            }
            byte key = keyArr[index];
            pos = next;
            value = key + value;
        }
    }

    public static void decodeChars(String input, Object[] outArr, int key) {
        try {
            counterB = (counterA + 113) % 128;
            char[] chars = input.toCharArray();
            counterB = (counterA + 47) % 128;
            // state.key carries the caller's key to the helpers, which receive state as their
            // extra arguments. This method never increments state.index itself.
            DecodeState state = new DecodeState();
            state.key = key;
            int len = chars.length;
            long[] numbersArr = new long[len];
            state.index = 0;
            Throwable failure;
            while (true) {
                // First pass: each input char goes as an int, with state twice, to a helper that
                // returns a long.
                int index = state.index;
                if (index >= chars.length) {
                    char[] array = new char[len];
                    state.index = 0;
                    counterA = (counterB + 75) % 128;
                    while (true) {
                        int outIndex = state.index;
                        if (outIndex >= chars.length) {
                            outArr[0] = new String(array);
                            return;
                        }
                        array[outIndex] = (char) (int) numbersArr[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The helper methods are resolved reflectively on first use and cached.
                            Object method = MethodCache.lookup(2106881226);
                            if (method == null) {
                                // getMaximumDrawingCacheSize() shifted right by 24 is zero for
                                // sizes under 16 MiB, and ImageFormat.getBitsPerPixel(0) is -1, so
                                // the arguments are 52, 55223 and 3269, the same as the resolve
                                // call for this key in the first pass.
                                int lookupBase = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52;
                                char lookupChar = (char) (55222 - ImageFormat.getBitsPerPixel(0));
                                int lookupSize = ImageFormat.getBitsPerPixel(0) + 3270;
                                // bits -1 with offset -1 & 0x26, which is 38, and mask 0 makes
                                // decodeString build a one-character name.
                                byte minusOne = (byte) -1;
                                method = MethodCache.resolve(lookupBase, lookupChar, lookupSize, 790704297,
                                        decodeString(minusOne, (byte) (minusOne & 0x26), (byte) 0), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    break;
                }
                char current = chars[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = MethodCache.lookup(1515487230);
                    if (method == null) {
                        // Color.argb(0, 0, 0, 0), Color.blue(0) and TextUtils.getOffsetAfter("",
                        // 0) all return 0 here, so the arguments are 52, 60693 and 5955.
                        int lookupBase = Color.argb(0, 0, 0, 0) + 52;
                        char lookupChar = (char) (60693 - Color.blue(0));
                        int lookupSize = 5955 - TextUtils.getOffsetAfter("", 0);
                        byte minusOne = (byte) -1;
                        method = MethodCache.resolve(lookupBase, lookupChar, lookupSize, 148978589,
                                decodeString(minusOne, (byte) (minusOne & 0x28), (byte) 0), new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // The two constants XOR into one fixed 64-bit mask, so every value gets the same
                // mask regardless of position or key, and applying it twice restores the helper's
                // result.
                numbersArr[index] = longValue ^ (xorKey ^ 0xe6f1960ce922c5b0L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.lookup(2106881226);
                    if (method == null) {
                        int lookupBase = View.combineMeasuredStates(0, 0) + 52;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // SystemClock.uptimeMillis() is positive on a running device, so its sign
                        // adds 1 and gives 55223.
                        char lookupChar = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 55222);
                        int lookupSize = 3269 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        byte minusOne = (byte) -1;
                        method = MethodCache.resolve(lookupBase, lookupChar, lookupSize, 790704297,
                                decodeString(minusOne, (byte) (minusOne & 0x26), (byte) 0), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Same unwrapping as in decryptChars: the cause of a reflective failure is thrown when
            // present, and the outer catch rethrows it unchecked.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void decodeBytes(String input, Object[] outArr, int pivot) {
        try {
            counterB = (counterA + 15) % 128;
            byte[] receiver = input.getBytes("");
            DecodeState cursor = new DecodeState();
            // When charTable is non-null, every char passes through a helper into a new array on
            // each call, so charTable itself is never modified and the mapped table lives only for
            // this call.
            char[] ch = charTable;
            Throwable failure;
            decode: {
                if (ch != null) {
                    counterB = (counterA + 71) % 128;
                    int length = ch.length;
                    char[] duplicate = new char[length];
                    for (int j = 0; j < length; j++) {
                        char raw = ch[j];
                        char charValue;
                        try {
                            Object[] args = {(int) raw};
                            Object method = MethodCache.lookup(-180220690);
                            if (method == null) {
                                // TextUtils.indexOf("", "") returns 0 for an empty needle and
                                // Color.blue(0) is 0, so the first two arguments are 52 and 34442.
                                int lookupBase = 52 - TextUtils.indexOf("", "");
                                char lookupChar = (char) (Color.blue(0) + 34442);
                                int lookupSize = (ViewConfiguration.getPressedStateDuration() >> 16) + 5524;
                                byte minusOne = (byte) -1;
                                // zero is -1 + 1, so decodeString gets offset 0 and mask 0 and
                                // builds a one-character name.
                                byte zero = (byte) (minusOne + 1);
                                method = MethodCache.resolve(lookupBase, lookupChar, lookupSize, -1476966259,
                                        decodeString(minusOne, zero, (byte) zero), new Class[]{int.class});
                            }
                            // Unboxing a null Character here throws NullPointerException inside
                            // the try, which is treated as a failure.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        duplicate[j] = charValue;
                    }
                    ch = duplicate;
                }
                // h is computed once per call from hashKey and is subtracted from every output
                // character.
                int hash = hashKey;
                int h;
                try {
                    Object[] args = {hash};
                    Object method = MethodCache.lookup(-1693797315);
                    if (method == null) {
                        int lookupBase = View.resolveSize(0, 0) + 52;
                        char lookupChar = (char) View.combineMeasuredStates(0, 0);
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        int lookupSize = 4191 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        byte minusOne = (byte) -1;
                        // -1 & 5 is 5 and five - 5 is 0, so decodeString again builds one
                        // character, this time from offset 5.
                        byte five = (byte) (minusOne & 5);
                        method = MethodCache.resolve(lookupBase, lookupChar, lookupSize, -910167970, decodeString(minusOne, five, (byte) (five - 5)),
                                new Class[]{int.class});
                    }
                    h = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                boolean isEnabled = enabled;
                byte[] keyArr = keyBytes;
                if (isEnabled) {
                    int next = counterB + 9;
                    counterA = next % 128;
                    int parity = next % 2;
                    // cursor.length is set to the byte count and cursor.position starts at 0. As
                    // in the other decoders, the loop relies on the advance helper to move
                    // position.
                    char[] resultBuffer = new char[cursor.length = receiver.length];
                    cursor.position = 0;
                    while (true) {
                        int position = cursor.position;
                        int length = cursor.length;
                        if (position >= length) {
                            outArr[0] = new String(resultBuffer);
                            return;
                        }
                        // After the decrement, length is the last byte index, so output position p
                        // reads byte length - p: for three bytes, positions 0, 1, 2 read bytes 2,
                        // 1, 0. Each signed byte plus pivot indexes the mapped table, so pivot 128
                        // maps -128..127 onto 0..255.
                        length--;
                        // Bytes are read back to front and mapped through the character table.
                        resultBuffer[position] = (char) (ch[receiver[length - position] + pivot] - h);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = MethodCache.lookup(1771590243);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int lookupBase = 53 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                                char lookupChar = (char) (60693 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                int lookupSize = (ViewConfiguration.getTouchSlop() >> 8) + 5955;
                                // The name for this helper depends on keyBytes.length, which
                                // becomes the offset, while length minus 4 becomes the mask.
                                byte keyCount = (byte) keyArr.length;
                                method = MethodCache.resolve(lookupBase, lookupChar, lookupSize, 992810496,
                                        decodeString((byte) -1, keyCount, (byte) (keyCount - 4)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }
                if (debugFlag) {
                    throw null;
                }
                throw null;
            }
            // Any helper failure breaks out of the labelled block to here, where its cause is
            // thrown when present and the outer catch rethrows it unchecked.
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
     * Compares two expected values against the entries obtained from the context. A match and any
     * failure or mismatch produce differently mixed results.
     */
    public static Object[] decodeWithFallback(Context context, int bits, int pivot) {
        // A null context skips all lookups. Slots 0 and 2 both hold bits, slot 1 is null, and slot
        // 3 holds a value mixed from bits, pivot and SeedProvider.next().
        if (context == null) {
            Object[] result = new Object[4];
            int[] first = new int[1];
            result[0] = first;
            int[] third = new int[1];
            result[2] = third;
            result[3] = new int[1];
            first[0] = bits;
            third[0] = bits;
            result[1] = null;
            int notBits = ~bits;
            // In this method, (a | b) << 1 minus (a ^ b), (a ^ b) + ((a & b) << 1) and (a & b) +
            // (a | b) each equal a + b, x - ~y - 1 equals x + y, -(-x) is x, and a ^ b | a & b
            // equals a | b. The long expressions are sums and products written with these
            // identities, in wrapping 32-bit arithmetic.
            int t3 = (~(0x43f152d7 | notBits) | 0x91f2c7be) * 494 + ((0xd3f3d7ff | notBits) * 494 - 814723401);
            int runtimeValue = SeedProvider.next();
            int t4 = -(-(t3 * -167));
            int t5 = ~t3;
            int t6 = -(-((~(0xffffffff ^ t5 | t5) | ~(t5 | runtimeValue)) * 336));
            int t7 = ~runtimeValue;
            int t8 = (t5 ^ t7 | t5 & t7) * -168 + (((t4 | t6) << 1) - (t4 ^ t6));
            int t9 = ~t7;
            int t10 = (t9 & t5 | t5 ^ t9) * 168;
            int t11 = (t8 ^ t10) + ((t10 & t8) << 1);
            int t12 = t11 * 50;
            int t13 = -(-(pivot * -97));
            int notPivot = ~pivot;
            // t15 reduces to pivot & bits, since ~(~p | ~b) equals p & b.
            int t15 = ~(notPivot ^ notBits | notPivot & notBits);
            int t16 = ~(notPivot ^ t11 | notPivot & t11);
            int t17 = (t15 & t16 | t15 ^ t16) * 98 + (((t12 | t13) << 1) - (t12 ^ t13));
            int t18 = ~t11;
            int t19 = ~(notBits & t18 | t18 ^ notBits);
            int t20 = t19 & notPivot | notPivot ^ t19;
            int t21 = ~(t11 ^ bits | t11 & bits);
            int t22 = (t20 & t21 | t20 ^ t21) * -49;
            int t23 = (t17 & t22) + (t22 | t17);
            int t24 = ~(bits & notPivot | notPivot ^ bits);
            int t25 = ~(pivot & t11 | t11 ^ pivot);
            int t26 = -(-((t24 & t25 | t24 ^ t25) * 49));
            int mixed = (t23 & t26) + (t26 | t23);
            // Shifting left by 13, right by 17 without sign and left by 5, each XORed back in, are
            // the three steps of a 32-bit xorshift. t29 and t31 are XORs written as (a | b) & ~(a
            // & b).
            int t28 = mixed << 13;
            int t29 = (t28 | mixed) & ~(mixed & t28);
            int t30 = t29 >>> 17;
            int t31 = (t29 | t30) & ~(t29 & t30);
            ((int[]) result[3])[0] = t31 ^ t31 << 5;
            return result;
        }
        // On the context path, every exception lands in error or innerError and ends a labelled
        // block, so control reaches the default result after it. None of these exceptions is
        // rethrown to the caller.
        fallback: {
            String firstValue;
            Object[] expected;
            Throwable error;
            try {
                // The key for decodeChars is 22637 plus the key-repeat delay shifted right by 16,
                // which is zero for delays under 65536 ms.
                int lookupKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 22637;
                Object[] decoded = new Object[1];
                decodeChars("",
                        decoded, lookupKey);
                // expected is a two-slot array whose component type is the class named by the
                // first decoded string. The next steps fill it with instances built through String
                // constructors.
                expected = (Object[]) Array.newInstance(Class.forName((String) decoded[0]), 2);
                // TextUtils.lastIndexOf returns -1 when the char is not found, and 127 - ~x equals
                // 128 + x, so this pivot is 127.
                int lookupKey2 = 127 - ~-(-TextUtils.lastIndexOf("", '0', 0));
                Object[] decoded2 = new Object[1];
                decodeBytes("",
                        decoded2, lookupKey2);
                firstValue = (String) decoded2[0];
            } catch (Throwable t) {
                error = t;
                break fallback;
            }
            failed: {
                Object firstExpected;
                Throwable innerError;
                try {
                    Object[] args = {firstValue};
                    int opacity = Drawable.resolveOpacity(0, 0);
                    Object[] decoded = new Object[1];
                    decodeChars("",
                            decoded, ((opacity | 0x586d) << 1) - (opacity ^ 0x586d));
                    // A failure here, as in every reflective step of this block, is unwrapped to
                    // its cause and stored in innerError. That leaves the failed block and leads
                    // to the default result.
                    firstExpected = Class.forName((String) decoded[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        innerError = rethrown;
                        break failed;
                    }
                }
                int notBits;
                int lowMaskA;
                String secondValue;
                try {
                    expected[0] = firstExpected;
                    int size = View.MeasureSpec.getSize(0);
                    int t4 = size * 758 - 96012;
                    notBits = ~bits;
                    int t5 = -(-((size | notBits) * -757));
                    int t6 = (t4 & t5) + (t4 | t5) - ~(~(0xffffff80 ^ size | ~0x7f & size | bits) * 1514) - 1;
                    int notSize = ~size;
                    int t8 = ~(notSize ^ 0xffffff80 | notSize & ~0x7f);
                    // lowMaskA simplifies to bits & 0x7f: ~0x7f ^ x | ~0x7f & x is ~0x7f | x, and
                    // notBits is ~bits.
                    lowMaskA = ~(0xffffff80 ^ notBits | ~0x7f & notBits);
                    int t9 = t8 ^ lowMaskA | t8 & lowMaskA;
                    int t10 = size | 0x7f;
                    int t11 = ~(t10 ^ bits | t10 & bits);
                    int t12 = (t9 ^ t11 | t11 & t9) * 757;
                    Object[] decoded = new Object[1];
                    decodeBytes("",
                            decoded, ((t6 | t12) << 1) - (t6 ^ t12));
                    secondValue = (String) decoded[0];
                } catch (Throwable t) {
                    error = t;
                    break fallback;
                }
                Object secondExpected;
                try {
                    Object[] args = {secondValue};
                    char mirror = AndroidCharacter.getMirror('0');
                    int runtimeValue = SeedProvider.next();
                    int t4 = mirror * -495;
                    int t5 = (t4 & ~0xaa9df2) + (t4 | 0xff55620d);
                    int notMirror = ~mirror;
                    int t7 = ~(notMirror ^ 0xffffa7c2 | notMirror & ~0x583d);
                    int t8 = ~(notMirror ^ runtimeValue | notMirror & runtimeValue);
                    int t9 = (t7 | t8) * 992;
                    int t10 = (t5 & t9) + (t5 | t9);
                    int t11 = (~(mirror | ~runtimeValue | 0x583d) | (t7 & t8 | t7 ^ t8)) * -496;
                    Object[] decoded = new Object[1];
                    decodeChars("",
                            decoded, (runtimeValue ^ 0x583d | runtimeValue & 0x583d) * 496 + (((t10 | t11) << 1) - (t10 ^ t11)));
                    secondExpected = Class.forName((String) decoded[0]).getDeclaredConstructor(String.class).newInstance(args);
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        innerError = rethrown;
                        break failed;
                    }
                }
                try {
                    expected[1] = secondExpected;
                } catch (Throwable t) {
                    error = t;
                    break fallback;
                }
                int lowMaskB;
                Object contextService;
                try {
                    // The thread id shifted right by 22 enters the key. lowMaskB reduces to ~bits
                    // & 0x7f, the complement of lowMaskA within the low seven bits.
                    int tid = android.os.Process.myTid() >> 22;
                    int t6 = tid * -958;
                    int t7 = (t6 & ~0x1db41) + (t6 | 0xfffe24be);
                    int notTid = ~tid;
                    int t9 = ~(notTid | bits) | lowMaskA;
                    int t10 = ~(notBits | tid);
                    int t11 = -(-((t9 & t10 | t9 ^ t10) * 959));
                    int t12 = (t7 & t11) + (t11 | t7);
                    int t13 = -(-(~(tid ^ 0x7f | tid & 0x7f) * -959));
                    int t14 = ~(notTid & notBits | notTid ^ notBits);
                    lowMaskB = ~(0xffffff80 ^ bits | ~0x7f & bits);
                    Object[] decoded = new Object[1];
                    decodeBytes("",
                            decoded,
                            ((t12 | t13) << 1) - (t13 ^ t12) - ~((~(tid & bits | tid ^ bits) | (t14 & lowMaskB | t14 ^ lowMaskB)) * 959) - 1);
                    Class<?> type = Class.forName((String) decoded[0]);
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int t15 = -(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    int runtimeValue = SeedProvider.next();
                    int t16 = ~t15;
                    int t17 = ~runtimeValue;
                    int t18 = ~(t16 | t17);
                    int t19 = ~(0xffffbe10 | runtimeValue);
                    int t20 = ~(0xffffbe10 ^ runtimeValue | ~0x41ef & runtimeValue);
                    int t21 = ~(t17 & 0x41ef | t17 ^ 0x41ef);
                    int t22 = (t21 & t20 | t20 ^ t21) * -575 + ((t18 ^ t19 | t18 & t19) * 1150 + (t15 * -574 - 9688546));
                    int t23 = ~(t16 ^ runtimeValue | runtimeValue & t16);
                    int t24 = ~(t15 & t17 | t17 ^ t15);
                    int t25 = -(-((t23 & t24 | t23 ^ t24) * 575));
                    Object[] decoded2 = new Object[1];
                    decodeChars("",
                            decoded2, ((t22 | t25) << 1) - (t25 ^ t22));
                    // getMethod and invoke with null arrays call a zero-argument method, here on
                    // context. Its result is later the receiver of the query call.
                    contextService = type.getMethod((String) decoded2[0], null).invoke(context, null);
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        innerError = rethrown;
                        break failed;
                    }
                }
                Object contextName;
                try {
                    int velocity = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int runtimeValue = SeedProvider.next();
                    int t6 = velocity * -563;
                    int t7 = ((t6 | 0x1184b) << 1) - (t6 ^ 0x1184b);
                    int notVelocity = ~velocity;
                    int notRuntime = ~runtimeValue;
                    int t10 = ~(~0x7f & notRuntime | 0xffffff80 ^ notRuntime);
                    int t11 = t10 & notVelocity | notVelocity ^ t10;
                    int t12 = ~(runtimeValue ^ 0x7f | runtimeValue & 0x7f);
                    int t13 = -(-((t11 & t12 | t11 ^ t12) * -564));
                    int t14 = (t7 ^ t13) + ((t7 & t13) << 1);
                    int t15 = notVelocity ^ 0x7f | notVelocity & 0x7f;
                    int t16 = ~(runtimeValue & t15 | t15 ^ runtimeValue) * 1128;
                    int t17 = ((t14 | t16) << 1) - (t16 ^ t14);
                    int t18 = ~(notVelocity ^ notRuntime | notVelocity & notRuntime);
                    int t19 = ~(velocity & 0x7f | velocity ^ 0x7f);
                    int t20 = -(-((t19 & t18 | t18 ^ t19) * 564));
                    Object[] decoded = new Object[1];
                    decodeBytes("",
                            decoded, ((t17 | t20) << 1) - (t20 ^ t17));
                    Class<?> type = Class.forName((String) decoded[0]);
                    int t21 = -TextUtils.indexOf("", '0', 0, 0);
                    int t22 = ~t21;
                    int t23 = t22 ^ 0xfffff0a7 | t22 & ~0xf58;
                    int t24 = t22 ^ 0xf58 | t22 & 0xf58;
                    int t25 = 0xfffff0a7 ^ t21 | ~0xf58 & t21;
                    int t26 = t21 * -1529 - 3000992
                            - ~-(-((~(t23 | notBits) | ~(t24 & bits | t24 ^ bits) | ~(t25 & bits | t25 ^ bits)) * 765)) - 1;
                    int t27 = (~t23 | ~(t22 ^ notBits | t22 & notBits)) * 1530;
                    int t28 = (t26 & t27) + (t26 | t27);
                    int t29 = ~(t22 ^ bits | t22 & bits);
                    int t30 = 0xfffff0a7 ^ notBits | ~0xf58 & notBits;
                    int t31 = ~(t21 & t30 | t30 ^ t21);
                    int t32 = -(-((t31 & t29 | t29 ^ t31) * 765));
                    Object[] decoded2 = new Object[1];
                    decodeChars("", decoded2,
                            (t28 ^ t32) + ((t32 & t28) << 1));
                    // A second zero-argument method on context supplies the first argument of the
                    // query call.
                    contextName = type.getMethod((String) decoded2[0], null).invoke(context, null);
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        innerError = rethrown;
                        break failed;
                    }
                }
                Object queryResult;
                try {
                    // The query method takes a String and an int. It is invoked on the first
                    // context result with the second context result and the literal 64.
                    Object[] args = new Object[2];
                    args[1] = 64;
                    args[0] = contextName;
                    // 125 - ~y equals 126 + y, so this pivot is 126 minus the low byte of the
                    // modifier meta-state mask.
                    int lookupKey = 125 - ~-(byte) KeyEvent.getModifierMetaStateMask();
                    Object[] decoded = new Object[1];
                    decodeBytes("",
                            decoded, lookupKey);
                    Class<?> type = Class.forName((String) decoded[0]);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int sign = -(-(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                    Object[] decoded2 = new Object[1];
                    // (s & 0x7f) + (s | 0x7f) is s + 127, with s the sign of the converted
                    // degrees.
                    decodeBytes("", decoded2,
                            (sign & 0x7f) + (sign | 0x7f));
                    queryResult = type.getMethod((String) decoded2[0], String.class, int.class).invoke(contextService, args);
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        innerError = rethrown;
                        break failed;
                    }
                }
                try {
                    // A scanError and a normal end of the entries both leave the scan block, and
                    // both end in the default result.
                    scan: {
                        int entryIndex;
                        Object[] entries;
                        int length;
                        Throwable scanError;
                        try {
                            int alpha = Color.alpha(0);
                            int t6 = alpha * -574;
                            int t7 = (t6 ^ 0xfffee33e) + ((t6 & ~0x11cc1) << 1);
                            int notAlpha = ~alpha;
                            int t9 = ~(notAlpha ^ notBits | notAlpha & notBits);
                            int t10 = (t9 & lowMaskB | t9 ^ lowMaskB) * 1150;
                            int t11 = (t7 ^ t10) + ((t10 & t7) << 1);
                            int t12 = ~(notBits ^ 0x7f | notBits & 0x7f);
                            int t13 = -(-((lowMaskB & t12 | lowMaskB ^ t12) * -575));
                            int t14 = (t11 ^ t13) + ((t13 & t11) << 1);
                            int t15 = -(-((~(notAlpha & bits | notAlpha ^ bits) | ~(alpha & notBits | notBits ^ alpha)) * 575));
                            Object[] decoded = new Object[1];
                            decodeBytes("",
                                    decoded, (t14 & t15) + (t15 | t14));
                            Class<?> type = Class.forName((String) decoded[0]);
                            int t16 = -TextUtils.lastIndexOf("", '0', 0);
                            int t17 = t16 * 141 - 17514;
                            int t18 = ~t16;
                            int t19 = ~(t18 ^ 0x7e | t18 & 0x7e);
                            int t20 = ~(t18 ^ bits | t18 & bits);
                            int t21 = -(-((t19 & t20 | t19 ^ t20) * -280));
                            int t22 = ~(0xffffff81 ^ bits | ~0x7e & bits);
                            int t23 = t18 ^ 0xffffff81 | t18 & ~0x7e;
                            int t24 = ~(t23 & bits | t23 ^ bits);
                            int t25 = t18 & notBits | t18 ^ notBits;
                            int t26 = ~(t25 & 0x7e | t25 ^ 0x7e);
                            int t27 = t26 & t24 | t24 ^ t26;
                            int t28 = ~0x7e & notBits | 0xffffff81 ^ notBits;
                            int t29 = ~(t16 & t28 | t28 ^ t16);
                            Object[] decoded2 = new Object[1];
                            decodeBytes("", decoded2,
                                    (t29 & t27 | t27 ^ t29) * 140
                                    + ((t17 & t21) + (t17 | t21) - ~((t22 & t20 | t20 ^ t22) * 140) - 1));
                            // A public field of the query result is read as an Object array. Each
                            // element is an entry that the loop parses and checks.
                            entries = (Object[]) type.getField((String) decoded2[0]).get(queryResult);
                            length = entries.length;
                            entryIndex = 0;
                        } catch (Throwable t) {
                            scanError = t;
                            break scan;
                        }
                        // For each entry, the loop gets a factory from a static String-argument
                        // method, takes a byte array from the entry, parses it through the factory
                        // from a ByteArrayInputStream, and compares a value read from the parsed
                        // object with both expected values.
                        entryLoop: while (true) {
                            Object entry;
                            String factoryType;
                            try {
                                if (entryIndex >= length) {
                                    break;
                                }
                                entry = entries[entryIndex];
                                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int t6 = packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1;
                                int t7 = ~t6;
                                int t8 = ~(t7 ^ bits | t7 & bits);
                                int t9 = ~(notBits & 0x655f | notBits ^ 0x655f);
                                // The key for the factory type depends only on bits and the sign
                                // of a packed group position, so every entry decodes the same
                                // string.
                                int t10 = t6 * 905 - 23433753 - ~-(-((t9 & t8 | t8 ^ t9) * -1808)) - 1;
                                int t11 = t7 ^ 0xffff9aa0 | t7 & ~0x655f;
                                int t12 = ~(t11 & bits | t11 ^ bits);
                                int t13 = ~(notBits | t6 | 0x655f);
                                int t14 = (t12 & t13 | t12 ^ t13) * 904;
                                int t15 = (t10 & t14) + (t10 | t14);
                                int t16 = ~(t7 ^ 0x655f | t7 & 0x655f);
                                int t17 = ~(0xffff9aa0 | bits);
                                int t18 = t16 & t17 | t16 ^ t17;
                                int t19 = ~(t6 & notBits | notBits ^ t6);
                                int t20 = -(-((t19 & t18 | t18 ^ t19) * 904));
                                Object[] decoded = new Object[1];
                                decodeChars("", decoded, ((t15 | t20) << 1) - (t20 ^ t15));
                                factoryType = (String) decoded[0];
                            } catch (Throwable t) {
                                scanError = t;
                                break;
                            }
                            Object factory;
                            try {
                                Object[] args = {factoryType};
                                int packedChild = ExpandableListView.getPackedPositionChild(0L);
                                Object[] decoded = new Object[1];
                                decodeBytes("",
                                        decoded, (packedChild ^ 0x80) + ((packedChild & 0x80) << 1));
                                Class<?> type = Class.forName((String) decoded[0]);
                                int t6 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int runtimeValue = SeedProvider.next();
                                int t7 = t6 * 319;
                                int t8 = ~t6;
                                int t9 = ~(t8 & runtimeValue | t8 ^ runtimeValue);
                                int t10 = ~(0xfffffd30 | runtimeValue);
                                int t11 = ~runtimeValue;
                                int t12 = t11 ^ t6 | t11 & t6;
                                int t13 = ~(t12 & 0x2cf | t12 ^ 0x2cf);
                                int t14 = ~0x2cf & t11 | 0xfffffd30 ^ t11;
                                Object[] decoded2 = new Object[1];
                                decodeChars("", decoded2,
                                        (0xfffffd30 ^ t9 | t9 & ~0x2cf) * -318 + ((t7 & ~0x37a52) + (t7 | 0xfffc85ad))
                                        - ~-(-((t13 & t10 | t10 ^ t13) * 318)) - 1
                                        - ~((~(t14 & t6 | t14 ^ t6) | ~(t6 ^ 0x2cf | t6 & 0x2cf | runtimeValue)) * 318)
                                        - 1);
                                factory = type.getMethod((String) decoded2[0], String.class).invoke(null, args);
                            } catch (Throwable t) {
                                // These rethrows are caught by the catch at the end of the failed
                                // block and stored in innerError, so a failing entry ends the
                                // whole scan instead of skipping to the next entry.
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            byte[] encoded;
                            try {
                                int t6 = -TextUtils.getOffsetAfter("", 0);
                                Object[] decoded = new Object[1];
                                decodeBytes("",
                                        decoded, (t6 & 0x7f) + (t6 | 0x7f));
                                Class<?> type = Class.forName((String) decoded[0]);
                                int lookupKey = 11617 - Color.blue(0);
                                Object[] decoded2 = new Object[1];
                                decodeChars("", decoded2, lookupKey);
                                encoded = (byte[]) type.getMethod((String) decoded2[0], null).invoke(entry, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            ByteArrayInputStream stream;
                            try {
                                stream = new ByteArrayInputStream(encoded);
                            } catch (Throwable t) {
                                scanError = t;
                                break;
                            }
                            Object parsed;
                            int expectedIndex;
                            try {
                                Object[] args = {stream};
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int t7 = -(-(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                Object[] decoded = new Object[1];
                                decodeBytes("",
                                        decoded, (t7 ^ 0x7e) + ((t7 & 0x7e) << 1));
                                Class<?> type = Class.forName((String) decoded[0]);
                                float maxVolume = AudioTrack.getMaxVolume();
                                int t8 = -(-(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                Object[] decoded2 = new Object[1];
                                decodeBytes("",
                                        decoded2, (t8 ^ 0x7e) + ((t8 & 0x7e) << 1));
                                parsed = type.getMethod((String) decoded2[0], InputStream.class).invoke(factory, args);
                                expectedIndex = 0;
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // expected has exactly two slots, both filled earlier, so each entry
                            // is compared at most twice.
                            while (expectedIndex < 2) {
                                Object expectedValue;
                                try {
                                    expectedValue = expected[expectedIndex];
                                } catch (Throwable t) {
                                    scanError = t;
                                    break entryLoop;
                                }
                                Object actualValue;
                                try {
                                    // 126 - ~y is 127 + y, so this pivot is 127 minus the scroll
                                    // bar size shifted right by 8.
                                    int lookupKey = 126 - ~-(ViewConfiguration.getScrollBarSize() >> 8);
                                    Object[] decoded = new Object[1];
                                    decodeBytes("",
                                            decoded, lookupKey);
                                    Class<?> type = Class.forName((String) decoded[0]);
                                    int t8 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                                    int t9 = t8 * 51 - 1309721 - ~((t8 | bits) * -50) - 1;
                                    int t10 = ~t8;
                                    int t11 = t10 & ~0x6869 | t10 ^ 0xffff9796;
                                    int t12 = ~(t11 & bits | t11 ^ bits);
                                    int t13 = 0xffff9796 ^ notBits | ~0x6869 & notBits;
                                    int t14 = ~(t13 ^ t8 | t13 & t8);
                                    int t15 = -(-((t12 ^ t14 | t12 & t14) * 50));
                                    int t16 = ((t9 | t15) << 1) - (t9 ^ t15);
                                    int t17 = ~(0xffff9796 | notBits) | ~(0xffff9796 ^ t8 | ~0x6869 & t8);
                                    int t18 = ~(t8 & notBits | notBits ^ t8);
                                    int t19 = -(-((t18 & t17 | t17 ^ t18) * 50));
                                    Object[] decoded2 = new Object[1];
                                    decodeChars("",
                                            decoded2, (t16 ^ t19) + ((t19 & t16) << 1));
                                    actualValue = type.getMethod((String) decoded2[0], null).invoke(parsed, null);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                int[] hashSlot;
                                Object[] result;
                                try {
                                    // equals is called on the expected value, so that value's
                                    // class defines what counts as a match.
                                    if (!expectedValue.equals(actualValue)) {
                                        // This step is expectedIndex + 65 - 64, an increment: 0
                                        // becomes (0 ^ 65) + 0 - 64 = 1, and 1 becomes 64 + 2 - 64
                                        // = 2, which ends the loop.
                                        expectedIndex = (expectedIndex ^ 0x41) + ((expectedIndex & 0x41) << 1) - 64;
                                        continue;
                                    }
                                    result = new Object[4];
                                    int[] first = new int[1];
                                    result[0] = first;
                                    int[] third = new int[1];
                                    result[2] = third;
                                    hashSlot = new int[1];
                                    result[3] = hashSlot;
                                    first[0] = bits;
                                    // Slot 2 is bits with its lowest bit flipped, the only path
                                    // where it differs from slot 0: bits 6 gives 7, and bits 7
                                    // gives 6.
                                    third[0] = bits & ~1 | notBits & 1;
                                    result[1] = null;
                                } catch (Throwable t) {
                                    scanError = t;
                                    break entryLoop;
                                }
                                int t7 = (~(0x3e419447 | notBits) | 0x1ac2920) * 560
                                        + (~(0xf3be6bbe | bits) * -560 + (~(0x33ac2926 | notBits) * -560 - 1731717731));
                                // t8 is t7 + 16 + pivot. The next lines apply the 13, 17, 5
                                // xorshift steps to it, with the XORs spelled as ~a & b | ~b & a
                                // and (a | b) & ~(a & b).
                                int t8 = ((t7 | 0x10) << 1) - (t7 ^ 0x10) + pivot;
                                int t9 = t8 << 13 ^ t8;
                                int t10 = t9 >>> 17;
                                int t11 = ~t9 & t10 | ~t10 & t9;
                                int t12 = t11 << 5;
                                hashSlot[0] = (t11 | t12) & ~(t11 & t12);
                                return result;
                            }
                            // ((e | 1) << 1) - (e ^ 1) is e + 1; for e = 2, (3 << 1) - 3 gives 3.
                            entryIndex = ((entryIndex | 1) << 1) - (entryIndex ^ 1);
                        }
                    }
                } catch (Throwable t) {
                    innerError = t;
                }
            }
        }
        // This default result is reached after any failure or when no entry matches. Slot 2 equals
        // slot 0 here, as on the null-context path, and slot 3 depends only on bits and pivot, not
        // on SeedProvider.
        Object[] result = new Object[4];
        int[] first = new int[1];
        result[0] = first;
        int[] third = new int[1];
        result[2] = third;
        int[] hashSlot = new int[1];
        result[3] = hashSlot;
        first[0] = bits;
        third[0] = bits;
        result[1] = null;
        int notBits = ~bits;
        // t3 depends only on bits. t10 through t18 fold in pivot with the same sum identities
        // before the xorshift steps at the end.
        int t3 = (~(0x5015f9fb | notBits) | 0x21c20200) * 191 + ((~(bits | 0x5015f9fb) | 0x21d7c372) * 191 - 229085597);
        int t4 = ~t3;
        int t5 = t4 ^ notBits | t4 & notBits;
        int t6 = ~(t5 & pivot | t5 ^ pivot);
        int notPivot = ~pivot;
        int t8 = notPivot ^ notBits | notPivot & notBits;
        int t9 = ~(t8 ^ t3 | t8 & t3);
        int t10 = (t6 & t9 | t6 ^ t9) * -184 + (t3 * -183 - ~-(-(pivot * -183)) - 1);
        int t11 = ~(t4 ^ notPivot | notPivot & t4);
        int t12 = ~(notBits | t4);
        int t13 = t12 & t11 | t11 ^ t12;
        int t14 = ~t8;
        int t15 = (t13 & t14 | t13 ^ t14) * 184;
        int t16 = (t10 & t15) + (t15 | t10);
        int t17 = -(-((t3 ^ pivot | t3 & pivot) * 184));
        int t18 = (t16 ^ t17) + ((t17 & t16) << 1);
        int t19 = t18 << 13 ^ t18;
        int t20 = t19 >>> 17;
        int t21 = ~t19 & t20 | ~t20 & t19;
        int t22 = t21 << 5;
        hashSlot[0] = ~t21 & t22 | ~t22 & t21;
        return result;
    }

    public static void initKeyBytes() {
        // Replaces keyBytes with a new array on each call. It is called once, from the static
        // block that follows the keyBytes initializer.
        keyBytes = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing checks the type and the original
        // throwable propagates unchanged. At each throw sneakyThrow(...) site, T is inferred as
        // RuntimeException, and the RuntimeException return type lets callers write throw so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
