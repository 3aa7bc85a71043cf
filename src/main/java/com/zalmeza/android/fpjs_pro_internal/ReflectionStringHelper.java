/*
 * Builds strings at run time and uses them as names of classes, methods and fields reached through
 * reflection, then packs a seed, a check value and a hash into a four-slot array. decodeChars maps
 * each source char through a reflectively resolved two-int method, then rotates and optionally
 * reverses the result, while decodeBytes builds a string as a running sum over cipherBytes.
 * buildState feeds both decoders from seed-dependent arithmetic and calls a method on the given
 * Context. It then tests a bit of a field of the returned object and, depending on seed1 and the
 * API level, compares a property string or a mixed numeric property, choosing one of several
 * result branches. The static initializer installs cipherKey and cipherBytes before any method can
 * run, the counters stateC, stateD, rotatorIndex and rotatorSeed are shared by every call, and
 * reflective failures are unwrapped to their cause and rethrown unchecked.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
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

import org.jetbrains.annotations.Nullable;

/**
 * Instances carry only one nullable string; everything else is static and shared by all callers of
 * the decode routines and buildState.
 */
public final class ReflectionStringHelper {
    /**
     * Read by decodeBytes as a table of signed byte steps and indexed directly by buildState to
     * derive decodeBytes arguments; initCipherBytes assigns it during class initialization, before
     * any static method can run.
     */
    public static byte[] cipherBytes = null;
    /**
     * buildState masks this with 0x57 to form the key byte for two decodeBytes calls; with the 189
     * set by initCipherBytes that key is 21, since 189 is binary 10111101 and 0x57 is 01010111.
     */
    public static int cipherOffset;
    /**
     * Consulted by decodeChars while spelling the name of the char-mapping method: a null table
     * adds a pending 3 to the first byte before it is written, and a non-null one lets the byte be
     * written as it stands.
     */
    public static byte[] cipherKey;
    /**
     * Counter written modulo 128 by decodeChars on every character and again before each reversal;
     * its value after a reversal pass feeds the next rotatorSeed.
     */
    public static int rotatorIndex;
    /**
     * Read by decodeChars when reversing: the parity of rotatorSeed plus 5 chooses which element
     * formula fills the reversed array, and because it changes only after a whole pass, one pass
     * uses a single formula.
     */
    public static int rotatorSeed;
    /**
     * Counters kept in the range 0 to 127, each recomputed from the other by adding a constant
     * modulo 128; getWrappedValue and several branches of buildState advance them, so their values
     * depend on how many calls ran and which branches they took.
     */
    public static int stateC;
    /**
     * Starts at 1; one getWrappedValue call from that start sets stateC to 88 and stateD to 13.
     */
    public static int stateD;
    /**
     * Passed unchanged as the second int argument of the reflectively resolved char-mapping call
     * in decodeChars.
     */
    public static final int magicSeed;
    /**
     * May be null; getWrappedValue returns it as is.
     */
    @Nullable
    public final String wrappedValue;

    static {
        // cipherOffset is set to 0 here, but initCipherBytes below assigns 189, so the later value
        // is the one every caller sees.
        cipherOffset = 0;
        // Assigned null before initCipherKey runs, so the table that call installs is not
        // overwritten.
        cipherKey = null;
        initCipherKey();
        rotatorIndex = 0;
        rotatorSeed = 1;
        // Runs after the rotator counters are seeded and before stateC and stateD, and leaves both
        // cipherBytes and cipherOffset set.
        initCipherBytes();
        stateC = 0;
        stateD = 1;
        // Assigned last; only decodeChars reads it, and neither init method calls decodeChars, so
        // the late assignment is never seen as zero.
        magicSeed = 1125199012;
    }

    public ReflectionStringHelper(
            @Nullable String value
    ) {
        // Stores the reference without checks; a null value is kept and later returned as null.
        wrappedValue = value;
    }


    @Nullable
    public final String getWrappedValue() {
        // Reading the value also advances the shared counters: ((c | 53) << 1) - (c ^ 53) equals c
        // + 53, so stateD becomes (stateC + 53) % 128 after stateC becomes (stateD + 87) % 128,
        // for example 1 to 88 to 13.
        stateC = (stateD + 87) % 128;
        stateD = (((stateC | 53) << 1) - (stateC ^ 53)) % 128;
        return wrappedValue;
    }


