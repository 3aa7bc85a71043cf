package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the encoded tables used by the two decoders below, plus a label and a seed value per
 * instance. The decoders write their result into sink[0] rather than returning it.
 */
public final class LabeledSignal {
    public static byte[] encodedTable = null;
    public static final int baseValue;
    public static byte[] auxTable;
    public static int flowState;
    public static int flowKey;
    public static final int unitValue;
    public static final char[] cipherTable;
    public static final char cipherTableWidth;
    public static final int[] keySchedule;
    @NotNull
    public final String label;
    public final long seedValue;

    static {
        baseValue = 0;
        auxTable = null;
        initAuxTable();
        flowState = 0;
        flowKey = 1;
        initEncodedTable();
        unitValue = 1;
        cipherTable = new char[]{'\u0f3c', '\u3aca', '\u3af8', '\u3ac8', '\u3af1', '\u0f39', '\u3af5', '\u3acd', '\u3a8a',
                '\u3a85', '\u0f3d', '\u3af6', '\u3a9f', '\u3ac1', '\u3ad5', '\u3ac9', '\u3add', '\u3a8b', '\u3ae3',
                '\u3ac4', '\u3aaf', '\u3ac3', '\u3ad2', '\u0f3e', '\u3afa', '\u3ad3', '\u3aec', '\u3ad1', '\u3ace',
                '\u3aea', '\u3aeb', '\u0f3b', '\u3adc', '\u3afe', '\u3ad0', '\u3ac7', '\u3ac2', '\u3ad6', '\u3acf',
                '\u3ae4', '\u3ad7', '\u3ae8', '\u3ac0', '\u3acc', '\u3acb', '\u3ac6', '\u3ae1', '\u3ae6', '\u0f3a'};
        // This width is stored encoded, like the cipherTable entries. decryptText passes it
        // through the same lookup (cache id 1083735746) before using it as the row length of the
        // grid.
        cipherTableWidth = '\u0f38';
        // Eighteen words: decryptWords uses indices 0 to 15 for the sixteen rounds and 16 and 17
        // for the final XOR, so this array must keep at least 18 entries.
        keySchedule = new int[]{2075115016, -955002951, -202783326, -2009052564, 1417057980, -291788416, 312299443, -1905846430,
                463548429, -1269879856, 937891504, 822551032, 176182668, -622803263, 1886548083, -1390094015,
                -2081990862, 841327549};
    }

    // The encoded tables are blank in this tree.
    static void initAuxTable() {
        auxTable = new byte[]{};
    }

