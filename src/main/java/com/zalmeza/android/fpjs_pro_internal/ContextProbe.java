/*
 * Gathers a four-slot result for a probe from an Android Context: slot 0 holds the given code,
 * slot 1 stays null, slot 2 holds the code or a copy with bits toggled by checks that pass, and
 * slot 3 holds a hash mixed from the seed and a runtime reading. collect drives the work. With a
 * context, it calls a no-argument method on it by reflection and tests bit 0x2 of an int field on
 * the returned object. It then queries a Set from a resolved static method and, unless option bit
 * 0x20 is set, runs one of two SDK-dependent string checks. Class, method and field names come
 * from decipher, decodeInto and decodeChars at run time, and the members themselves come from
 * MethodCache, resolved when a lookup returns null; the static counters step modulo 128, and every
 * failure leaves collect through rethrow as an unchecked throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.NoiseSource;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Every member apart from the constructor is static, so all state lives in the class. collect
 * calls decipher and decodeInto, and decipher in turn calls decodeChars.
 */
public final class ContextProbe extends BaseProbe {

    /**
     * Forwards its arguments to BaseProbe untouched; the probe's checks run in collect, not here.
     */
    public ContextProbe(String name, Object value, Callback callback) {
        super(name, value, callback);
    }

    /**
     * The static initializer calls this. collect reads tableA at indexes 6 to 24 whenever a
     * MethodCache lookup misses, so those paths depend on the table's contents at that moment.
     */
    public static void initTableA() {
        tableA = new byte[]{};
    }

    /**
     * Paired with sequenceIndex: collect sets each from the other plus a constant, reduced modulo
     * 128, so both stay within 0..127 while they start non-negative.
     */
    public static int sequenceCount;

    /**
     * Installs the table that decodeChars reads; with start 0, decodeChars returns before indexing
     * it.
     */
    public static void initTableB() {
        tableB = new byte[]{};
    }

    /**
     * collect writes this from sequenceCount, and later derives sequenceCount from it before
     * several of its returns.
     */
    public static int sequenceIndex;

    /**
     * keyOne to keyFour are the 16-bit key words of decipher: keyThree and keyOne enter the mixed
     * terms, while keyFour and keyTwo are passed as the fourth argument of the half-round method.
     */
    public static final char keyOne;

    public static final char keyTwo;

    public static final char keyThree;

    public static final char keyFour;

    /**
     * decipher sets seedB to seedA + 43 modulo 128 on entry, and seedA to seedB + 29 modulo 128 on
     * every round; neither value feeds the pair arithmetic.
     */
    public static int seedB;

    /**
     * decodeChars copies this reference into a local at the start of each call and reads bytes
     * through it.
     */
    public static byte[] tableB = null;

    /**
     * decodeInto reads this, and collect indexes it directly to build decodeInto's arguments on
     * cache misses.
     */
    public static byte[] tableA = null;

    /**
     * Counterpart of seedB, reassigned inside every round of decipher.
     */
    public static int seedA;

    static {
        // Static initializers run in text order, so the = null initializers above execute first
        // and these calls then replace them; moving this block above those declarations would let
        // the nulls win.
        initTableB();

        seedA = 0;
        seedB = 1;
        initTableA();
        sequenceCount = 0;

        sequenceIndex = 1;

        // keyOne to keyFour are blank finals, so Java requires each to be assigned exactly once
        // here while the class initializes.
        keyOne = '\u7118';
        keyTwo = '\u949c';
        keyThree = '\ufa94';
        keyFour = '\u96b5';

    }