    // Decodes src into out[0]: each char is offset and mapped through a reflectively resolved
    // method, the result is rotated by outLen and optionally reversed.
    public static void decodeChars(int outLen, int digest, int sbox, String src, boolean reverse, Object[] out) {
        // Any throwable from the decode, including index errors from bad lengths, reaches the
        // outer catch and is rethrown unchecked through sneakyThrow.
        try {
            // Every index below digest is read from chars, so src must be at least digest
            // characters long or the read throws.
            final char[] chars = src.toCharArray();
            // state carries the loop index and the current source char between this method and the
            // method invoked with it.
            DecodeState state = new DecodeState();
            // The output length is digest, not the length of src; source characters past digest
            // are ignored.
            char[] decoded = new char[digest];
            // Nothing here increments state.index: each pass ends by invoking the method cached
            // under -2009915307 with the state object as both arguments, and the loop ends only
            // when state.index reaches digest.
            state.index = 0;
            Throwable failure;
            // The label lets a failing reflective call inside the reversal pass jump straight to
            // the rethrow code after the loop.
            decoding:
            while (true) {
                int index = state.index;
                // Once every char has been mapped, the optional rotation and reversal run and the
                // finished string is stored in out[0].
                if (index >= digest) {
                    if (outLen > 0) {
                        // outLen rotates the mapped chars left by outLen places; an outLen above
                        // digest makes System.arraycopy throw, and zero or less leaves the order
                        // unchanged.
                        state.shift = outLen;
                        char[] tmp = new char[digest];
                        // The copy into tmp is needed because the two following copies write into
                        // decoded while reading the old order: with digest 5, shift 2 and "abcde",
                        // tmp[0..2) lands at the end and tmp[2..5) at the front, giving "cdeab".
                        System.arraycopy(decoded, 0, tmp, 0, digest);
                        System.arraycopy(tmp, 0, decoded, digest - state.shift, state.shift);
                        System.arraycopy(tmp, state.shift, decoded, 0, digest - state.shift);
                    }
                    if (reverse) {
                        // rotatorIndex is refreshed from rotatorSeed before the pass; if digest is
                        // 0 the loop exits at once and this value alone feeds the new rotatorSeed.
                        int counter = rotatorSeed + 11;
                        rotatorIndex = counter % 128;
                        char[] reversed;
                        if (counter % 2 != 0) {
                            reversed = new char[digest];
                        } else {
                            reversed = new char[digest];
                        }
                        // The reversal pass restarts state.index at 0, and again only the invoked
                        // method moves it forward.
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position >= digest) {
                                // After the pass rotatorSeed becomes rotatorIndex plus 73 modulo
                                // 128; from the initial seed 1 the step is 6, rotatorIndex is 6,
                                // and the new seed is 79.
                                rotatorSeed = (rotatorIndex + 73) % 128;
                                // The reversed array replaces decoded, so the rotated order is
                                // what gets reversed.
                                decoded = reversed;
                                break;
                            }
                            // The parity of step picks the formula; with rotatorSeed at its
                            // initial 1, step is 6, which is even, so the else branch below runs.
                            int step = rotatorSeed + 5;
                            rotatorIndex = step % 128;
                            if (step % 2 != 0) {
                                reversed[position] = decoded[digest / position];
                                try {
                                    Object[] callArgs = {state, state};
                                    // The cached method is looked up by id on every pass, and
                                    // resolve is called only when lookup returns null; each call
                                    // site computes its resolve arguments through different
                                    // platform calls.
                                    Object cached = MethodCache.lookup(-2009915307);
                                    if (cached == null) {
                                        // makeMeasureSpec(0, 0) is 0 and a long-press timeout
                                        // under 65536 shifted right by 16 is 0, so this passes 70
                                        // and char 19666, the same values the other call sites
                                        // compute.
                                        cached = MethodCache.resolve(70
                                                        - View.MeasureSpec.makeMeasureSpec(0, 0),
                                                (char) (19666 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                                1906 - TextUtils.getTrimmedLength(""), -628726730, "",
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) cached).invoke(null, callArgs);
                                } catch (Throwable thrown) {
                                    // The throwable goes to the rethrow code after the loop
                                    // instead of being thrown here, so its cause can be unwrapped
                                    // first.
                                    failure = thrown;
                                    break decoding;
                                }
                            } else {
                                // A plain reversal: with digest 4, position 0 takes element 3 and
                                // position 3 takes element 0.
                                reversed[position] = decoded[digest - position - 1];
                                try {
                                    Object[] callArgs = {state, state};
                                    Object cached = MethodCache.lookup(-2009915307);
                                    if (cached == null) {
                                        // A packed child position keeps its type bit in the sign
                                        // bit, so it is negative and the sign term adds 1, giving
                                        // 70 as at the other sites.
                                        long pos = ExpandableListView.getPackedPositionForChild(0, 0);
                                        cached = MethodCache.resolve(69 - (pos < 0L
                                                        ? -1 : pos == 0L ? 0 : 1),
                                                (char) (19665 - TextUtils.indexOf("", '0', 0)),
                                                (android.os.Process.myTid() >> 22) + 1906, -628726730, "",
                                                new Class[]{Object.class, Object.class});
                                    }
                                    ((Method) cached).invoke(null, callArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decoding;
                                }
                            }
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // rotatorIndex is touched per character, but the value used by the reversal is set
                // again just before that pass.
                rotatorIndex = (rotatorSeed + 115) % 128;
                // The source char is stored in state.value and offset by sbox, wrapping modulo
                // 65536 in the char cast; with sbox 3 and source code 97 the intermediate value is
                // 100.
                char shifted = decoded[index] = (char) (sbox + (state.value = chars[index]));
                int seed = magicSeed;
                char mapped;
                try {
                    // The mapping method takes the shifted char as an int first and magicSeed
                    // second.
                    Object[] callArgs = new Object[2];
                    callArgs[1] = seed;
                    callArgs[0] = (int) shifted;
                    Object cached = MethodCache.lookup(1226238903);
                    if (cached == null) {
                        // A thread id below 4194304 shifts to 0 here, giving an offset of 49.
                        int nameOffset = 49 - (android.os.Process.myTid() >> 22);
                        char nameKey = (char) (35725 - TextUtils.indexOf("", "", 0));
                        int nameBase = Gravity.getAbsoluteGravity(0, 0) + 2878;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        // zero and zeroCopy are 0, so current starts at 120, nameLength at 1 and
                        // addend at 3.
                        int current = 120 - (byte) zeroCopy * 2;
                        int nameLength = zero * 4 + 1;
                        int addend = 3 - zeroCopy * 4;
                        byte[] nameBytes = new byte[nameLength];
                        byte[] keyTable = cipherKey;
                        int writePos = 0;
                        int nextIndex = 0;
                        int pendingAdd;
                        // The name has one byte, so only the null check matters: a null cipherKey
                        // makes the loop add 3 first and write 123, and a non-null one writes 120;
                        // either way the first byte completes the name before cipherKey is
                        // indexed.
                        if (keyTable == null) {
                            nextIndex = addend;
                            pendingAdd = 1;
                        } else {
                            pendingAdd = 0;
                        }
                        // Each written byte is followed by a pending add of the previous byte onto
                        // the next table byte, a running sum that only matters for names longer
                        // than one byte.
                        while (true) {
                            if (pendingAdd != 0) {
                                current += addend;
                                addend = nextIndex;
                                pendingAdd = 0;
                                continue;
                            }
                            int readIndex = addend + 1;
                            int written = writePos + 1;
                            nameBytes[writePos] = (byte) current;
                            if (written == nameLength) {
                                // The hibyte constructor with 0 turns each byte into a char from 0
                                // to 255, so negative bytes become 128 to 255 rather than negative
                                // chars.
                                String name = new String(nameBytes, 0);
                                Class[] paramTypes = new Class[2];
                                paramTypes[1] = paramTypes[0] = int.class;
                                cached = MethodCache.resolve(nameOffset, nameKey, nameBase, 463712212, name, paramTypes);
                                break;
                            }
                            byte keyByte = keyTable[readIndex];
                            writePos = written;
                            addend = current;
                            current = keyByte;
                            nextIndex = readIndex;
                            pendingAdd = 1;
                        }
                    }
                    // A return value that is not a Character throws ClassCastException, which the
                    // catch turns into the loop's failure.
                    mapped = (Character) ((Method) cached).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                // The mapped char replaces the offset char written above.
                decoded[index] = mapped;
                try {
                    Object[] stateArgs = {state, state};
                    Object stateMethod = MethodCache.lookup(-2009915307);
                    if (stateMethod == null) {
                        // getPackedPositionType(0L) is 0, and the two timeouts shifted right by 16
                        // are 0 when under 65536, giving 70, 19666 and 1906.
                        stateMethod = MethodCache.resolve(ExpandableListView.getPackedPositionType(0L) + 70,
                                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 19666),
                                1906 - (ViewConfiguration.getPressedStateDuration() >> 16), -628726730, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stateMethod).invoke(null, stateArgs);
                    // Success goes on to the next character; only a failure falls through to the
                    // break below.
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            // A reflective call wraps the called method's own exception in
            // InvocationTargetException, so the cause is rethrown when present and the throwable
            // itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Writes into out[0] a string built from a running sum over the cipher table.
    public static void decodeBytes(int outLen, int digest, short sbox, Object[] out) {
        // For example outLen 10, digest 15 and sbox 20 give 5 output bytes, a first byte of 100
        // and a first table read at index 5.
        int keyIndex = 24 - sbox;
        int current = 115 - digest;
        // outLen must be at most 14 for any output: 15 allocates no bytes and the first write then
        // fails, and above 15 the allocation itself throws.
        byte[] decoded = new byte[15 - outLen];
        int lastIndex = 14 - outLen;
        byte[] table = cipherBytes;
        int position;
        // Without a table, the first byte comes from keyIndex and lastIndex instead of from
        // digest.
        if (table == null) {
            current = keyIndex + lastIndex - 5;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each byte is written before the end test, so the byte at lastIndex is written and
            // the loop stops without reading the table past it.
            decoded[position] = (byte) current;
            int next = position + 1;
            if (position == lastIndex) {
                // hibyte 0 maps each byte to a char from 0 to 255.
                out[0] = new String(decoded, 0);
                return;
            }
            keyIndex++;
            // keyIndex is advanced before the read, so reads start one past 24 - sbox; each step
            // adds the table byte minus 5, and the byte cast keeps the low eight bits.
            current = current + table[keyIndex] - 5;
            position = next;
        }
    }


    public static void initCipherBytes() {
        byte[] backup = new byte[]{};
        // Assigned together with the offset below; decodeBytes and buildState read both through
        // the static fields.
        cipherBytes = backup;
        // Replaces the 0 set just before this call in the static initializer.
        cipherOffset = 189;
    }

    public static void initCipherKey() {
        // decodeChars checks this reference for null when spelling a method name.
        cipherKey = new byte[]{};
    }

    // Returns {seed holder, null, check holder, hash holder}; the check and hash values depend on
    // state read reflectively from the context and the system.
    public static Object[] buildState(Context context, int seed2, int seed1, int flags) {
        // Every return builds the same shape: slots 0, 2 and 3 are new one-element int arrays and
        // slot 1 is null; slot 0 always holds seed2, slot 2 the check value and slot 3 the hash.
        try {
            // With no context the reflective checks are skipped and the check value equals seed2.
            if (context == null) {
                Object[] result = new Object[4];
                int[] seedHolder = new int[1];
                result[0] = seedHolder;
                int[] checkHolder = new int[1];
                result[2] = checkHolder;
                result[3] = new int[1];
                seedHolder[0] = seed2;
                checkHolder[0] = seed2;
                result[1] = null;
                int base = Arith.Ops.mix(~(seed2 | 0x4b9ab7aa) | (~(0xd9acfa3c | seed2) | 0x24410041), -69,
                        (~(0xfdedfa7d | seed2) | ~(0x6fdbb7eb | seed2)) * 69 + 1704643114, -774372152);
                int pluginCount = PluginList.count();
                int mixA = base * 185;
                int mixB = (mixA << 1) - mixA;
                // ~base | base has every bit set, so it is -1 and mixC is the constant 368; mixB
                // is 2 * mixA - mixA, so mixD is 185 * base + 368.
                int mixC = -(-((~base | base) * -368));
                int mixD = (mixB ^ mixC) + ((mixC & mixB) << 1);
                int mixE = ~base;
                int mixF = ~pluginCount;
                int mixG = (mixE ^ mixF | mixE & mixF) * 184;
                int mixH = (mixD ^ mixG) + ((mixG & mixD) << 1);
                int mixI = ~(0xffffffff ^ mixE | mixE);
                int mixJ = ~mixF;
                // mixI is 0 because ~mixE | mixE is all ones, so mixK reduces to 184 * (~base |
                // pluginCount).
                int mixK = (mixE | (mixJ & mixI | mixI ^ mixJ)) * 184;
                // mixG plus mixK is 184 * (-base - 2), because (x | ~p) + (x | p) is x - 1 for any
                // p; mixL therefore equals base, and pluginCount cancels out.
                int mixL = -(-(((mixH | mixK) << 1) - (mixK ^ mixH)));
                // mixM is flags + mixL, written as ((a | b) << 1) - (a ^ b), which equals a + b.
                int mixM = ((flags | mixL) << 1) - (mixL ^ flags);
                // The last three steps are the 13, 17, 5 xorshift of mixM: x ^= x << 13, then x ^=
                // x >>> 17 since (a | b) & ~(a & b) is a ^ b, then x ^= x << 5.
                int mixN = mixM << 13 ^ mixM;
                int mixO = mixN >>> 17;
                int mixP = (mixN | mixO) & ~(mixN & mixO);
                ((int[]) result[3])[0] = mixP ^ mixP << 5;
                return result;
            }
            // stateC becomes stateD + 85 modulo 128, because (a ^ b) + ((a & b) << 1) equals a +
            // b.
            int previous = stateD;
            stateC = ((previous ^ 0x55) + ((previous & 0x55) << 1)) % 128;
            int invertedSeed;
            Object contextInfo;
            // The first reflective step decodes a class name and a method name, then calls that
            // no-argument method on context; its result is the object whose field is tested below.
            try {
                // These terms are sums in another form: (x ^ y) + ((x & y) << 1), (x & y) + (x |
                // y) and x - ~y - 1 all equal x + y, and -(-x) is x.
                int keyCodeTerm = -KeyEvent.keyCodeFromString("");
                int pluginCount = PluginList.count();
                int ctxShiftA = keyCodeTerm * -494 - 3458;
                int ctxShiftB = -(-(~(keyCodeTerm ^ 7 | keyCodeTerm & 7) * -495));
                int ctxShiftC = (ctxShiftA ^ ctxShiftB) + ((ctxShiftA & ctxShiftB) << 1);
                int ctxShiftD = ~pluginCount;
                int ctxShiftE = -(-((keyCodeTerm | ctxShiftD) * 495));
                int ctxShiftF = ~keyCodeTerm;
                int ctxShiftG = ~(ctxShiftF & ~7 | ctxShiftF ^ 0xfffffff8);
                int ctxShiftH = ~(keyCodeTerm & ctxShiftD | ctxShiftD ^ keyCodeTerm);
                int indexTerm = -TextUtils.indexOf("", "", 0);
                int ctxLengthA = indexTerm * 934;
                int ctxLengthB = ~indexTerm;
                // invertedSeed is used for the rest of the method; seed2 and its complement enter
                // many of the shifts and offsets below, so a different seed2 decodes different
                // strings.
                invertedSeed = ~seed2;
                int ctxLengthC = ~(ctxLengthB ^ invertedSeed | ctxLengthB & invertedSeed);
                int ctxLengthD = ~(0xffffffe8 | invertedSeed);
                int ctxLengthE = ~(0xffffffe8 ^ indexTerm | ~0x17 & indexTerm);
                int ctxLengthF = (0xffffffe8 ^ ctxLengthC | ~0x17 & ctxLengthC) * -933
                        + (((ctxLengthA | 0xffffac44) << 1) - (ctxLengthA ^ 0xffffac44))
                        - ~((ctxLengthD ^ ctxLengthE | ctxLengthE & ctxLengthD) * 933) - 1;
                int ctxLengthG = -(-(~(indexTerm ^ 0x17 | indexTerm & 0x17) * 933));
                int ctxOffset = 100 - TextUtils.indexOf("", '0', 0, 0);
                Object[] classNameOut = new Object[1];
                decodeChars((ctxShiftC & ctxShiftE) + (ctxShiftE | ctxShiftC)
                                - ~((ctxShiftH & ctxShiftG | ctxShiftG ^ ctxShiftH) * 495) - 1,
                        (ctxLengthF ^ ctxLengthG) + ((ctxLengthG & ctxLengthF) << 1), ctxOffset,
                        "",
                        false, classNameOut);
                // A name that matches no class throws ClassNotFoundException, which the catch
                // rethrows as is since it has no cause.
                Class<?> contextClass = Class.forName((String) classNameOut[0]);
                // A maximum key code under 65536 shifts to 0, and ((0 & 4) << 1) + (0 ^ 4) then
                // gives a rotation of 4.
                int maxKeyTerm = -(-(KeyEvent.getMaxKeyCode() >> 16));
                // Color.rgb(0, 0, 0) is 0xff000000, which is -16777216, so the method name is 18
                // chars long.
                int methodLength = Color.rgb(0, 0, 0) + 16777234;
                // A scroll bar size under 256 shifts to 0, leaving an offset of 103.
                int methodOffset = 103 - (ViewConfiguration.getScrollBarSize() >> 8);
                Object[] methodNameOut = new Object[1];
                decodeChars(((maxKeyTerm & 4) << 1) + (maxKeyTerm ^ 4), methodLength, methodOffset,
                        "", false, methodNameOut);
                // A null parameter-type array and a null argument array both select and call a
                // method with no parameters; the call is made on the context instance.
                contextInfo = contextClass.getMethod((String) methodNameOut[0], null).invoke(context, null);
            } catch (Throwable thrown) {
                // The invoked method's own exception is rethrown in place of its
                // InvocationTargetException wrapper.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            int groupTerm = -(packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
            int classShiftA = groupTerm * -665 + 10020;
            int classShiftB = ~groupTerm;
            int classShiftC = -(-(classShiftB * -333));
            int classShiftD = ~(classShiftB ^ invertedSeed | classShiftB & invertedSeed);
            int classShiftE = ~(seed2 ^ 0x1e | seed2 & 0x1e);
            int classShiftF = ~(classShiftB & seed2 | classShiftB ^ seed2);
            int classShiftG = ~(invertedSeed ^ 0x1e | invertedSeed & 0x1e);
            int classShift = (classShiftF & classShiftG | classShiftF ^ classShiftG) * 333
                    + ((classShiftA ^ classShiftC) + ((classShiftA & classShiftC) << 1)
                    - ~-(-((classShiftD ^ classShiftE | classShiftD & classShiftE) * 333)) - 1);
            // resolveOpacity returns its argument when both opacities are equal, so the term is 0
            // and classLength is (0 & 0x22) + (0 | 0x22), that is 34.
            int opacityTerm = -Drawable.resolveOpacity(0, 0);
            int classLength = (opacityTerm & 0x22) + (opacityTerm | 0x22);
            // combineMeasuredStates ORs its two arguments, so this term is 0.
            int statesTerm = -View.combineMeasuredStates(0, 0);
            int classOffsetA = statesTerm * 677 - 66825;
            int classOffsetB = statesTerm | seed2;
            int classOffsetC = (classOffsetB & ~0x63 | classOffsetB ^ 0xffffff9c) * -676;
            int classOffsetD = (classOffsetA & classOffsetC) + (classOffsetA | classOffsetC);
            int classOffsetE = ~(0xffffff9c | statesTerm);
            int classOffsetF = ~(invertedSeed | statesTerm);
            int classOffsetG = -(-((classOffsetE ^ classOffsetF | classOffsetE & classOffsetF) * 676));
            int classOffsetH = ~statesTerm;
            int classOffsetI = ~(classOffsetH & ~0x63 | classOffsetH ^ 0xffffff9c);
            int classOffsetJ = ~(0xffffff9c ^ invertedSeed | ~0x63 & invertedSeed);
            int classOffsetK = classOffsetI ^ classOffsetJ | classOffsetI & classOffsetJ;
            int classOffsetL = statesTerm & 0x63 | statesTerm ^ 0x63;
            int classOffsetM = ~(classOffsetL & seed2 | classOffsetL ^ seed2);
            Object[] infoClassNameOut = new Object[1];
            decodeChars(classShift, classLength, (classOffsetM & classOffsetK | classOffsetK ^ classOffsetM) * 676
                            + ((classOffsetD ^ classOffsetG) + ((classOffsetG & classOffsetD) << 1)),
                    "",
                    false, infoClassNameOut);
            Class<?> infoClass = Class.forName((String) infoClassNameOut[0]);
            // getSize(0) is 0, so fieldShiftA is -721.
            int size = View.MeasureSpec.getSize(0);
            int fieldPluginCount = PluginList.count();
            int fieldShiftA = size * -721 - 721;
            int fieldShiftB = ~fieldPluginCount;
            int fieldShiftC = ~size;
            int fieldShiftD = ~(fieldShiftC ^ 0xfffffffe | fieldShiftC & ~1);
            int fieldShiftE = fieldShiftB ^ fieldShiftD | fieldShiftD & fieldShiftB;
            int fieldShiftF = ~(size ^ 1 | size & 1);
            int fieldShiftG = (fieldShiftE ^ fieldShiftF | fieldShiftE & fieldShiftF) * 1444;
            int fieldShiftH = ~(size ^ fieldPluginCount | size & fieldPluginCount);
            int fieldShiftI = fieldShiftH & fieldShiftF | fieldShiftF ^ fieldShiftH;
            int fieldShiftJ = ~(fieldPluginCount & 1 | fieldPluginCount ^ 1);
            int fieldShiftK = ~(fieldShiftC | 1);
            int fieldShiftL = ~(size & ~1 | 0xfffffffe ^ size);
            int fieldShift = (fieldShiftK & fieldShiftL | fieldShiftK ^ fieldShiftL) * 722
                    + ((fieldShiftA & fieldShiftG) + (fieldShiftG | fieldShiftA)
                    - ~-(-((fieldShiftI & fieldShiftJ | fieldShiftI ^ fieldShiftJ) * -1444)) - 1);
            // Thread priorities run from -20 to 19, so the sum lies in 0 to 39 and shifting right
            // by 6 gives 0; fieldLengthB is then 960 + 191, that is 1151.
            int priorityTerm = android.os.Process.getThreadPriority(0) + 20 >> 6;
            int fieldLengthA = ~priorityTerm;
            int fieldLengthB = priorityTerm * -381 + 960 - ~-(-(fieldLengthA * -191)) - 1;
            int fieldLengthC = ~(seed2 ^ 5 | seed2 & 5);
            int fieldLengthD = -(-((priorityTerm & fieldLengthC | priorityTerm ^ fieldLengthC) * 191));
            int fieldLengthE = (fieldLengthB ^ fieldLengthD) + ((fieldLengthD & fieldLengthB) << 1);
            int fieldLengthF = (~(fieldLengthA ^ 5 | fieldLengthA & 5) | ~(invertedSeed | 5)) * 191;
            int fieldLength = (fieldLengthE & fieldLengthF) + (fieldLengthF | fieldLengthE);
            // Color.blue(0) is 0.
            int blueTerm = -Color.blue(0);
            int fieldOffsetA = blueTerm * -464;
            int fieldOffsetB = (fieldOffsetA ^ 0xfffe82f7) + ((fieldOffsetA & ~0x17d08) << 1);
            int fieldOffsetC = ~blueTerm;
            int fieldOffsetD = ~(seed2 | 0x69);
            int fieldOffsetE = (fieldOffsetD & fieldOffsetC | fieldOffsetC ^ fieldOffsetD) * -465;
            int fieldOffsetF = ((fieldOffsetB | fieldOffsetE) << 1) - (fieldOffsetE ^ fieldOffsetB);
            int fieldOffsetG = ~(fieldOffsetC | seed2);
            int fieldOffsetH = -(-((fieldOffsetG & 0x69 | fieldOffsetG ^ 0x69) * 930));
            int fieldOffsetI = ((fieldOffsetF | fieldOffsetH) << 1) - (fieldOffsetH ^ fieldOffsetF);
            int fieldOffsetJ = seed2 ^ 0x69 | seed2 & 0x69;
            int fieldOffsetK = -(-((fieldOffsetC & fieldOffsetJ | fieldOffsetJ ^ fieldOffsetC) * 465));
            Object[] fieldNameOut = new Object[1];
            // Unlike the two names decoded above, this field name is reversed after rotation.
            decodeChars(fieldShift, fieldLength, ((fieldOffsetI | fieldOffsetK) << 1) - (fieldOffsetK ^ fieldOffsetI),
                    "", true, fieldNameOut);
            Object[] result;
            // The named public int field of infoClass is read from contextInfo, and bit 0x2
            // decides the branch; a missing field or an object of another class throws and leaves
            // through the outer catch.
            if ((infoClass.getField((String) fieldNameOut[0]).getInt(contextInfo) & 2) != 0) {
                int counter = stateC;
                // stateD becomes stateC + 73 modulo 128.
                stateD = (((counter | 0x49) << 1) - (counter ^ 0x49)) % 128;
                result = new Object[4];
                int[] seedHolder = new int[1];
                result[0] = seedHolder;
                int[] checkHolder = new int[1];
                result[2] = checkHolder;
                int[] hashHolder = new int[1];
                result[3] = hashHolder;
                seedHolder[0] = seed2;
                // The check value differs from seed2 in its lowest bit, so the test after the
                // branches returns this result at once.
                checkHolder[0] = seed2 ^ 1;
                result[1] = null;
                int derived = KeyRoutines.Deriver.derive(~(0x4ac9e5f2 | invertedSeed) | 0x25221209, 560,
                        ~(0xb737df7f | seed2) * -560 + (~(0x2723d77b | invertedSeed) * -560 + 1831690685), 16, flags);
                // ~a & b | ~b & a is a ^ b, so these lines are the 13, 17, 5 xorshift of derived.
                int hashA = derived << 13;
                int hashB = ~derived & hashA | ~hashA & derived;
                int hashC = hashB >>> 17;
                int hashD = ~hashB & hashC | ~hashC & hashB;
                int hashE = hashD << 5;
                hashHolder[0] = ~hashD & hashE | ~hashE & hashD;
            } else {
                result = new Object[4];
                int[] seedHolder = new int[1];
                result[0] = seedHolder;
                int[] checkHolder = new int[1];
                result[2] = checkHolder;
                int[] hashHolder = new int[1];
                result[3] = hashHolder;
                seedHolder[0] = seed2;
                // An equal check value lets this branch go on to the set and property tests below.
                checkHolder[0] = seed2;
                result[1] = null;
                int hashA = (~(0xa7ec6e9c | invertedSeed) | 0x18120002 | ~(0x59dbbd6b | seed2)) * 676
                        + ((~(0x19da2c0a | invertedSeed) | 0x40019161) * 676 + ((0xbffe6e9e | seed2) * -676 + 576593513));
                int hashB = invertedSeed * -757 + -(-(hashA * -756));
                int hashC = ~hashA;
                int hashD = -(-(~(hashC ^ seed2 | hashC & seed2) * 1514));
                int hashE = ~(hashC & invertedSeed | hashC ^ invertedSeed) | ~(0xffffffff ^ hashC | hashC);
                int hashF = ~(hashA & seed2 | hashA ^ seed2);
                int hashG = Arith.Ops.mix(hashF & hashE | hashE ^ hashF, 757,
                        ((hashB | hashD) << 1) - (hashD ^ hashB), flags);
                // The same xorshift, here applied to hashG.
                int hashH = hashG << 13;
                int hashI = (hashG | hashH) & ~(hashG & hashH);
                int hashJ = hashI >>> 17;
                int hashK = (hashI | hashJ) & ~(hashI & hashJ);
                int hashL = hashK << 5;
                hashHolder[0] = ~hashK & hashL | ~hashL & hashK;
                int counter = stateC;
                // stateD becomes stateC + 49 modulo 128.
                stateD = ((counter & 0x31) + (counter | 0x31)) % 128;
            }
            // Only the bit-set branch makes the check value differ from seed2, so that branch
            // returns here and the other one continues.
            if (((int[]) result[2])[0] != seed2) {
                int counter = stateC + 87;
                int nextState = stateD = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                stateD = nextState;
                return result;
            }
            Throwable failure;
            // Failures of the cache lookup or the set getter leave this block with failure set and
            // are unwrapped and rethrown after it; later failures in the block go straight to the
            // outer catch.
            lookup:
            {
                Object setGetter;
                try {
                    setGetter = MethodCache.lookup(-1185383580);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break lookup;
                }
                // Entries 8, 10, 18, 20, 21 and 24 of the table are read below, each only when a
                // cache lookup returns null.
                byte[] table = cipherBytes;
                Set entries;
                try {
                    if (setGetter == null) {
                        int getterOffset = TextUtils.lastIndexOf("", '0') + 53;
                        char getterKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 34443);
                        // getDefaultSize(0, 0) returns the size for an unspecified measure spec,
                        // that is 0, so the base is 5524.
                        int getterBase = View.getDefaultSize(0, 0) + 5524;
                        byte keyByte = (byte) (cipherOffset & 0x57);
                        byte lengthByte = (byte) (table[21] + 1);
                        Object[] getterNameOut = new Object[1];
                        // With key byte 21, decodeBytes starts at 24 - 21 = 3 and reads its first
                        // table byte at index 4; digest equals outLen, so the output has 15 -
                        // lengthByte bytes and starts at 115 - lengthByte.
                        decodeBytes(lengthByte, (byte) lengthByte, keyByte, getterNameOut);
                        setGetter = MethodCache.resolve(getterOffset, getterKey, getterBase, -336773369,
                                (String) getterNameOut[0], new Class[0]);
                    }
                    // The resolved method takes no parameters and is called statically; its result
                    // must be a Set or the cast throws.
                    entries = (Set) ((Method) setGetter).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break lookup;
                }
                // This lookup and the field reads below sit outside the inner try blocks, so their
                // exceptions skip the unwrapping and reach the outer catch directly.
                Object firstField = MethodCache.lookup(1204470180);
                if (firstField == null) {
                    int memberOffset = 52 - ExpandableListView.getPackedPositionType(0L);
                    char memberKey = (char) (34442 - (ViewConfiguration.getTouchSlop() >> 8));
                    int memberBase = (ViewConfiguration.getPressedStateDuration() >> 16) + 5524;
                    byte keyByte = (byte) -table[18];
                    byte lengthByte = (byte) table[10];
                    Object[] memberNameOut = new Object[1];
                    // digest is lengthByte with bits 0x25 set, so the start value here differs
                    // from the length.
                    decodeBytes(lengthByte, (byte) (lengthByte | 0x25), keyByte, memberNameOut);
                    firstField = MethodCache.resolve(memberOffset, memberKey, memberBase, 360678855,
                            (String) memberNameOut[0], null);
                }
                // Field.get(null) reads a static field; the set is tested for its value, and only
                // when that value is absent is a second field resolved and tested.
                if (!entries.contains(((Field) firstField).get(null))) {
                    Object secondField = MethodCache.lookup(-986694391);
                    if (secondField == null) {
                        int memberOffset = 52 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        // getMaxVolume is positive, so the sign term is 1 and memberKey is 34442.
                        char memberKey = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 34441);
                        int memberBase = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5524;
                        byte keyByte = (byte) (cipherOffset & 0x57);
                        byte lengthByte = (byte) (table[21] + 1);
                        Object[] memberNameOut = new Object[1];
                        decodeBytes(lengthByte, (byte) lengthByte, keyByte, memberNameOut);
                        secondField = MethodCache.resolve(memberOffset, memberKey, memberBase, -1752860310,
                                (String) memberNameOut[0], null);
                    }
                    entries.contains(((Field) secondField).get(null));
                }
                // With bit 0x20 of seed1 set, the property checks are skipped and the fallback
                // result below is built.
                if ((seed1 & 0x20) == 0) {
                    boolean matches;
                    // Leaving decided carries the value of matches; leaving mismatch, through an
                    // exception or a failed numeric test, sets matches to false.
                    decided:
                    {
                        mismatch:
                        {
                            try {
                                // Up to API level 33 a string property is compared with a decoded
                                // expected string; on later levels the if is skipped and the
                                // numeric test after this try runs instead.
                                if (Build.VERSION.SDK_INT <= 33) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    // A positive scroll friction gives a sign of 1.
                                    int frictionSign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                                    int propShiftA = ~frictionSign;
                                    int propShiftB = ~(propShiftA | 0xfffffff7 | invertedSeed);
                                    int propShiftC = ~(seed2 ^ 8 | seed2 & 8);
                                    int propShiftD = ~(~8 & invertedSeed | 0xfffffff7 ^ invertedSeed);
                                    int propShiftE = ~(frictionSign | seed2);
                                    int propShiftF = ~(propShiftA & invertedSeed | propShiftA ^ invertedSeed);
                                    int propShiftG = ~(0xfffffff7 | frictionSign);
                                    int propShiftH = propShiftF & propShiftG | propShiftF ^ propShiftG;
                                    int propShiftI = ~(frictionSign & seed2 | frictionSign ^ seed2);
                                    int propShift = (propShiftD & propShiftE | propShiftD ^ propShiftE) * -1040
                                            + ((propShiftB & propShiftC | propShiftB ^ propShiftC) * 520
                                            + (frictionSign * -519 + 4168))
                                            - ~-(-((propShiftI & propShiftH | propShiftH ^ propShiftI) * 520)) - 1;
                                    int delayTerm = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    int propLengthA = delayTerm * -830 + 10816;
                                    int propLengthB = ~(0xfffffff2 ^ invertedSeed | ~0xd & invertedSeed);
                                    int propLengthC = ~(delayTerm | 0xd | seed2);
                                    int propLengthD = (propLengthB & propLengthC | propLengthB ^ propLengthC) * -831;
                                    int propLengthE = ~(0xfffffff2 | delayTerm | seed2) * -1662
                                            + ((propLengthA & propLengthD) + (propLengthA | propLengthD));
                                    int propLengthF = ~delayTerm;
                                    int propLengthG = ~(propLengthF & invertedSeed | propLengthF ^ invertedSeed);
                                    int propLengthH = ~(delayTerm | seed2);
                                    int propLengthI = propLengthH & propLengthG | propLengthG ^ propLengthH;
                                    int propLengthJ = ~(seed2 | 0xd);
                                    int propLengthK = -(-((propLengthI & propLengthJ | propLengthI ^ propLengthJ) * 831));
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    // uptimeMillis counts from boot, so the sign is 1 for any
                                    // positive uptime.
                                    int uptimeSign = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                                    int propOffsetA = uptimeSign * -129;
                                    int propOffsetB = ~(0xffffff9d ^ invertedSeed | ~0x62 & invertedSeed | uptimeSign) * 130
                                            + (((propOffsetA | 0x3226) << 1) - (propOffsetA ^ 0x3226));
                                    int propOffsetC = ~0x62 & uptimeSign | 0xffffff9d ^ uptimeSign;
                                    int propOffsetD = -(-(~propOffsetC * -260));
                                    int propOffsetE = (propOffsetB & propOffsetD) + (propOffsetD | propOffsetB);
                                    int propOffsetF = ~uptimeSign;
                                    int propOffsetG = ~(propOffsetF & 0x62 | propOffsetF ^ 0x62);
                                    int propOffsetH = ~(propOffsetC & seed2 | propOffsetC ^ seed2);
                                    int propOffsetI = (propOffsetG & propOffsetH | propOffsetG ^ propOffsetH) * 130;
                                    Object[] propertyNameOut = new Object[1];
                                    decodeChars(propShift, ((propLengthE | propLengthK) << 1) - (propLengthK ^ propLengthE),
                                            ((propOffsetE | propOffsetI) << 1) - (propOffsetI ^ propOffsetE),
                                            "",
                                            true, propertyNameOut);
                                    String propertyName = (String) propertyNameOut[0];
                                    Object propertyValue;
                                    try {
                                        Object[] getterArgs = {propertyName};
                                        Object getter = MethodCache.lookup(1828795215);
                                        if (getter == null) {
                                            // '0' has no mirror character, so getMirror returns it
                                            // as 48 and the offset is 52.
                                            int getterOffset = AndroidCharacter.getMirror('0') + 4;
                                            long packedChild = ExpandableListView.getPackedPositionForChild(0,
                                                    0);
                                            char getterKey = (char) ((packedChild < 0L ? -1
                                                    : packedChild == 0L ? 0 : 1) + 1);
                                            int getterBase = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 6473;
                                            byte keyByte = (byte) (table[21] + 1);
                                            byte lengthByte = (byte) table[24];
                                            byte startByte = (byte) table[8];
                                            Object[] getterNameOut = new Object[1];
                                            // Length, start and key all come from the table, so
                                            // this getter name depends only on cipherBytes.
                                            decodeBytes(lengthByte, startByte, keyByte, getterNameOut);
                                            getter = MethodCache.resolve(getterOffset, getterKey, getterBase, 1068791596,
                                                    (String) getterNameOut[0], new Class[]{String.class});
                                        }
                                        // The getter is called statically with the decoded
                                        // property name as its only argument.
                                        propertyValue = ((Method) getter).invoke(null, getterArgs);
                                    } catch (Throwable thrown) {
                                        // An exception unwrapped here is caught by the catch of
                                        // Exception below and counts as a mismatch; an Error is
                                        // not caught there and leaves through the outer catch.
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    int tapTerm = -(ViewConfiguration.getTapTimeout() >> 16);
                                    // A tap timeout under 65536 gives tapTerm 0, so the expected
                                    // string is rotated by 1.
                                    int expectedShift = (tapTerm ^ 1) + ((tapTerm & 1) << 1);
                                    int expectedLength = -TextUtils.lastIndexOf("", '0');
                                    // rgb is 0xff000000, which fixes the constant parts of the
                                    // offset computed below.
                                    int rgb = Color.rgb(0, 0, 0);
                                    int expectedA = rgb * -209;
                                    int expectedB = (expectedA ^ 0x2effd7ff) + ((expectedA & 0x2effd7ff) << 1);
                                    int expectedC = ~rgb;
                                    int expectedD = ~(expectedC ^ 0xfeffffce | expectedC & 0xfeffffce) * 210;
                                    int expectedE = ~(0xfeffffce ^ invertedSeed | 0xfeffffce & invertedSeed);
                                    int expectedF = ~(expectedC ^ seed2 | expectedC & seed2);
                                    int expectedG = expectedC & invertedSeed | expectedC ^ invertedSeed;
                                    int expectedH = ~(expectedG & 0x1000031 | expectedG ^ 0x1000031);
                                    int expectedI = rgb & 0xfeffffce | 0xfeffffce ^ rgb;
                                    int expectedJ = ~(expectedI & seed2 | expectedI ^ seed2);
                                    Object[] expectedOut = new Object[1];
                                    decodeChars(expectedShift, expectedLength,
                                            ((expectedB | expectedD) << 1) - (expectedB ^ expectedD)
                                                    - ~((expectedE & expectedF | expectedE ^ expectedF) * 210)
                                                    - 1 - ~-(-((expectedH & expectedJ | expectedH ^ expectedJ) * 210)) - 1,
                                            "", true, expectedOut);
                                    // A null property value throws NullPointerException here,
                                    // which the catch below treats as a mismatch.
                                    matches = propertyValue.equals((String) expectedOut[0]);
                                    break decided;
                                }
                            } catch (Exception ignored) {
                                break mismatch;
                            }
                            int counter = stateC;
                            // On the numeric path stateD becomes stateC + 83 modulo 128, before
                            // anything on that path can fail.
                            stateD = ((counter ^ 0x53) + ((counter & 0x53) << 1)) % 128;
                            long numericValue;
                            long elapsedRealtime;
                            long mixConstant;
                            try {
                                int mirrorTerm = -AndroidCharacter.getMirror('0');
                                // '0' mirrors to itself, so mirrorTerm is -48 and the rotation is
                                // -48 + 49, that is 1.
                                int valueShift = (mirrorTerm & 0x31) + (mirrorTerm | 0x31);
                                float minVolume = AudioTrack.getMinVolume();
                                // getMinVolume is 0.0, so volumeSign is 0.
                                int volumeSign = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int valueLengthA = ~(0xffffffe3 ^ invertedSeed | ~0x1c & invertedSeed);
                                int valueLengthB = (valueLengthA & volumeSign | volumeSign ^ valueLengthA) * 226
                                        + (volumeSign * -112 - 3136);
                                int valueLengthC = ~volumeSign;
                                int valueLengthD = ~(valueLengthC ^ 0x1c | valueLengthC & 0x1c);
                                int valueLengthE = ~(valueLengthC | seed2);
                                int valueLengthF = valueLengthE & valueLengthD | valueLengthD ^ valueLengthE;
                                int valueLengthG = 0xffffffe3 | invertedSeed;
                                int valueLengthH = ~(volumeSign & valueLengthG | valueLengthG ^ volumeSign);
                                int valueLengthI = -(-((valueLengthH & valueLengthF | valueLengthF ^ valueLengthH) * -113));
                                int emptyIndex = TextUtils.indexOf("", "", 0, 0);
                                int valueOffsetA = emptyIndex * -1335;
                                int valueOffsetB = ~(emptyIndex ^ seed2 | emptyIndex & seed2);
                                int valueOffsetC = (valueOffsetB & ~0x5e | 0xffffffa1 ^ valueOffsetB) * -668
                                        + ((valueOffsetA & ~0xf4e9) + (valueOffsetA | 0xffff0b16));
                                int valueOffsetD = ~(0xffffffa1 | seed2);
                                int valueOffsetE = (valueOffsetD & emptyIndex | emptyIndex ^ valueOffsetD) * 1336;
                                int valueOffsetF = emptyIndex | seed2;
                                Object[] propertyNameOut = new Object[1];
                                decodeChars(valueShift, ~(0xffffffe3 | seed2) * 113
                                                + (((valueLengthB | valueLengthI) << 1) - (valueLengthI ^ valueLengthB)),
                                        (valueOffsetC & valueOffsetE) + (valueOffsetC | valueOffsetE)
                                                - ~-(-((valueOffsetF & ~0x5e | valueOffsetF ^ 0xffffffa1) * 668)) - 1,
                                        "",
                                        true, propertyNameOut);
                                String propertyName = (String) propertyNameOut[0];
                                try {
                                    Object[] getterArgs = {propertyName};
                                    Object getter = MethodCache.lookup(2924635);
                                    if (getter == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        // getMaxVolume is positive and getMinVolume is 0, so the
                                        // offset is 52 and the base is 6317.
                                        int getterOffset = 53 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                        char getterKey = (char) (59725 - TextUtils.indexOf("", ""));
                                        float minVolumeAgain = AudioTrack.getMinVolume();
                                        int getterBase = 6317 - (minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1);
                                        byte keyByte = (byte) (table[20] - 1);
                                        byte lengthByte = (byte) (keyByte | 8);
                                        Object[] getterNameOut = new Object[1];
                                        decodeBytes(lengthByte, (byte) (lengthByte + 5), keyByte, getterNameOut);
                                        getter = MethodCache.resolve(getterOffset, getterKey, getterBase, 1385817144,
                                                (String) getterNameOut[0], new Class[]{String.class});
                                    }
                                    // The result is unboxed from Long; null or another type throws
                                    // and counts as a mismatch.
                                    numericValue = (Long) ((Method) getter).invoke(null, getterArgs);
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                                // A fixed constant mixed with the property value and the clock
                                // below.
                                mixConstant = -268160400;
                                elapsedRealtime = SystemClock.elapsedRealtime();
                            } catch (Exception ignored) {
                                break mismatch;
                            }
                            // The int cast keeps only the low 32 bits of elapsedRealtime,
                            // sign-extended back to long, so the mix repeats every 2^32
                            // milliseconds.
                            long elapsed = (int) elapsedRealtime;
                            // x ^ allOnes is ~x in 64 bits; the whole mix is computed in long
                            // arithmetic and wraps on overflow.
                            long allOnes = -1;
                            long notElapsed = elapsed ^ allOnes;
                            long factor = 521;
                            long notConstant = mixConstant ^ allOnes;
                            long mixed = factor * ((notElapsed | mixConstant | numericValue) ^ allOnes
                                    | ((notConstant | numericValue ^ allOnes) ^ allOnes | (notConstant | elapsed) ^ allOnes))
                                    + ((numericValue | elapsed) * factor
                                    + (-1042 * (mixConstant | (notElapsed | numericValue) ^ allOnes)
                                    + (-520 * numericValue + 522 * mixConstant))) + 672740306;
                            int maskA = ~(0x541c1774 | invertedSeed) | 0x2218080 | ~(0xa9c66d1f | invertedSeed);
                            // highPart masks the top 32 bits of mixed and lowPart the low 32 bits,
                            // each with a mask derived from seed2.
                            int highPart = (int) (mixed >> 32) & (~(0x563992e0 | invertedSeed) | ~(0xabe3e88b | invertedSeed)) * 590
                                    + (maskA * -1180 + ((~(0xfffbfaeb | seed2) | maskA) * 590 + 899467410));
                            int lowPart = (int) mixed & Arith.Ops.mix(~(0x2a65a866 | seed2) | ~(0x7ff001ef | seed2), -1324,
                                    (0x2a600066 | invertedSeed) * 1324 + 818885255, 1359243334);
                            // (h & l) | (h ^ l) is h | l, so the test passes only when the two
                            // masked halves OR to exactly 1.
                            if ((highPart & lowPart | highPart ^ lowPart) == 1) {
                                int stateCounter = stateD;
                                // A passing numeric test sets stateC to stateD + 81 modulo 128.
                                stateC = (((stateCounter | 0x51) << 1) - (stateCounter ^ 0x51)) % 128;
                                matches = true;
                                break decided;
                            }
                        }
                        matches = false;
                    }
                    if (matches) {
                        Object[] matchResult = new Object[4];
                        int[] seedHolder = new int[1];
                        matchResult[0] = seedHolder;
                        int[] checkHolder = new int[1];
                        matchResult[2] = checkHolder;
                        int[] hashHolder = new int[1];
                        matchResult[3] = hashHolder;
                        seedHolder[0] = seed2;
                        // seed2 & ~0xa | ~seed2 & 0xa is seed2 ^ 0xa, so bits 1 and 3 are flipped:
                        // a seed2 of 0 gives a check value of 10.
                        checkHolder[0] = seed2 & ~0xa | invertedSeed & 0xa;
                        matchResult[1] = null;
                        int hashA = (~(0xb613febe | invertedSeed) | ~(seed2 | 0x5fedb75f)) * 318 + ((~(0xa413f8b0 | seed2)
                                | ~(0x5fedb75f | invertedSeed)) * 318 + ((~(0xe9fe49e1 | seed2) | 0xa413f8b0) * -318 - 1730354545));
                        // hashB is hashA + 16 and hashC is flags + hashB; the last three lines are
                        // the same xorshift.
                        int hashB = (hashA ^ 0x10) + ((hashA & 0x10) << 1);
                        int hashC = (flags ^ hashB) + ((hashB & flags) << 1);
                        int hashD = hashC << 13;
                        int hashE = (hashC | hashD) & ~(hashC & hashD);
                        int hashF = hashE ^ hashE >>> 17;
                        hashHolder[0] = hashF ^ hashF << 5;
                        return matchResult;
                    }
                }
                // Reached when bit 0x20 of seed1 is set or when no match was found; the check
                // value equals seed2.
                Object[] fallbackResult = new Object[4];
                int[] seedHolder = new int[1];
                fallbackResult[0] = seedHolder;
                int[] checkHolder = new int[1];
                fallbackResult[2] = checkHolder;
                fallbackResult[3] = new int[1];
                seedHolder[0] = seed2;
                checkHolder[0] = seed2;
                fallbackResult[1] = null;
                int hashA = Arith.Ops.mix(~(seed2 | 0x4be6efbb) | (~(0x2606cdb2 | seed2) | 0x90191044), -1444,
                        (0x921fddf6 | invertedSeed) * 1444 + 560824323, -501219998);
                int hashPluginCount = PluginList.count();
                int hashB = ~hashA;
                // ~(0xffffffff ^ hashB | hashB) is 0 because hashB is ~hashA, so hashC is -209 *
                // hashA.
                int hashC = ~(0xffffffff ^ hashB | hashB) * 210 + hashA * -209;
                int hashD = ~hashPluginCount;
                int hashE = -(-((~(hashB ^ hashD | hashB & hashD) | ~(0xffffffff ^ hashPluginCount | hashPluginCount)) * 210));
                int hashF = (hashC & hashE) + (hashC | hashE);
                int hashG = ~(hashA | (hashD | 0xffffffff ^ hashD));
                int hashH = ~(hashPluginCount & hashB | hashB ^ hashPluginCount);
                int hashI = (hashG & hashH | hashG ^ hashH) * 210;
                // hashE is 210 * (hashA & pluginCount), hashI is 210 * (hashA & ~pluginCount) and
                // hashG is 0; those disjoint parts sum to 210 * hashA, so hashJ is flags + hashA
                // and pluginCount cancels.
                int hashJ = flags - ~((hashF & hashI) + (hashI | hashF)) - 1;
                // The same 13, 17, 5 xorshift, applied to hashJ.
                int hashK = hashJ ^ hashJ << 13;
                int hashL = hashK >>> 17;
                int hashM = ~hashK & hashL | ~hashL & hashK;
                ((int[]) fallbackResult[3])[0] = hashM ^ hashM << 5;
                return fallbackResult;
            }
            // Only failures caught inside the labeled block arrive here.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged
        // while callers need not declare it.
        throw (T) thrown;
    }
}