    static void initEncodedTable() {
        encodedTable = new byte[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public LabeledSignal(@NotNull String label, long seedValue) {
        this.label = label;
        this.seedValue = seedValue;
    }

    // Builds a string from running sums over auxTable.
    public static String decodeString(byte offset, byte lengthFactor, int charBase) {
        // With the arguments used in this file (offset -1, lengthFactor 0), index starts at 3 and
        // length is 1. The loop then returns after one byte and never reads auxTable.
        int index = offset + 4;
        // lengthFactor must be zero or negative: -2 gives length 9, and any value of 1 or more
        // gives a negative size, which throws NegativeArraySizeException.
        int length = 1 - lengthFactor * 4;
        int value = 122 - charBase;
        byte[] result = new byte[length];
        byte[] table = LabeledSignal.auxTable;
        int position;
        if (table == null) {
            position = 0;
            value = index + length;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            if (next == length) {
                // The deprecated String(byte[], int) constructor with hibyte 0 maps each byte to
                // the char 0 to 255 directly, with no charset decoding.
                return new String(result, 0);
            }
            // index is advanced before this read, so the first delta comes from auxTable[offset +
            // 5]. Each later byte is the previous one plus a delta, and the cast wraps it to a
            // byte.
            byte delta = table[index];
            position = next;
            value = delta + value;
        }
    }

    // Decrypts pairs of 32-bit words with a 16-round Feistel network after decoding the key schedule.
    public static void decryptWords(int[] input, int outputLength, Object[] sink) {
        try {
            BitTableUtils state = new BitTableUtils();
            char[] seg = new char[4];
            char[] tmp = new char[input.length * 2];
            int[] schedule = LabeledSignal.keySchedule;
            Throwable failure;
            decode: {
                int[] decodedSchedule;
                // First pass over keySchedule. Each word goes through the reflective lookup, which
                // is cached under id 1299132072 and resolved on a miss.
                if (schedule != null) {
                    int scheduleLength = schedule.length;
                    decodedSchedule = new int[scheduleLength];
                    for (int index = 0; index < scheduleLength; index++) {
                        int word = schedule[index];
                        int decodedWord;
                        try {
                            Object[] args = {word};
                            Object method = MethodCache.lookup(1299132072);
                            // Both passes pass the same resolve arguments for id 1299132072, so
                            // whichever pass fills the cache resolves the same method. Keep the
                            // two argument expressions equal.
                            if (method == null) {
                                int classIndex = Color.alpha(0) + 52;
                                char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 40762);
                                int nameOffset = 6421 - View.resolveSize(0, 0);
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                method = MethodCache.resolve(classIndex, classKey, nameOffset, 534407883,
                                        decodeString(minusOne, zero, (byte) zero), new Class[]{int.class});
                            }
                            // Method.invoke wraps anything the target throws in
                            // InvocationTargetException. The catch keeps it so that the code after
                            // the label can unwrap it.
                            decodedWord = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedSchedule[index] = decodedWord;
                    }
                } else {
                    decodedSchedule = schedule;
                }
                // The first pass fixes only the length of roundKeys. The keys that are actually
                // copied come from the second pass below.
                int length = decodedSchedule.length;
                int[] roundKeys = new int[length];
                if (schedule != null) {
                    LabeledSignal.flowState = (flowKey + 25) % 128;
                    int scheduleLength = schedule.length;
                    int[] rebuilt = new int[scheduleLength];
                    for (int index = 0; index < scheduleLength; index++) {
                        int word = schedule[index];
                        int decodedWord;
                        try {
                            Object[] args = {word};
                            Object method = MethodCache.lookup(1299132072);
                            if (method == null) {
                                int classIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52;
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                char classKey = (char) (40761 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                int nameOffset = TextUtils.indexOf("", "") + 6421;
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                method = MethodCache.resolve(classIndex, classKey, nameOffset, 534407883,
                                        decodeString(minusOne, zero, (byte) zero), new Class[]{int.class});
                            }
                            decodedWord = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        rebuilt[index] = decodedWord;
                    }
                    flowKey = (LabeledSignal.flowState + 109) % 128;
                    schedule = rebuilt;
                }
                // roundKeys is a private copy, so the in-place reorder by reverseKeys never
                // touches keySchedule.
                System.arraycopy(schedule, 0, roundKeys, 0, length);
                state.pivot = 0;
                blocks: while (true) {
                    int counter = state.pivot;
                    // Words are read two at a time (counter and counter + 1). An odd input length
                    // throws ArrayIndexOutOfBoundsException at the second read, and that exception
                    // is rethrown below.
                    if (counter >= input.length) {
                        // outputLength may trim trailing chars. For example, 6 words give 12
                        // chars, and an outputLength of 11 drops the last one. A value above
                        // input.length * 2 throws.
                        sink[0] = new String(tmp, 0, outputLength);
                        return;
                    }
                    int firstWord = input[counter];
                    char firstHigh = seg[0] = (char) (firstWord >> 16);
                    char firstLow = seg[1] = (char) firstWord;
                    counter++;
                    int secondWord = input[counter];
                    char secondHigh = seg[2] = (char) (secondWord >> 16);
                    char secondLow = seg[3] = (char) secondWord;
                    // char is unsigned, so the high and low halves rebuild the original word with
                    // no carry: 0x12345678 splits into 0x1234 and 0x5678 and is rebuilt unchanged.
                    state.mask = (firstHigh << 16) + firstLow;
                    state.spare = (secondHigh << 16) + secondLow;
                    // reverseKeys is called once before and once after each block. Every block
                    // sees the same key order only as long as a second call undoes the first.
                    BitTableUtils.reverseArray(roundKeys);
                    LabeledSignal.flowState = (flowKey + 35) % 128;
                    // Each round XORs mask with its key and passes tableMix(mask) to the reflective
                    // round function. The result becomes the new spare and the old spare becomes mask.
                    for (int round = 0; round < 16; round++) {
                        int mixed = BitTableUtils.tableMix(state.mask ^= roundKeys[round]);
                        int roundResult;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = MethodCache.lookup(63485357);
                            if (method == null) {
                                int classIndex = 86 - (android.os.Process.myTid() >> 22);
                                char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = MethodCache.resolve(classIndex, classKey,
                                        249 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        1367208398, "A",
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            roundResult = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break blocks;
                        }
                        state.mask = state.spare;
                        state.spare = roundResult;
                    }
                    // After sixteen rounds, swapping mask and spare cancels the last exchange. Keys 16
                    // and 17 are then XORed into the two halves.
                    int previousY = state.mask;
                    int swappedY = state.mask = state.spare;
                    state.spare = previousY;
                    int right = previousY ^ roundKeys[16];
                    state.spare = right;
                    int left = swappedY ^ roundKeys[17];
                    state.mask = left;
                    seg[0] = (char) (left >>> 16);
                    seg[1] = (char) left;
                    seg[2] = (char) (right >>> 16);
                    seg[3] = (char) right;
                    BitTableUtils.reverseArray(roundKeys);
                    // Each pair of input words yields four chars at twice the word index. For
                    // example, words 4 and 5 fill tmp[8] to tmp[11].
                    int outIndex = state.pivot * 2;
                    tmp[outIndex] = seg[0];
                    tmp[outIndex + 1] = seg[1];
                    tmp[outIndex + 2] = seg[2];
                    tmp[outIndex + 3] = seg[3];
                    // state.pivot is changed only through this call, which receives state. If
                    // the call stopped advancing it by two, the loop would never end.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = MethodCache.lookup(743063861);
                        if (method == null) {
                            int classIndex = 52 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            char classKey = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int nameOffset = 3578 - ExpandableListView.getPackedPositionChild(0L);
                            byte minusOne = (byte) -1;
                            byte zero = (byte) (minusOne + 1);
                            method = MethodCache.resolve(classIndex, classKey, nameOffset, 2130642262,
                                    decodeString(minusOne, zero, (byte) (zero | 0x36)), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    LabeledSignal.flowState = (flowKey + 105) % 128;
                }
            }
            // Unwraps the InvocationTargetException so callers see the target's own exception.
            // Failures thrown directly by this method have no cause and are thrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrowUnchecked is used inside a throw statement, so the compiler treats the method
            // as ending here and any Throwable can pass without a throws clause.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Playfair-style digraph decoding over cipherTable, followed by an XOR mask.
    public static void decryptText(byte shift, int length, String encoded, Object[] sink) {
        // length must not exceed encoded.length(). Extra chars in encoded are ignored.
        try {
            char[] source = encoded.toCharArray();
            DecodeState state = new DecodeState();
            char[] table = LabeledSignal.cipherTable;
            Throwable failure;
            decode: {
                // The table is decoded again on every call into a fresh array, so cipherTable
                // itself is never changed.
                if (table != null) {
                    int step = flowKey + 81;
                    LabeledSignal.flowState = step % 128;
                    int tableLength;
                    char[] decodedTable;
                    int index;
                    if (step % 2 != 0) {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        index = 1;
                    } else {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                        index = 0;
                    }
                    for (; index < tableLength; index++) {
                        char entry = table[index];
                        char decodedEntry;
                        try {
                            Object[] args = {(int) entry};
                            Object method = MethodCache.lookup(1083735746);
                            if (method == null) {
                                int classIndex = 52 - ExpandableListView.getPackedPositionType(0L);
                                char classKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 8065);
                                int nameOffset = 3216 - ImageFormat.getBitsPerPixel(0);
                                byte minusOne = (byte) -1;
                                byte zero = (byte) (minusOne + 1);
                                method = MethodCache.resolve(classIndex, classKey, nameOffset, 304954017,
                                        decodeString(minusOne, zero, (byte) (zero + 5)), new Class[]{int.class});
                            }
                            decodedEntry = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedTable[index] = decodedEntry;
                    }
                    table = decodedTable;
                }
                char encodedWidth = LabeledSignal.cipherTableWidth;
                char width;
                try {
                    Object[] args = {(int) encodedWidth};
                    Object method = MethodCache.lookup(1083735746);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 52;
                        char classKey = (char) (8065 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        int nameOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3217;
                        byte minusOne = (byte) -1;
                        byte zero = (byte) (minusOne + 1);
                        method = MethodCache.resolve(classIndex, classKey, nameOffset, 304954017,
                                decodeString(minusOne, zero, (byte) (zero + 5)), new Class[]{int.class});
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                char[] output = new char[length];
                int pairedLength;
                // With an odd length the last char has no partner. Only shift is subtracted from
                // it before the final XOR. For example, length 5 pairs positions 0-1 and 2-3 and
                // handles 4 alone.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    output[pairedLength] = (char) (source[pairedLength] - shift);
                } else {
                    pairedLength = length;
                }
                // A length of 0 or 1 skips pairing, so the only work left is the shift and XOR
                // already applied.
                if (pairedLength > 1) {
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if (position >= pairedLength) {
                            break;
                        }
                        char first = source[position];
                        state.first = first;
                        int nextPosition = position + 1;
                        char second = source[nextPosition];
                        state.second = second;
                        // A pair of identical chars bypasses the grid and is decoded by the shift
                        // alone. The subtraction wraps within char if shift is negative.
                        if (first == second) {
                            output[position] = (char) (first - shift);
                            output[nextPosition] = (char) (second - shift);
                        } else {
                            int lookupColumn;
                            // The row and column fields of state read after this call are the ones
                            // left by the call. Its return value is compared with the second
                            // column to detect a shared column.
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = MethodCache.lookup(1087197054);
                                if (method == null) {
                                    int classIndex = 52 - View.getDefaultSize(0, 0);
                                    char classKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 47646);
                                    int nameOffset = android.os.Process.getGidForName("") + 5215;
                                    byte minusOne = (byte) -1;
                                    byte zero = (byte) (minusOne + 1);
                                    String methodName = decodeString(minusOne, zero, (byte) (zero + 1));
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = MethodCache.resolve(classIndex, classKey, nameOffset, 309857053, methodName, parameterTypes);
                                }
                                lookupColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            int secondColumn = state.secondColumn;
                            if (lookupColumn == secondColumn) {
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = MethodCache.lookup(1764120300);
                                    if (method == null) {
                                        int classIndex = ExpandableListView.getPackedPositionChild(0L) + 53;
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        char classKey = (char) (1
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        int nameOffset = 5577 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1);
                                        byte minusOne = (byte) -1;
                                        byte zero = (byte) (minusOne + 1);
                                        String methodName = decodeString(minusOne, zero, (byte) (zero | 0x37));
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = MethodCache.resolve(classIndex, classKey, nameOffset, 999494287, methodName, parameterTypes);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                // The second char is taken at the row and column left in state by
                                // the previous call. The first char's index comes back from that
                                // call directly.
                                int secondIndex = state.secondRow * width + state.secondColumn;
                                int outPosition = state.position;
                                output[outPosition] = table[firstIndex];
                                output[outPosition + 1] = table[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Pairs in the same row move one column left, wrapping around at
                                // the edge.
                                if (firstRow == secondRow) {
                                    LabeledSignal.flowState = (flowKey + 29) % 128;
                                    // Adding width - 1 before the modulo keeps the result
                                    // non-negative. For example, with width 5, column 0 becomes 4
                                    // and column 3 becomes 2.
                                    int shiftedFirstColumn = state.firstColumn = (state.firstColumn + width - 1) % width;
                                    int shiftedSecondColumn = state.secondColumn = (secondColumn + width - 1) % width;
                                    int outPosition = state.position;
                                    output[outPosition] = table[firstRow * width + shiftedFirstColumn];
                                    output[outPosition + 1] = table[secondRow * width + shiftedSecondColumn];
                                } else {
                                    // Pairs in different rows and columns swap columns: each char
                                    // keeps its own row and takes the other char's column.
                                    int secondIndex = secondRow * width + state.firstColumn;
                                    int outPosition = state.position;
                                    output[outPosition] = table[firstRow * width + secondColumn];
                                    output[outPosition + 1] = table[secondIndex];
                                }
                            }
                        }
                        // Advances to the next pair. The loop stops once position reaches
                        // pairedLength, so the unpaired tail is never read as a pair.
                        state.position += 2;
                    }
                }
                LabeledSignal.flowState = (flowKey + 35) % 128;
                // The XOR mask applies to every output char, including identical pairs and the
                // unpaired last char.
                for (int index = 0; index < length; index++) {
                    output[index] ^= 0x359a;
                }
                sink[0] = new String(output);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
}