    /**
     * Decodes a string from {@code tableB}; each step subtracts the next table byte.
     */
    public static String decodeChars(byte offset, short start, byte end) {
        // value starts from end and is then lowered by each table byte; index starts at 3 * offset
        // + 4 and moves one byte per character.
        int value = end * 3 + 109;
        int doubled = start * 2;
        int index = offset * 3 + 4;
        // start sets the length: the array holds 1 - 2 * start bytes and the last slot is -2 *
        // start, so start must be zero or negative. For example, start 0 gives one byte and start
        // -2 gives five.
        byte[] chars = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] table = tableB;
        int position;
        // With no table, the first byte becomes index - value, and index moves on by one before
        // the loop.
        if (table == null) {
            position = 0;
            value = index++ + -value;
        } else {
            position = 0;
        }
        while (true) {
            // Each pass stores the low eight bits of value and stops once slot last has been
            // written; for start 0 that happens on the first pass, so the table is not read.
            chars[position] = (byte) value;
            if (position == last) {
                // String(byte[], int) is the high-byte constructor: each char has 0 in its top
                // byte and the stored byte, taken as unsigned, in its low byte.
                return new String(chars, 0);
            }
            // The next character is the previous value minus table[index]; for a five-byte string
            // with offset 0, the bytes read are table[4] to table[7].
            byte step = table[index];
            position++;
            index++;
            value += -step;
        }
    }

    /**
     * TEA-style decryption of the input in pairs of chars; each half round is computed by a
     * method resolved through {@link MethodCache}. The first {@code length} chars are stored
     * as a string in {@code out[0]}.
     */
    public static void decipher(String encoded, Object[] out, int length) {
        try {
            // seedB takes seedA + 43, reduced modulo 128, on each call.
            int step = seedA + 43;
            seedB = step % 128;
            if (step % 2 == 0) {
                encoded.toCharArray();
                throw null;
            }
            // output matches the input length, and cursor.position, starting at 0, marks the first
            // char of the current pair; the input must have even length, because each pair reads
            // input[position + 1].
            char[] input = encoded.toCharArray();
            DecodeState cursor = new DecodeState();
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] pair = new char[2];
            // Each pass of pairs handles one two-char block, and the loop ends when position
            // reaches the input length; an empty input leaves output empty.
            pairs: while (true) {
                int index = cursor.position;
                if (index >= input.length) {
                    break;
                }
                pair[0] = input[index];
                index++;
                pair[1] = input[index];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, wrapping as
                // an int: 58224, 17721, -22782 and so on.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        // seedA steps from seedB each round and takes no part in the pair
                        // arithmetic.
                        seedA = (seedB + 29) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // Because + binds tighter than ^, this is (left + sum) ^ ((left << 4) +
                        // k), where k keeps only the low 16 bits of keyThree XOR the long constant
                        // after the casts to int and char.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (keyThree ^ 0x24d1820c7abead8cL);
                        int shiftedLeft = left >>> 5;
                        char rightKey = keyFour;
                        char newRight;
                        try {
                            // The half-round method receives four ints: the current right half,
                            // the mixed term, left >>> 5 and keyFour. Its returned Character
                            // becomes the new right half.
                            Object[] args = new Object[4];
                            args[3] = (int) rightKey;
                            args[2] = shiftedLeft;
                            args[1] = mixedLeft;
                            args[0] = (int) right;
                            // Both halves ask for cache id -320442815, and on a miss resolve with
                            // id -1101845982, four int parameter types and a name produced by
                            // decodeChars.
                            Object method = MethodCache.lookup(-320442815);
                            if (method == null) {
                                // On a miss, each of the three leading resolve arguments is a
                                // platform call's result plus a constant.
                                int first = ExpandableListView.getPackedPositionChild(0L) + 53;
                                char second = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                int third = KeyEvent.normalizeMetaState(0) + 5420;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                String name = decodeChars(zeroCopy, zero, (byte) zeroCopy);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = MethodCache.resolve(first, second, third, -1101845982, name, types);
                            }
                            // invoke(null, ...) calls a static method. The result is cast to
                            // Character and unboxed, so a null return fails here and the failure
                            // path takes over.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            // Leaving the round loop with failure set skips storing the pair and
                            // goes straight to the rethrow after the loop.
                            failure = caught;
                            break;
                        }
                        // The left half is then computed from this new right half, so the two
                        // halves within a round must stay in this order.
                        pair[1] = newRight;
                        char oldLeft = pair[0];
                        // Mirror of the first half: keyOne enters the mixed term and keyTwo is
                        // passed as the fourth argument.
                        int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (keyOne ^ 0x24d1820c7abead8cL);
                        int shiftedRight = newRight >>> 5;
                        char leftKey = keyTwo;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) leftKey;
                            args[2] = shiftedRight;
                            args[1] = mixedRight;
                            args[0] = (int) oldLeft;
                            Object method = MethodCache.lookup(-320442815);
                            if (method == null) {
                                int first = Drawable.resolveOpacity(0, 0) + 52;
                                char second = (char) (Color.rgb(0, 0, 0) + 16777216);
                                float minVolume = AudioTrack.getMinVolume();
                                int third = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 5420;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                String name = decodeChars(zeroCopy, zero, (byte) zeroCopy);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = MethodCache.resolve(first, second, third, -1101845982, name, types);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                        pair[0] = newLeft;
                        // After the left half is written, sum moves down by 40503 and the round
                        // counter advances; after 16 rounds, control falls through to the store
                        // below.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The finished pair goes back to the two positions it came from, so output
                    // keeps the input's layout.
                    int position = cursor.position;
                    output[position] = pair[0];
                    output[position + 1] = pair[1];
                    // The cursor is passed as both arguments of the cached method. Continuing
                    // pairs re-reads cursor.position, so the loop relies on that call moving
                    // position forward.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodCache.lookup(-417400915);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = MethodCache.resolve(58
                                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                                    ExpandableListView.getPackedPositionChild(0L) + 1188, -1247038514, "",
                                    new Class[]{Object.class, Object.class});
                        }
                        // advances the cursor to the next pair
                        ((Method) method).invoke(null, args);
                        continue pairs;
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                    break;
                }
                // Reflection wraps the invoked method's exception in InvocationTargetException;
                // throwing its cause surfaces the original exception, and a failure without a
                // cause is thrown as is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // String(char[], offset, count) copies the first length chars; length must lie between
            // 0 and the input length, or this throws.
            out[0] = new String(output, 0, length);
        } catch (Throwable failure) {
            // Checked and unchecked failures alike leave through rethrow, so decipher declares no
            // checked exceptions.
            throw rethrow(failure);
        }
    }

    /**
     * Returns {code holder, null, possibly flagged code holder, seed-derived hash holder}.
     */
    public static Object[] collect(Context context, int code, int options, int seed) {
        try {
            // NoiseSource draws feed a comparison that guards the null-context path. The bitwise
            // forms reduce to plain sums: for example, (a ^ b) + ((a & b) << 1) with a = 5 and b =
            // 3 gives 6 + 2 = 8, which is 5 + 3.
            int noise = NoiseSource.next();
            int notNoise = ~noise;
            int maskA = ~(notNoise & 0x5ff3ffff | 0x5ff3ffff ^ notNoise);
            int maskB = ~(0xef7fefff | noise);
            int productA = -(-((maskA & maskB | maskA ^ maskB) * -272));
            int sumA = (0x87066f6f & productA) + (productA | 0x87066f6f);
            int maskC = ~(0x55e3b03c & noise | 0x55e3b03c ^ noise);
            int productB = -(-((maskC & 0xa104fc3 | 0xa104fc3 ^ maskC) * -272));
            int otherNoise = NoiseSource.next();
            int productC = (~(0x938aebf0 & otherNoise | 0x938aebf0 ^ otherNoise) | 0x4435040d) * -566;
            int sumB = (0xfe5245ff & productC) + (productC | 0xfe5245ff);
            int sumC = ((sumB | 0x73a2b460) << 1) - (0x73a2b460 ^ sumB);
            int productD = ~(otherNoise & 0xd7bfeffd | 0xd7bfeffd ^ otherNoise) * 566;
            // The statements after the branch run only when context is null; a non-null context
            // that reaches either break jumps to the reflection path.
            contextCheck: {
                if ((sumA ^ productB) + ((productB & sumA) << 1) - ~((~(noise & 0xaa1c4fc3 | 0xaa1c4fc3 ^ noise) | 0xe56fa03c) * 272) - 1
                        > ((sumC | productD) << 1) - (productD ^ sumC)) {
                    int trap = 82 / 0;
                    if (context != null) {
                        break contextCheck;
                    }
                } else if (context != null) {
                    break contextCheck;
                }
                // no context: the code is passed through unchanged
                sequenceIndex = (sequenceCount + 103) % 128;
                // Slots 0, 2 and 3 are one-element int arrays, each read back through a cast to
                // int[]; slot 1 stays null.
                Object[] result = new Object[4];
                int[] codeSlot = new int[1];
                result[0] = codeSlot;
                int[] flaggedSlot = new int[1];
                result[2] = flaggedSlot;
                result[3] = new int[1];
                codeSlot[0] = code;
                flaggedSlot[0] = code;
                result[1] = null;
                // The cast keeps only the low 32 bits of totalMemory; the value serves only as
                // hash input.
                int memory = (int) Runtime.getRuntime().totalMemory();
                int notMemory = ~memory;
                int base = (~(memory | 0x97d36a8e) | 0x1c1228c | ~(0x682c9571 | notMemory)) * 988
                        + ((~(0x9c127fc | notMemory) | 0x602c9001) * -1976 + ((memory | 0x1c1228c) * 988 + 856808553));
                int mixNoise = NoiseSource.next();
                int scaledBase = base * -432;
                int scaledSeed = seed * 434;
                int notBase = ~base;
                int notMixNoise = ~mixNoise;
                int unionA = notMixNoise & notBase | notBase ^ notMixNoise;
                int maskD = ~(mixNoise | notBase);
                int maskE = ~(base & seed | base ^ seed);
                int hash = (maskE & maskD | maskD ^ maskE) * 433 + (~(unionA & seed | unionA ^ seed) * 433
                        + (((scaledBase | scaledSeed) << 1) - (scaledBase ^ scaledSeed)) - ~((~(~seed | mixNoise) | notBase) * -433) - 1);
                // A xorshift scramble with shifts 13, 17 and 5. Since (x | y) & ~(x & y) equals x
                // ^ y, the steps are hash ^= hash << 13, then >>> 17, then << 5; for example, 1
                // becomes 8193 after the first step.
                int shifted13 = hash << 13;
                int mixed13 = (hash | shifted13) & ~(hash & shifted13);
                int mixed17 = mixed13 ^ mixed13 >>> 17;
                int shifted5 = mixed17 << 5;
                ((int[]) result[3])[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
                int count = sequenceCount;
                // (count ^ 0x33) + ((count & 0x33) << 1) is count + 51, so count 100 gives 151 %
                // 128 = 23.
                sequenceIndex = ((count ^ 0x33) + ((count & 0x33) << 1)) % 128;
                return result;
            }
            Object contextValue;
            int notCode;
            try {
                // The class and method names for the first reflective call come from decipher,
                // with lengths computed from Gravity and PointF results mixed with code and
                // NoiseSource draws.
                int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
                int scaledGravity = absoluteGravity * -445 - 10235;
                int notGravity = ~absoluteGravity;
                int maskF = ~(notGravity ^ 0xffffffe8 | notGravity & ~0x17);
                // notCode is assigned here and reused by the flag branch, the SDK checks and the
                // plain result. The catch below always throws, so the compiler treats notCode as
                // definitely assigned afterwards.
                notCode = ~code;
                int productE = -(-((~(0xffffffe8 | notCode) | maskF) * 446));
                int sumD = ((scaledGravity | productE) << 1) - (productE ^ scaledGravity);
                int maskG = ~(notGravity ^ 0x17 | notGravity & 0x17);
                int unionB = absoluteGravity & ~0x17 | 0xffffffe8 ^ absoluteGravity;
                int maskH = ~(unionB & code | unionB ^ code);
                int productF = (maskH & maskG | maskG ^ maskH) * 446;
                Object[] className = new Object[1];
                decipher("",
                        className, maskF * 446 + (((sumD | productF) << 1) - (sumD ^ productF)));
                // Class.forName loads and initializes the named class; an unknown name throws
                // ClassNotFoundException, which reaches the caller through the catch below.
                Class<?> type = Class.forName((String) className[0]);
                float length = PointF.length(0.0F, 0.0F);
                int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                int lengthNoise = NoiseSource.next();
                int scaledSign = lengthSign * -963;
                int sumE = (scaledSign & ~0x3c3) + (scaledSign | 0xfffffc3c) + 17370;
                int productG = -(-((~(0xffffffed ^ lengthNoise | ~0x12 & lengthNoise) | ~lengthSign) * -964));
                int maskI = ~(0xffffffed | ~lengthNoise);
                int maskJ = ~(~0x12 & lengthSign | 0xffffffed ^ lengthSign);
                Object[] methodName = new Object[1];
                decipher("",
                        methodName, ((sumE | productG) << 1) - (productG ^ sumE) - ~((maskI & maskJ | maskI ^ maskJ) * -964) - 1);
                // getMethod with null parameter types looks up a public no-argument method, and
                // invoke runs it on context, so context must be an instance of that class.
                contextValue = type.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable failure) {
                // An InvocationTargetException from the call is replaced by the exception the
                // called method threw.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The field's owner class and its name also come from decipher, with lengths derived
            // from KeyEvent.getDeadChar and AndroidCharacter.getMirror.
            int deadChar = KeyEvent.getDeadChar(0, 0);
            Object[] fieldClassName = new Object[1];
            decipher("",
                    fieldClassName, (deadChar ^ 0x22) + ((deadChar & 0x22) << 1));
            Class<?> fieldOwner = Class.forName((String) fieldClassName[0]);
            int fieldNameLength = AndroidCharacter.getMirror('0') - 43;
            Object[] fieldName = new Object[1];
            decipher("", fieldName, fieldNameLength);
            Object[] result;
            // bit 0x2 of the looked-up int field flags the code
            if ((fieldOwner.getField((String) fieldName[0]).getInt(contextValue) & 2) != 0) {
                int count = sequenceCount;
                // (count & 0x27) + (count | 0x27) is count + 39, kept below 128.
                sequenceIndex = ((count & 0x27) + (count | 0x27)) % 128;
                result = new Object[4];
                int[] codeSlot = new int[1];
                result[0] = codeSlot;
                int[] flaggedSlot = new int[1];
                result[2] = flaggedSlot;
                result[3] = new int[1];
                codeSlot[0] = code;
                // The flag path toggles bit 0: ~(code & 1) & (code | 1) is code ^ 1, so 6 becomes
                // 7 and 7 becomes 6.
                flaggedSlot[0] = ~(code & 1) & (code | 1);
                result[1] = null;
                // This hash mixes the low 32 bits of the process CPU time with code and seed
                // before the same 13/17/5 scramble.
                int cpuTime = (int) android.os.Process.getElapsedCpuTime();
                int mixed = Arith.Ops.mix(~(cpuTime | 0x279069ae) | ~(~cpuTime | 0x4a5d53bf), 627,
                        (~(0xb5a2ac40 | cpuTime) | 0x279069ae) * -627 + ((0xda7fd7ff | cpuTime) * -627 + 2067050340), -16);
                int scaledMixed = mixed * 905;
                int scaledSeed = seed * -903;
                int sumF = (scaledMixed & scaledSeed) + (scaledMixed | scaledSeed);
                int notMixed = ~mixed;
                int maskK = ~(notMixed ^ code | notMixed & code);
                int maskL = ~(notCode ^ seed | notCode & seed);
                int productH = (maskK & maskL | maskK ^ maskL) * -1808;
                int notSeed = ~seed;
                int unionC = mixed & notCode | notCode ^ mixed;
                int sumG = (~(notMixed | notSeed | code) | ~(unionC | seed)) * 904 + (((sumF | productH) << 1) - (productH ^ sumF));
                int maskM = ~(notMixed & seed | notMixed ^ seed);
                int maskN = ~(notSeed & code | notSeed ^ code);
                int productI = (~unionC | (maskM & maskN | maskM ^ maskN)) * 904;
                int hash = (sumG ^ productI) + ((productI & sumG) << 1);
                int shifted13 = hash << 13;
                int mixed13 = shifted13 & ~hash | ~shifted13 & hash;
                int mixed17 = mixed13 ^ mixed13 >>> 17;
                int shifted5 = mixed17 << 5;
                ((int[]) result[3])[0] = (mixed17 | shifted5) & ~(mixed17 & shifted5);
            } else {
                // When bit 0x2 is clear, slot 2 keeps code unchanged and the hash starts from the
                // calling thread's id.
                result = new Object[4];
                int[] codeSlot = new int[1];
                result[0] = codeSlot;
                int[] flaggedSlot = new int[1];
                result[2] = flaggedSlot;
                result[3] = new int[1];
                codeSlot[0] = code;
                flaggedSlot[0] = code;
                result[1] = null;
                int myTid = android.os.Process.myTid();
                int notTid = ~myTid;
                int base = (~(myTid | 0xb9304f72) | ~(notTid | 0x2b1e0ce0)) * 959
                        + ((~(0xb9304f72 | notTid) | ~(myTid | 0x2b1e0ce0)) * 959 - 1283875815);
                int mixNoise = NoiseSource.next();
                // x - ~y - 1 equals x + y, so this is -751 * (base + seed) with int wraparound.
                int sumF = base * -751 - ~(seed * -751) - 1;
                int notBase = ~base;
                int notSeed = ~seed;
                int maskK = ~(notBase ^ notSeed | notBase & notSeed);
                int maskL = ~(notBase ^ mixNoise | notBase & mixNoise);
                int productH = (maskK ^ maskL | maskL & maskK) * 1504;
                int sumG = (sumF & productH) + (productH | sumF);
                int unionC = notBase ^ seed | notBase & seed;
                int productI = ~(mixNoise & unionC | unionC ^ mixNoise) * -1504;
                int sumH = ((sumG | productI) << 1) - (productI ^ sumG);
                int notUnion = ~unionC;
                int maskM = ~(base & notSeed | notSeed ^ base);
                int productJ = (maskM & notUnion | notUnion ^ maskM) * 752;
                int hash = (sumH ^ productJ) + ((productJ & sumH) << 1);
                // The same xorshift steps, written directly with ^.
                int mixed13 = hash << 13 ^ hash;
                int shifted17 = mixed13 >>> 17;
                int mixed17 = (mixed13 | shifted17) & ~(mixed13 & shifted17);
                ((int[]) result[3])[0] = mixed17 ^ mixed17 << 5;
            }
            // A slot 2 that differs from code means the flag path ran, because code ^ 1 never
            // equals code. That result returns here and skips the set and SDK checks, and
            // sequenceCount becomes sequenceIndex + 45 modulo 128.
            if (((int[]) result[2])[0] != code) {
                int index = sequenceIndex;
                sequenceCount = ((index ^ 0x2d) + ((index & 0x2d) << 1)) % 128;
                return result;
            }
            Throwable failure;
            // Failures from the Set method's lookup, resolution and call break out of lookups, and
            // are unwrapped and rethrown after the block.
            lookups: {
                Object setGetter;
                try {
                    setGetter = MethodCache.lookup(-1185383580);
                } catch (Throwable caught) {
                    failure = caught;
                    break lookups;
                }
                // tableA is read once into table; on cache misses, its bytes at indexes 6, 11, 16,
                // 18, 21 and 24 supply decodeInto's arguments.
                byte[] table = tableA;
                if (setGetter == null) {
                    try {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int first = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 51;
                        char second = (char) (34442 - View.combineMeasuredStates(0, 0));
                        int third = 5524 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        // offset is table[11] - 1 and the last index is -table[24]; the start byte
                        // ORs in 0x21 before decodeInto adds 68 to it.
                        byte offset = (byte) (table[11] - 1);
                        byte last = (byte) -table[24];
                        Object[] name = new Object[1];
                        decodeInto(offset, last, (byte) (last | 0x21), name);
                        setGetter = MethodCache.resolve(first, second, third, -336773369, (String) name[0],
                                new Class[0]);
                    } catch (Throwable caught) {
                        failure = caught;
                        break lookups;
                    }
                }
                Set set;
                try {
                    // invoke(null, null) calls the resolved static method with no arguments; its
                    // result must be a Set, or the cast throws.
                    set = (Set) ((Method) setGetter).invoke(null, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break lookups;
                }
                // The field lookup sits outside the try blocks, so its failures go straight to the
                // outer catch without unwrapping; Field.get(null) reads a static field.
                Object firstField = MethodCache.lookup(1204470180);
                if (firstField == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int first = 53 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    char second = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 34442);
                    int third = Color.rgb(0, 0, 0) + 16782740;
                    byte offset = (byte) table[18];
                    byte last = (byte) table[16];
                    Object[] name = new Object[1];
                    decodeInto(offset, last, (byte) (last - 4), name);
                    firstField = MethodCache.resolve(first, second, third, 360678855, (String) name[0], null);
                }
                if (!set.contains(((Field) firstField).get(null))) {
                    int count = sequenceCount;
                    // (count ^ 0x53) + ((count & 0x53) << 1) is count + 83; its parity selects one
                    // of the two branches below.
                    int step = (count ^ 0x53) + ((count & 0x53) << 1);
                    sequenceIndex = step % 128;
                    if (step % 2 == 0) {
                        Object secondField = MethodCache.lookup(-986694391);
                        if (secondField == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int first = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 51;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char second = (char) (34441
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            int third = 5523 - TextUtils.lastIndexOf("", '0');
                            byte offset = (byte) (table[11] - 1);
                            byte last = (byte) -table[24];
                            Object[] name = new Object[1];
                            decodeInto(offset, last, (byte) (last | 0x21), name);
                            secondField = MethodCache.resolve(first, second, third, -1752860310, (String) name[0],
                                    null);
                        }
                        set.contains(((Field) secondField).get(null));
                        throw null;
                    }
                    Object secondField = MethodCache.lookup(-986694391);
                    if (secondField == null) {
                        int first = 52 - KeyEvent.normalizeMetaState(0);
                        char second = (char) (34442 - TextUtils.getOffsetBefore("", 0));
                        float length = PointF.length(0.0F, 0.0F);
                        int third = 5524 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        byte offset = (byte) (table[11] - 1);
                        byte last = (byte) -table[24];
                        Object[] name = new Object[1];
                        decodeInto(offset, last, (byte) (last | 0x21), name);
                        secondField = MethodCache.resolve(first, second, third, -1752860310, (String) name[0], null);
                    }
                    boolean absent = !set.contains(((Field) secondField).get(null));
                }
                // With option bit 0x20 set, the string checks are skipped and the plain result is
                // built; other bits of options play no part here.
                if ((options & 0x20) == 0) {
                    // step is sequenceCount + 91. An even step compares SDK_INT with 81 and an odd
                    // one with 33; SDK_INT at or under the chosen bound leaves legacyCheck for the
                    // second check after it.
                    int step = sequenceCount + 91;
                    sequenceIndex = step % 128;
                    boolean matched;
                    // The labels route the outcome: break decided carries a computed matched
                    // value, while break notMatched and break failed both land on matched = false,
                    // so any Exception in the checks counts as no match.
                    decided: {
                        notMatched: {
                            failed: {
                                Exception error;
                                legacyCheck: {
                                    if (step % 2 == 0) {
                                        try {
                                            if (Build.VERSION.SDK_INT <= 81) {
                                                break legacyCheck;
                                            }
                                        } catch (Exception caught) {
                                            error = caught;
                                            break failed;
                                        }
                                    } else {
                                        try {
                                            if (Build.VERSION.SDK_INT <= 33) {
                                                break legacyCheck;
                                            }
                                        } catch (Exception caught) {
                                            error = caught;
                                            break failed;
                                        }
                                    }
                                    // Above the SDK bound, a deciphered key is passed to a
                                    // resolved static method that takes a String and returns a
                                    // Long.
                                    String key;
                                    try {
                                        int notFound = -(-TextUtils.indexOf("", '0'));
                                        Object[] decoded = new Object[1];
                                        decipher("",
                                                decoded, (notFound ^ 0x1d) + ((notFound & 0x1d) << 1));
                                        key = (String) decoded[0];
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    long longValue;
                                    long offsetConstant;
                                    try {
                                        Object[] args = {key};
                                        Object method = MethodCache.lookup(2924635);
                                        if (method == null) {
                                            int first = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 52;
                                            char second = (char) (59725 - View.resolveSizeAndState(0, 0, 0));
                                            int third = 6317 - TextUtils.getOffsetBefore("", 0);
                                            byte offset = (byte) (table[16] - 1);
                                            byte start = (byte) table[6];
                                            Object[] name = new Object[1];
                                            decodeInto(offset, (byte) offset, start, name);
                                            method = MethodCache.resolve(first, second, third, 1385817144,
                                                    (String) name[0], new Class[]{String.class});
                                        }
                                        // The Long is unboxed here, so a null return raises
                                        // NullPointerException, which becomes a failed check.
                                        longValue = (Long) ((Method) method).invoke(null, args);
                                        offsetConstant = -1492684849;
                                    } catch (Throwable caught) {
                                        // Only Exceptions turn into a failed check; an Error,
                                        // thrown directly or carried as the cause, escapes this
                                        // try and leaves collect through the outer catch.
                                        try {
                                            Throwable cause = caught.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw caught;
                                        } catch (Exception rethrown) {
                                            error = rethrown;
                                            break failed;
                                        }
                                    }
                                    try {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        long minus159 = -159;
                                        long plus160 = 160;
                                        long allOnes = -1;
                                        // The cast applies before ^, so only the low 32 bits of
                                        // uptimeMillis, sign-extended, are complemented.
                                        long notUptime = (int) uptimeMillis ^ allOnes;
                                        long combined = plus160 * ((longValue ^ allOnes | notUptime) ^ allOnes | offsetConstant) + (-160
                                                * ((notUptime | offsetConstant) ^ allOnes | (offsetConstant | longValue) ^ allOnes)
                                                + ((longValue | offsetConstant ^ allOnes) * plus160 + (minus159 * longValue + minus159 * offsetConstant)))
                                                + 1897264755;
                                        // high masks the upper 32 bits of combined with an
                                        // Arith.Ops.mix result, and low masks the lower 32 bits
                                        // with an uptime-based value.
                                        int high = (int) (combined >> 32) & Arith.Ops.mix(~(notCode | 0xd99f6b3) | 0xba7657bb, 381,
                                                (0xbffff7bb | code) * -381 + 1399924854, 1074548020);
                                        int uptime = (int) SystemClock.uptimeMillis();
                                        int low = (int) combined & (~(~uptime | 0xaa0644c2) | 0x1a25425) * 398
                                                + ((~(0xaa0644c2 | uptime) | 0x1a25425) * 398 + 1915750393);
                                        // high & low | high ^ low equals high | low, so this
                                        // matches when bit 0 is the only bit left across both
                                        // halves, for example high = 1 and low = 0.
                                        if ((high & low | high ^ low) == 1) {
                                            matched = true;
                                            break decided;
                                        }
                                        break notMatched;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break failed;
                                    }
                                }
                                // At or below the SDK bound, a second deciphered key is passed to
                                // a resolved static method taking a String, and its result is
                                // compared with a third deciphered string.
                                String key;
                                try {
                                    // The key length mixes Color.argb with code through the same
                                    // sum identities used elsewhere.
                                    int argb = Color.argb(0, 0, 0, 0);
                                    int scaledArgb = argb * -112 - 1456;
                                    int unionD = ~0xd & notCode | 0xfffffff2 ^ notCode;
                                    int notUnion = ~unionD;
                                    int productK = -(-((notUnion & argb | argb ^ notUnion) * 226));
                                    int sumI = (scaledArgb & productK) + (scaledArgb | productK);
                                    int notArgb = ~argb;
                                    int maskO = ~(notArgb ^ 0xd | notArgb & 0xd);
                                    int maskP = ~(notArgb & code | notArgb ^ code);
                                    int productL = (maskP & maskO | maskO ^ maskP | ~(argb & unionD | unionD ^ argb)) * -113;
                                    Object[] decoded = new Object[1];
                                    decipher("",
                                            decoded,
                                            ~(~0xd & code | 0xfffffff2 ^ code) * 113 + ((sumI ^ productL) + ((productL & sumI) << 1)));
                                    key = (String) decoded[0];
                                } catch (Exception caught) {
                                    error = caught;
                                    break failed;
                                }
                                Object value;
                                try {
                                    Object[] args = {key};
                                    Object method = MethodCache.lookup(1828795215);
                                    if (method == null) {
                                        int first = (ViewConfiguration.getWindowTouchSlop() >> 8) + 52;
                                        char second = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                        int third = (ViewConfiguration.getTapTimeout() >> 16) + 6473;
                                        byte offset = (byte) (table[21] - 1);
                                        byte last = (byte) offset;
                                        Object[] name = new Object[1];
                                        decodeInto(offset, last, (byte) (last | 0x1d), name);
                                        method = MethodCache.resolve(first, second, third, 1068791596,
                                                (String) name[0], new Class[]{String.class});
                                    }
                                    // value may be any object; its own equals method decides the
                                    // match below.
                                    value = ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    try {
                                        Throwable cause = caught.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw caught;
                                    } catch (Exception rethrown) {
                                        error = rethrown;
                                        break failed;
                                    }
                                }
                                try {
                                    float length = PointF.length(0.0F, 0.0F);
                                    int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                                    int mixNoise = NoiseSource.next();
                                    int scaledSign = lengthSign * 615 - 613;
                                    int notSign = ~lengthSign;
                                    int maskQ = ~(notSign ^ 1 | notSign & 1) | mixNoise;
                                    int maskR = ~(~1 & lengthSign | 0xfffffffe ^ lengthSign);
                                    int productM = (maskQ & maskR | maskQ ^ maskR) * 614;
                                    int sumJ = ((scaledSign | productM) << 1) - (scaledSign ^ productM);
                                    int notMixNoise = ~mixNoise;
                                    int maskS = ~(notSign ^ notMixNoise | notSign & notMixNoise) | ~(notSign | 1);
                                    int maskT = ~(notMixNoise ^ 1 | notMixNoise & 1);
                                    int productN = -(-((maskS & maskT | maskS ^ maskT) * -1228));
                                    int sumK = (sumJ & productN) + (productN | sumJ);
                                    int unionE = notSign | 0xfffffffe;
                                    int maskU = ~(unionE & notMixNoise | unionE ^ notMixNoise);
                                    int unionF = lengthSign & notMixNoise | notMixNoise ^ lengthSign;
                                    int maskV = ~(unionF & 1 | unionF ^ 1);
                                    int productO = (maskV & maskU | maskU ^ maskV) * 614;
                                    Object[] expected = new Object[1];
                                    decipher("", expected, (sumK ^ productO) + ((productO & sumK) << 1));
                                    // A null value throws NullPointerException here, which the
                                    // catch turns into no match.
                                    matched = value.equals((String) expected[0]);
                                    break decided;
                                } catch (Exception caught) {
                                    error = caught;
                                }
                            }
                        }
                        matched = false;
                    }
                    // A match toggles bits 1 and 3: ~(code & 0xa) & (code | 0xa) is code ^ 0xa, so
                    // 3 becomes 9 and 10 becomes 0.
                    if (matched) {
                        Object[] matchedResult = new Object[4];
                        int[] codeSlot = new int[1];
                        matchedResult[0] = codeSlot;
                        int[] flaggedSlot = new int[1];
                        matchedResult[2] = flaggedSlot;
                        int[] hashSlot = new int[1];
                        matchedResult[3] = hashSlot;
                        codeSlot[0] = code;
                        flaggedSlot[0] = ~(code & 0xa) & (code | 0xa);
                        matchedResult[1] = null;
                        // seed - ~-(-x) - 1 reduces to seed + x, where x comes from Arith.Ops.mix
                        // over code.
                        int hash = seed - ~-(-Arith.Ops.mix(~(notCode | 0x6f779259) | 0x92fe46b2, 381,
                                (code | 0xffffd6fb) * -381 - 1392218338, 4000516)) - 1;
                        int shifted13 = hash << 13;
                        int mixed13 = ~hash & shifted13 | ~shifted13 & hash;
                        int mixed17 = mixed13 ^ mixed13 >>> 17;
                        int shifted5 = mixed17 << 5;
                        hashSlot[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                        return matchedResult;
                    }
                }
                // Reached when option bit 0x20 is set or the string check did not match; slot 2
                // keeps code.
                Object[] plainResult = new Object[4];
                int[] codeSlot = new int[1];
                plainResult[0] = codeSlot;
                int[] flaggedSlot = new int[1];
                plainResult[2] = flaggedSlot;
                plainResult[3] = new int[1];
                codeSlot[0] = code;
                flaggedSlot[0] = code;
                plainResult[1] = null;
                // base depends on code alone and is then mixed with one NoiseSource draw.
                int base = (~(code | 0xf6d345f2) | (~(notCode | 0xd2cbb9d) | 0x60c10040)) * 140
                        + ((~(notCode | 0x64c101d0) | 0x92cba0d) * -280 + ((code | 0x64c101d0) * 140 + 1934253001));
                int mixNoise = NoiseSource.next();
                int scaledBase = -(-(base * 192)) + 191;
                int productP = -(-(~(base ^ mixNoise | base & mixNoise) * 191));
                int sumL = (scaledBase ^ productP) + ((scaledBase & productP) << 1);
                int notMixNoise = ~mixNoise;
                int productQ = -(-(~(base & notMixNoise | notMixNoise ^ base) * 191));
                int sumM = -(-((sumL & productQ) + (productQ | sumL)));
                // (seed & sumM) + (sumM | seed) is seed + sumM, so the seed enters the hash by
                // plain addition before the scramble.
                int hash = (seed & sumM) + (sumM | seed);
                int shifted13 = hash << 13;
                int mixed13 = (shifted13 | hash) & ~(hash & shifted13);
                int shifted17 = mixed13 >>> 17;
                int mixed17 = ~mixed13 & shifted17 | ~shifted17 & mixed13;
                int shifted5 = mixed17 << 5;
                ((int[]) plainResult[3])[0] = ~mixed17 & shifted5 | ~shifted5 & mixed17;
                int index = sequenceIndex;
                // sequenceCount becomes sequenceIndex + 29 modulo 128, so index 120 gives 149 %
                // 128 = 21.
                sequenceCount = ((index ^ 0x1d) + ((index & 0x1d) << 1)) % 128;
                return plainResult;
            }
            // Only failures from lookups reach this point; a cause, such as the one
            // InvocationTargetException carries, is thrown in place of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /**
     * Decodes a string from {@code tableA} into {@code out[0]}.
     */
    public static void decodeInto(byte offset, byte last, int start, Object[] out) {
        // value starts at start + 68 and index at 24 - offset; the array holds last + 1 bytes, so
        // last must be at least 0.
        int value = start + 68;
        int index = 24 - offset;
        byte[] chars = new byte[last + 1];
        byte[] table = tableA;
        int position;
        // Without a table, the first byte becomes last - value - 5.
        if (table == null) {
            value = last + -value - 5;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // index moves forward before it is read, so the first table byte used is table[25 -
            // offset]; with offset 20, the reads begin at table[5].
            chars[position] = (byte) value;
            index++;
            int next = position + 1;
            // Stopping once slot last is written makes the string last + 1 chars long. The
            // high-byte String constructor builds it, so each char is its stored byte taken as
            // unsigned.
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            // Each following char is the previous value minus the table byte, minus 5.
            value = value + -table[index] - 5;
            position = next;
        }
    }

    /**
     * Throws failure unchanged while the compiler treats it as an unchecked T. The
     * RuntimeException return type only lets callers write throw rethrow(...) so their branch
     * ends; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable failure) throws T {
        throw (T) failure;
    }
}
