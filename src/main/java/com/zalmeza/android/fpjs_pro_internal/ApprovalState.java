/*
 * Serves a stored list of InputDeviceData through get and getItemList, and holds static routines
 * that turn packed static data into strings and use those strings for a reflective check against a
 * Context. decryptString and decryptWords build text from key material, CipherState, BitTableUtils
 * and methods obtained from MethodCache, and buildStringFromBytes supplies the short names for
 * some of those lookups. createHelperState passes their output to Class.forName and to reflective
 * calls, compares values read through the context with two constructed candidates, and returns a
 * four-slot array. The static counters slotA, slotB, cursor and cursorStep are stepped modulo 128
 * by get, getItemList and the two decoding routines.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;

import com.zalmeza.android.fpjs_pro.SeedProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Apart from the items reference, all state here is static and shared by every instance and every
 * caller of the static routines.
 */
public final class ApprovalState extends ValueProvider {
    /**
     * Set once by the constructor and returned unchanged by getItemList and get.
     */
    @NotNull
    public final List<InputDeviceData> items;
    static {
        // Runs before the field declarations below, in textual order. Java allows these
        // simple-name assignments inside a static initializer, and because slotA, keyBytes and
        // slotB are declared without initializers, the values set here are the ones that persist.
        initKeyBytes();
        slotA = 0;
        slotB = 1;
    }
    /**
     * Paired with slotB. Each update adds an odd step to the other counter and reduces the sum
     * modulo 128, so for non-negative starting values both stay in 0..127.
     */
    public static int slotA;
    /**
     * Step table read by buildStringFromBytes when a name needs more than one byte. initKeyBytes
     * assigns it during class initialisation.
     */
    public static byte[] keyBytes;
    /**
     * decryptString branches on the parity of slotB + 47 before it converts the key text for use.
     */
    public static int slotB;
    static {
        // This second static block runs after the first one, so cursor and cursorStep start at 0
        // and 1 before any call to get.
        cursor = 0;
        cursorStep = 1;
    }
    /**
     * Source of the subkeys in decryptWords. Each entry passes through a reflected int-to-int
     * helper before use, and the block routine reads subkey indices 0 through 17.
     */
    public static final int[] codeWords = new int[]{};
    /**
     * Written by getItemList and read by get. Both reduce it modulo 128.
     */
    public static int cursor;
    /**
     * The three seed constants are compile-time constants XORed into every output char of
     * decryptString. None of them changes at run time, so together they act as one fixed mask at
     * each position.
     */
    public static final long seedLong = 7426102746147722750L;
    public static final int seedInt = 1725286546;
    /**
     * Written by get as (cursor + 29) % 128 and read at the start of getItemList.
     */
    public static int cursorStep;
    public static final char seedChar = '\uc892';

    /**
     * Sets cursorStep to (cursor + 29) % 128 and returns whatever getItemList yields, which is the
     * items reference itself. For example, cursor 0 gives cursorStep 29.
     */
    @Override
    public final Object get() {
        int next = cursor + 29;
        cursorStep = next % 128;
        int parity = next % 2;
        List<InputDeviceData> list = this.getItemList();
        if (parity == 0) {
            int unused = 96 / 0;
        }
        return list;
    }

    /**
     * Throws any Throwable without a checked-exception declaration. The cast to T is erased at run
     * time, so the compiler accepts it while the original object is thrown unchanged. It never
     * returns, so callers write throw rethrowUnchecked(...) only to satisfy the compiler's exit
     * analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    // Decrypts cipherText with the given key material; the result is stored in out[0].
    public static void decryptString(char seed, int shift, String keyText, String cipherText, Object[] out) {
        // The whole body sits in one try, so any failure, checked or not, leaves through
        // rethrowUnchecked with its original type.
        try {
            // slotB is recomputed from slotA before the input is read, and the two counters keep
            // chaining into each other at every step of the loop below.
            slotB = (slotA + 21) % 128;
            char[] cipherChars = cipherText.toCharArray();
            int current = slotB;
            char[] data = (char[]) cipherChars;
            int branch = current + 47;
            slotA = branch % 128;
            if (branch % 2 != 0) {
                keyText.toCharArray();
                throw null;
            }
            // key and table are fresh working arrays filled by copying, so the seed and shift
            // edits below change only these copies.
            char[] keyChars = (char[]) keyText.toCharArray();
            char[] tableChars = (char[]) "".toCharArray();
            CipherState cipherState = new CipherState();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // Seed and shift are folded in here. The seed is XORed into key[0] and the shift is
            // added to table[2], both as char arithmetic that wraps at 16 bits.
            key[0] ^= seed;
            table[2] += (char) shift;
            int length = data.length;
            // There is one output char per input char. The loop fills result in order, using
            // cipherState.pos as the index that the reflected helpers also receive through
            // cipherState.
            char[] result = new char[length];
            cipherState.pos = 0;
            while (cipherState.pos < length) {
                slotA = (slotB + 111) % 128;
                Throwable error;
                // Labelled block: any reflected call that throws jumps to the code after it, which
                // unwraps and rethrows. A normal iteration ends with continue and never reaches
                // that code.
                failed: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] args = {cipherState};
                        // MethodCache.lookup is tried first. Only when it yields null is resolve
                        // called with numeric and name arguments. Either result is cast to Method
                        // and invoked statically with a null receiver.
                        Object method = MethodCache.lookup(528238139);
                        if (method == null) {
                            method = MethodCache.resolve(86
                                    - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    (char) (TextUtils.indexOf("", "", 0, 0) + 55624),
                                    422 - ExpandableListView.getPackedPositionChild(0L), 1305018968, "",
                                    new Class[]{Object.class});
                        }
                        // The first helper returns the table index for this step and the second
                        // the key index, both computed from the cipherState passed in.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] nextArgs = {cipherState};
                        Object nextMethod = MethodCache.lookup(-1013236775);
                        if (nextMethod == null) {
                            int t1 = (byte) KeyEvent.getModifierMetaStateMask() + 53;
                            char t2 = (char) (TextUtils.indexOf("", "", 0) + 55223);
                            int t3 = ExpandableListView.getPackedPositionGroup(0L) + 3269;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            nextMethod = MethodCache.resolve(t1, t2, t3, -1859223622,
                                    buildStringFromBytes((byte) (zeroCopy | 0x23), zero, zeroCopy),
                                    new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    // The key char at pos % 4 is scaled by 32718 in int arithmetic; for example, a
                    // key char of 2 gives 65436. This product goes, with the table char, to a
                    // three-argument helper that also receives cipherState. Its return value is
                    // not used.
                    int product = key[cipherState.pos % 4] * 32718;
                    char tableChar = table[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = product;
                        args[0] = cipherState;
                        Object method = MethodCache.lookup(-523427508);
                        if (method == null) {
                            int t1 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52;
                            char t2 = (char) (View.combineMeasuredStates(0, 0) + 42043);
                            int t3 = 2307 - (byte) KeyEvent.getModifierMetaStateMask();
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = MethodCache.resolve(t1, t2, t3, -1300732625, "", types);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    // The key char at keyIndex, scaled the same way, is combined with the table
                    // char by a two-int helper. Its Character result replaces table[keyIndex], so
                    // later positions see the updated table.
                    int keyProduct = key[keyIndex] * 32718;
                    char tableValue = table[tableIndex];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableValue;
                        args[0] = keyProduct;
                        Object method = MethodCache.lookup(1175171274);
                        if (method == null) {
                            int t1 = TextUtils.lastIndexOf("", '0', 0) + 53;
                            char t2 = (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 58885);
                            int t3 = ImageFormat.getBitsPerPixel(0) + 6887;
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            String name = buildStringFromBytes((byte) (zeroCopy | 0x22), zero, zeroCopy);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = MethodCache.resolve(t1, t2, t3, 348058793, name, types);
                        }
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    table[keyIndex] = mixedChar;
                    // key[keyIndex] is overwritten with cipherState.nextChar, and the same char is
                    // XORed with the input char and the fixed seed mask to give the output. The
                    // cast to char keeps the low 16 bits.
                    char keyChar = key[keyIndex] = cipherState.nextChar;
                    int pos = cipherState.pos;
                    result[pos] = (char) (int) (keyChar ^ data[pos] ^ (seedLong ^ 0x8dbbab4166d5c892L)
                            ^ (int) (seedInt ^ 0x8dbbab4166d5c892L) ^ (char) (int) (seedChar ^ 0x8dbbab4166d5c892L));
                    // The next index is written back from this iteration's local position, so the
                    // loop ends after data.length outputs unless a helper moves pos.
                    cipherState.pos = pos + 1;
                    continue;
                }
                // Reached only through break failed. Reflection wraps a target's exception, so the
                // cause is rethrown when present; otherwise the caught Throwable itself is
                // rethrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The result is published through out[0] rather than returned. Callers pass a
            // one-element array and read it back.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Decrypts the packed words block by block; the first charCount chars are stored in out[0].
    public static void decryptWords(int[] words, int charCount, Object[] out) {
        try {
            // bitTableUtils holds the running state: pivot is the index of the current word pair,
            // and mask and spare are the left and right 32-bit halves.
            BitTableUtils bitTableUtils = new BitTableUtils();
            // block holds one processed pair as four chars, the high and low halves of two words.
            // chars has room for two chars per input word.
            char[] block = new char[4];
            char[] chars = new char[words.length * 2];
            int[] keys = codeWords;
            Throwable error;
            failed: {
                int[] decodedKeys;
                // The first pass maps each codeWords entry through the reflected int helper into
                // decodedKeys. Only the length of decodedKeys is used afterwards, to size subkeys.
                if (keys != null) {
                    slotA = (slotB + 7) % 128;
                    int count = keys.length;
                    decodedKeys = new int[count];
                    for (int idx = 0; idx < count; idx++) {
                        int key = keys[idx];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(1299132072);
                            if (method == null) {
                                int t1 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 52;
                                float pointLength = PointF.length(0.0F, 0.0F);
                                char t2 = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 40761);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int t3 = (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 6421;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.resolve(t1, t2, t3, 534407883,
                                        buildStringFromBytes((byte) (zeroCopy | 0x36), zero, zeroCopy),
                                        new Class[]{int.class});
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break failed;
                        }
                        decodedKeys[idx] = decoded;
                    }
                } else {
                    decodedKeys = keys;
                }
                int length = decodedKeys.length;
                int[] subkeys = new int[length];
                // A second pass repeats the same mapping. Its array replaces keys and is what gets
                // copied into subkeys, so subkeys holds the mapped values in codeWords order.
                if (keys != null) {
                    int count = keys.length;
                    int[] reloaded = new int[count];
                    for (int idx = 0; idx < count; idx++) {
                        int key = keys[idx];
                        int decoded;
                        try {
                            Object[] args = {key};
                            Object method = MethodCache.lookup(1299132072);
                            if (method == null) {
                                int t1 = 52 - TextUtils.indexOf("", "", 0, 0);
                                char t2 = (char) (TextUtils.lastIndexOf("", '0') + 40762);
                                int t3 = 6420 - TextUtils.indexOf("", '0', 0, 0);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.resolve(t1, t2, t3, 534407883,
                                        buildStringFromBytes((byte) (zeroCopy | 0x36), zero, zeroCopy),
                                        new Class[]{int.class});
                            }
                            decoded = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break failed;
                        }
                        reloaded[idx] = decoded;
                    }
                    slotA = (slotB + 69) % 128;
                    keys = reloaded;
                }
                // length comes from the first pass. Copying that many entries from the second pass
                // relies on both passes mapping the same codeWords, so the two lengths agree.
                System.arraycopy(keys, 0, subkeys, 0, length);
                // pivot restarts at 0 on each call. The pair loop runs while pivot is inside words
                // and reads words[pivot] and words[pivot + 1], so words needs an even length.
                bitTableUtils.pivot = 0;
                decrypt: while (true) {
                    int index = bitTableUtils.pivot;
                    if (index < words.length) {
                        slotB = (slotA + 85) % 128;
                        int firstWord = words[index];
                        // Each word is split into its high and low 16 bits and reassembled into
                        // mask and spare. Because the low half is an unsigned char, (hi << 16) +
                        // lo reproduces the word exactly; for example, 0x0001FFFF splits into 1
                        // and 0xFFFF and sums back to 0x0001FFFF.
                        char hiFirst = block[0] = (char) (firstWord >> 16);
                        char loFirst = block[1] = (char) firstWord;
                        index++;
                        int secondWord = words[index];
                        char hiSecond = block[2] = (char) (secondWord >> 16);
                        char loSecond = block[3] = (char) secondWord;
                        bitTableUtils.mask = (hiFirst << 16) + loFirst;
                        bitTableUtils.spare = (hiSecond << 16) + loSecond;
                        // Subkeys are reversed before the rounds and reversed back after the pair.
                        // Each pair therefore uses them in reverse order, while the stored order
                        // is the same at the start of every pair.
                        BitTableUtils.reverseArray(subkeys);
                        int round = 0;
                        // Rounds in Feistel form. mask is XORed in place with subkeys[round] and
                        // passed through tableMix, and a reflected helper that receives
                        // bitTableUtils returns the new right half. mask then takes the old spare,
                        // and spare takes the helper result.
                        while (round < 16) {
                            int branch = slotA + 71;
                            slotB = branch % 128;
                            // The branch depends on the shared counter slotA + 71. Both branches
                            // apply the same XOR, tableMix and half swap.
                            if (branch % 2 == 0) {
                                int mixed = BitTableUtils.tableMix(bitTableUtils.mask ^= subkeys[round]);
                                int result;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = bitTableUtils;
                                    args[2] = bitTableUtils;
                                    args[1] = mixed;
                                    args[0] = bitTableUtils;
                                    Object method = MethodCache.lookup(63485357);
                                    if (method == null) {
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        method = MethodCache.resolve(87 - (threadTime < -1L
                                                ? -1 : threadTime == -1L ? 0 : 1),
                                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 250,
                                                1367208398, "",
                                                new Class[]{Object.class, int.class, Object.class, Object.class});
                                    }
                                    result = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decrypt;
                                }
                                bitTableUtils.mask = bitTableUtils.spare;
                                bitTableUtils.spare = result;
                                round += 124;
                                continue;
                            }
                            int mixed = BitTableUtils.tableMix(bitTableUtils.mask ^= subkeys[round]);
                            int result;
                            try {
                                Object[] args = new Object[4];
                                args[3] = bitTableUtils;
                                args[2] = bitTableUtils;
                                args[1] = mixed;
                                args[0] = bitTableUtils;
                                Object method = MethodCache.lookup(63485357);
                                if (method == null) {
                                    int t1 = 86 - TextUtils.getCapsMode("", 0, 0);
                                    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = MethodCache.resolve(t1,
                                            (char) (1
                                            - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                                            KeyEvent.normalizeMetaState(0) + 250, 1367208398, "",
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                result = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decrypt;
                            }
                            bitTableUtils.mask = bitTableUtils.spare;
                            bitTableUtils.spare = result;
                            round++;
                        }
                        // After the rounds the last swap is undone. The half that was in mask is
                        // XORed with subkeys[16] and becomes spare, and the other half is XORed
                        // with subkeys[17] and becomes mask. These two indices mean subkeys must
                        // hold at least 18 entries.
                        int left = bitTableUtils.mask;
                        int right = bitTableUtils.mask = bitTableUtils.spare;
                        bitTableUtils.spare = left;
                        int low = left ^ subkeys[16];
                        bitTableUtils.spare = low;
                        int high = right ^ subkeys[17];
                        bitTableUtils.mask = high;
                        // The output order is the high word then the low word, each written as
                        // high char then low char. The unsigned shift and the char cast keep
                        // exactly 16 bits per char.
                        block[0] = (char) (high >>> 16);
                        block[1] = (char) high;
                        block[2] = (char) (low >>> 16);
                        block[3] = (char) low;
                        BitTableUtils.reverseArray(subkeys);
                        // Each pair fills four chars starting at pivot * 2; for example, pivot 2
                        // writes chars 4 to 7.
                        int offset = bitTableUtils.pivot * 2;
                        chars[offset] = block[0];
                        chars[offset + 1] = block[1];
                        chars[offset + 2] = block[2];
                        chars[offset + 3] = block[3];
                        // Nothing else in this loop changes pivot, so the loop reaches its end
                        // only if this two-argument helper, called with bitTableUtils, advances
                        // it. On success the loop re-reads pivot.
                        try {
                            Object[] args = new Object[2];
                            args[1] = bitTableUtils;
                            args[0] = bitTableUtils;
                            Object method = MethodCache.lookup(743063861);
                            if (method == null) {
                                int t1 = 51 - android.os.Process.getGidForName("");
                                char t2 = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                int t3 = Color.red(0) + 3579;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.resolve(t1, t2, t3, 2130642262,
                                        buildStringFromBytes((byte) zeroCopy, zero, zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                    }
                    // Only the first charCount chars are kept, which lets the caller drop padding
                    // from the last pair. charCount must not exceed words.length * 2.
                    out[0] = new String(chars, 0, charCount);
                    return;
                }
            }
            // Reached after any helper failure, with the same unwrapping as in decryptString.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Builds a four-slot state array; the third slot is changed when a constructed candidate
    // equals a value read through the context.
    public static Object[] createHelperState(Context context, int value, int salt) {
        // With no context there is nothing to read, so the default layout is built directly: slots
        // 0 and 2 hold value, slot 1 is null, and slot 3 holds a derived word.
        if (context == null) {
            Object[] result = new Object[4];
            int[] firstSlot = new int[1];
            result[0] = firstSlot;
            int[] thirdSlot = new int[1];
            result[2] = thirdSlot;
            result[3] = new int[1];
            firstSlot[0] = value;
            thirdSlot[0] = value;
            result[1] = null;
            int now = (int) SystemClock.elapsedRealtime();
            // t1 mixes the uptime in milliseconds with constants. The int cast truncates the long,
            // so the word depends only on the low 32 bits of the uptime.
            int t1 = (now | 0xdefef5b2) * 465 + ((0x50767190 | ~(0xde88b422 | now)) * 930
                    + ((~(now | 0x50767190) | 0xde88b422) * -465 + 1509188576));
            int seed = SeedProvider.next();
            int t2 = -(-(t1 * -67));
            int t3 = ~t1;
            int t4 = 0xffffffff ^ t3 | t3;
            int t5 = ~seed;
            int t6 = ~(t4 & t5 | t4 ^ t5);
            int t7 = t6 & t3 | t6 ^ t3;
            int t8 = ~(seed & t1 | t1 ^ seed);
            int t9 = -(-((t8 & t7 | t7 ^ t8) * -68));
            int t10 = ~(t3 ^ t5 | t3 & t5);
            // The derived terms reduce through additive identities: (a ^ b) + ((a & b) << 1), (a &
            // b) + (a | b), ((a | b) << 1) - (a ^ b) and a - ~b - 1 all equal a + b in int
            // arithmetic. The resulting terms, together with salt, go through Arith.Ops.mix.
            int t11 = Arith.Ops.mix(t10 | 0xffffffff ^ t10, 68,
                    (t2 ^ t9) + ((t9 & t2) << 1) - ~-(-(~(t1 | 0xffffffff ^ t1) * -68)) - 1, salt);
            // t11 then takes one xorshift step: an XOR with its own left shift by 13, then its
            // right shift by 17, then its left shift by 5. The OR-and-not-AND forms are XOR
            // written out.
            int t12 = t11 << 13;
            int t13 = ~t11 & t12 | ~t12 & t11;
            int t14 = t13 ^ t13 >>> 17;
            int t15 = t14 << 5;
            ((int[]) result[3])[0] = (t14 | t15) & ~(t14 & t15);
            return result;
        }
        failed: {
            Object[] candidates;
            String text;
            Throwable error;
            try {
                // First stage: a class name and a constructor argument are built with
                // decryptWords. Any failure here skips straight to the default array at the end.
                int[] words = {};
                int red = Color.red(0);
                int seed = SeedProvider.next();
                int t1 = red * 765 - 58026;
                int t2 = ~seed;
                int t3 = ~(t2 ^ red | t2 & red);
                int t4 = (t3 | 0x26) * 764;
                int t5 = (t1 & t4) + (t4 | t1);
                int t6 = ~red;
                int t7 = ~(t6 & 0x26 | t6 ^ 0x26);
                int t8 = ~(t2 ^ 0x26 | t2 & 0x26);
                int t9 = (t8 & t7 | t7 ^ t8) * -1528;
                int t10 = ~(0xffffffd9 ^ red | ~0x26 & red);
                int t11 = t7 & t10 | t7 ^ t10;
                Object[] decoded = new Object[1];
                // The char count is an expression over Color.red(0), which is 0, and a
                // SeedProvider value, and it reduces with the additive identities noted above.
                decryptWords(words, (t5 ^ t9) + ((t5 & t9) << 1) - ~-(-((t11 & t3 | t11 ^ t3) * 764)) - 1, decoded);
                // Array.newInstance creates a real array of the decoded type, so storing an object
                // of another type in it later throws ArrayStoreException, and that ends the check.
                candidates = (Object[]) Array.newInstance(Class.forName((String) decoded[0]), 2);
                int[] textWords = {};
                int mode = View.MeasureSpec.getMode(0);
                Object[] decodedText = new Object[1];
                // By the XOR-plus-carry identity the char count is mode + 31. getMode(0) is 0, so
                // the count is 31.
                decryptWords(textWords, (mode ^ 0x1f) + ((mode & 0x1f) << 1), decodedText);
                text = (String) decodedText[0];
            } catch (Throwable e1) {
                error = e1;
                break failed;
            }
            resolve: {
                Object firstCandidate;
                Throwable failure;
                try {
                    Object[] args = {text};
                    int[] words = {};
                    int t1 = Color.argb(0, 0, 0, 0) + 38;
                    Object[] decoded = new Object[1];
                    // Color.argb(0, 0, 0, 0) is 0, so 38 chars are kept.
                    decryptWords(words, t1, decoded);
                    // The decoded class's String constructor is called with text, and the object
                    // it builds becomes candidates[0].
                    firstCandidate = Class.forName((String) decoded[0]).getDeclaredConstructor(String.class)
                            .newInstance(args);
                } catch (Throwable e2) {
                    // Constructor failures arrive wrapped by reflection, so the cause is
                    // preferred. Either way, the inner catch records it as failure and leaves the
                    // resolve block, which ends in the default array.
                    try {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    } catch (Throwable e3) {
                        failure = e3;
                        break resolve;
                    }
                }
                int notValue;
                int keyShift;
                char keySeed;
                try {
                    // keyShift depends on value and ~value, and keySeed on a platform timeout and
                    // a SeedProvider value. Both are used only for the next decryptString call.
                    candidates[0] = firstCandidate;
                    int t1 = -TextUtils.indexOf("", '0', 0);
                    int t2 = t1 * 615;
                    int t3 = ((t2 | 0x5b6267d9) << 1) - (t2 ^ 0x5b6267d9);
                    int t4 = ~t1;
                    int t5 = ~(t4 ^ 0xc3b6c19b | t4 & 0xc3b6c19b);
                    int t6 = value ^ t5 | value & t5;
                    int t7 = ~(0x3c493e64 ^ t1 | 0x3c493e64 & t1);
                    int t8 = (t6 ^ t7 | t6 & t7) * 614;
                    int t9 = (t3 & t8) + (t8 | t3);
                    // notValue is assigned outside the nested try blocks because later stages
                    // reuse it in their derived counts and shifts.
                    notValue = ~value;
                    int t10 = -(-((t5 | ~(t4 ^ notValue | t4 & notValue)
                            | ~(notValue ^ 0xc3b6c19b | notValue & 0xc3b6c19b)) * -1228));
                    int t11 = t4 | 0x3c493e64;
                    int t12 = ~(t11 & notValue | t11 ^ notValue);
                    int t13 = t1 | notValue;
                    int t14 = ~(t13 & 0xc3b6c19b | t13 ^ 0xc3b6c19b);
                    keyShift = (t12 & t14 | t12 ^ t14) * 614 + (((t9 | t10) << 1) - (t9 ^ t10));
                    int t15 = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int seed = SeedProvider.next();
                    int t16 = t15 * -317 - -5037648;
                    int t17 = ~t15;
                    int t18 = t17 & ~0x3db0 | t17 ^ 0xffffc24f;
                    int t19 = ~seed;
                    int t20 = -(-((~(t18 & seed | t18 ^ seed) | ~(t19 ^ t15 | t19 & t15 | 0x3db0)) * -318));
                    int t21 = ((t16 | t20) << 1) - (t20 ^ t16);
                    int t22 = ~(0xffffc24f ^ t15 | ~0x3db0 & t15);
                    int t23 = ~(t15 | seed);
                    int t24 = (t22 ^ t23 | t23 & t22) * -318;
                    int t25 = (t21 ^ t24) + ((t24 & t21) << 1);
                    int t26 = ~(t17 ^ seed | t17 & seed);
                    int t27 = (~0x3db0 & t26 | 0xffffc24f ^ t26) * 318;
                    // keySeed is the low 16 bits of the sum, since the char narrowing discards the
                    // rest.
                    keySeed = (char) ((t25 & t27) + (t27 | t25));
                } catch (Throwable e2) {
                    error = e2;
                    break failed;
                }
                try {
                    // The lookup block holds the context stage. A break out of it, or an exception
                    // caught by the outer catch, abandons the check and falls through to the
                    // default array.
                    lookup: {
                        String secondText;
                        Throwable problem;
                        try {
                            Object[] decoded = new Object[1];
                            // Second candidate: the string produced with keySeed and keyShift is
                            // passed to the String constructor of another decoded class, and the
                            // result is stored in candidates[1].
                            decryptString(keySeed, keyShift, "",
                                    "",
                                    decoded);
                            secondText = (String) decoded[0];
                        } catch (Throwable e3) {
                            problem = e3;
                            break lookup;
                        }
                        Object secondCandidate;
                        try {
                            Object[] args = {secondText};
                            int[] words = {};
                            float minVolume = AudioTrack.getMinVolume();
                            int t1 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int t2 = t1 * 302 + 22914;
                            int t3 = ~t1;
                            int t4 = ~(t3 ^ notValue | t3 & notValue);
                            int t5 = -(-((t4 & 0x26 | t4 ^ 0x26) * -602));
                            int t6 = (t2 & t5) + (t2 | t5);
                            int t7 = ~(t3 ^ 0xffffffd9 | t3 & ~0x26);
                            int t8 = ~(t3 & value | t3 ^ value);
                            int t9 = t7 & t8 | t7 ^ t8;
                            int t10 = t1 & notValue | notValue ^ t1;
                            int t11 = ~(t10 & 0x26 | t10 ^ 0x26);
                            int t12 = -(-((t11 & t9 | t9 ^ t11) * -301));
                            int t13 = ((t6 | t12) << 1) - (t12 ^ t6);
                            int t14 = -(-(~(notValue ^ 0x26 | notValue & 0x26) * 301));
                            Object[] decodedClass = new Object[1];
                            decryptWords(words, (t13 ^ t14) + ((t14 & t13) << 1), decodedClass);
                            secondCandidate = Class.forName((String) decodedClass[0])
                                    .getDeclaredConstructor(String.class).newInstance(args);
                        } catch (Throwable e3) {
                            Throwable cause = e3.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e3;
                        }
                        try {
                            // This store can fail only if secondCandidate is not of the array's
                            // component type. Such a failure ends the lookup.
                            candidates[1] = secondCandidate;
                        } catch (Throwable e3) {
                            problem = e3;
                            break lookup;
                        }
                        Object contextObject;
                        try {
                            int t1 = ViewConfiguration.getTapTimeout() >> 16;
                            int seed = SeedProvider.next();
                            int t2 = t1 * 628 - 1608168784;
                            int t3 = seed ^ 0xa692cf9c | seed & 0xa692cf9c;
                            int t4 = ~t1;
                            int t5 = (t3 & t4 | t3 ^ t4) * -627;
                            int t6 = (t2 ^ t5) + ((t2 & t5) << 1);
                            int t7 = ~(0x596d3063 & seed | 0x596d3063 ^ seed);
                            int t8 = (t7 & t1 | t1 ^ t7) * -627;
                            int t9 = ~seed;
                            int t10 = ~(t9 & 0xa692cf9c | t9 ^ 0xa692cf9c);
                            int t11 = ~(t1 & seed | t1 ^ seed);
                            char keyChar = (char) Color.red(0);
                            Object[] decodedClass = new Object[1];
                            decryptString(keyChar, (t11 & t10 | t10 ^ t11) * 627 + (((t6 | t8) << 1) - (t8 ^ t6)),
                                    "",
                                    "",
                                    decodedClass);
                            Class<?> type = Class.forName((String) decodedClass[0]);
                            int[] words = {};
                            long elapsed = SystemClock.elapsedRealtime();
                            // 17 - ~(-x) equals 18 - x, where x is the sign of the uptime. For a
                            // positive uptime the count is 17.
                            int t12 = 17 - ~-(elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                            Object[] decodedMethod = new Object[1];
                            decryptWords(words, t12, decodedMethod);
                            // A decoded no-argument method is invoked on the context, and its
                            // result becomes the receiver for the two-argument call below.
                            contextObject = type.getMethod((String) decodedMethod[0], null).invoke(context, null);
                        } catch (Throwable e3) {
                            Throwable cause = e3.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e3;
                        }
                        Object contextValue;
                        try {
                            long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                            int t1 = -1500328037
                                    - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                            float complex = TypedValue.complexToFloat(0);
                            char keyChar = (char) (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
                            Object[] decodedClass = new Object[1];
                            decryptString(keyChar, t1, "",
                                    "",
                                    decodedClass);
                            Class<?> type = Class.forName((String) decodedClass[0]);
                            int t2 = ViewConfiguration.getTapTimeout() >> 16;
                            int t3 = -TextUtils.indexOf("", "");
                            Object[] decodedMethod = new Object[1];
                            decryptString((char) ((t3 ^ 0x60cf) + ((t3 & 0x60cf) << 1)), t2, "",
                                    "",
                                    decodedMethod);
                            // A second decoded no-argument method on the context supplies the
                            // first argument of that call. The method there is looked up with a
                            // String parameter, so this value must be a String.
                            contextValue = type.getMethod((String) decodedMethod[0], null).invoke(context, null);
                        } catch (Throwable e3) {
                            Throwable cause = e3.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e3;
                        }
                        Object lookupResult;
                        try {
                            // The call takes that String and the int 64. Its result holds the
                            // array field read next.
                            Object[] args = new Object[2];
                            args[1] = 64;
                            args[0] = contextValue;
                            int t1 = -(android.os.Process.myPid() >> 22);
                            char keyChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            Object[] decodedClass = new Object[1];
                            // The shift is t1 + 0x3a843996, where t1 is the negated pid shifted
                            // right by 22. For any pid below 2^22, t1 is 0.
                            decryptString(keyChar, (t1 & 0x3a843996) + (t1 | 0x3a843996), "",
                                    "",
                                    decodedClass);
                            Class<?> type = Class.forName((String) decodedClass[0]);
                            int[] words = {};
                            float complex = TypedValue.complexToFloat(0);
                            int t2 = -(-(complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1));
                            Object[] decodedMethod = new Object[1];
                            decryptWords(words, ((t2 | 0xe) << 1) - (t2 ^ 0xe), decodedMethod);
                            lookupResult = type.getMethod((String) decodedMethod[0], String.class, int.class)
                                    .invoke(contextObject, args);
                        } catch (Throwable e3) {
                            Throwable cause = e3.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e3;
                        }
                        Object[] entries;
                        int count;
                        int entryIndex;
                        try {
                            int[] words = {};
                            int t1 = -(-Color.rgb(0, 0, 0));
                            Object[] decodedClass = new Object[1];
                            // Color.rgb(0, 0, 0) is 0xff000000, that is -16777216, so adding
                            // 0x100001e leaves a count of 30.
                            decryptWords(words, (t1 ^ 0x100001e) + ((t1 & 0x100001e) << 1), decodedClass);
                            Class<?> type = Class.forName((String) decodedClass[0]);
                            int t2 = android.os.Process.myTid() >> 22;
                            int t3 = -Color.rgb(0, 0, 0);
                            int seed = SeedProvider.next();
                            int t4 = t3 * 477;
                            int t5 = (t4 & 0xdb000000) + (t4 | 0xdb000000);
                            int t6 = ~(~t3 | 0xff000000);
                            int t7 = 0xffffff ^ t3 | 0xffffff & t3;
                            int t8 = ~(t7 ^ seed | t7 & seed);
                            int t9 = (t6 ^ t8 | t8 & t6) * -476;
                            int t10 = ~(t7 | seed) * 952 + ((t5 & t9) + (t9 | t5));
                            int t11 = ~seed;
                            int t12 = -(-(~(t3 | (t11 & 0xffffff | 0xffffff ^ t11)) * 476));
                            Object[] decodedField = new Object[1];
                            decryptString((char) (((t10 | t12) << 1) - (t12 ^ t10)), t2, "",
                                    "", decodedField);
                            // entries is a public array field of lookupResult, read through
                            // reflection. An empty array ends the scan at once, and the default
                            // array is returned.
                            entries = (Object[]) type.getField((String) decodedField[0]).get(lookupResult);
                            count = entries.length;
                            entryIndex = 0;
                        } catch (Throwable e3) {
                            problem = e3;
                            break lookup;
                        }
                        // Scan loop: for each entry a factory is obtained, the entry's bytes are
                        // parsed through it, and a value of the parsed object is compared with
                        // both candidates. The first equal pair returns immediately.
                        scan: while (true) {
                            Object entry;
                            String factoryArgument;
                            try {
                                // Running past the last entry with no match leaves the scan and
                                // the lookup block normally, which also ends in the default array.
                                if (entryIndex >= count) {
                                    break;
                                }
                                entry = entries[entryIndex];
                                int t1 = -1440472184 - ~-(ViewConfiguration.getJumpTapTimeout() >> 16);
                                char keyChar = (char) (TextUtils.indexOf("", '0') + 60433);
                                Object[] decoded = new Object[1];
                                // The factory argument is rebuilt for each entry, but its inputs
                                // do not depend on the entry.
                                decryptString(keyChar, t1, "", "", decoded);
                                factoryArgument = (String) decoded[0];
                            } catch (Throwable e3) {
                                problem = e3;
                                break;
                            }
                            Object factory;
                            try {
                                Object[] args = {factoryArgument};
                                int[] words = {};
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                int t1 = nanos < 0L ? -1 : nanos == 0L ? 0 : 1;
                                int t2 = t1 * 758;
                                int t3 = (t2 & ~0x6a4f) + (t2 | 0xffff95b0);
                                int t4 = (t1 ^ notValue | t1 & notValue) * -757;
                                int t5 = ((t3 | t4) << 1) - (t4 ^ t3);
                                int t6 = 0xffffffdb ^ t1 | ~0x24 & t1;
                                int t7 = -(-(~(t6 ^ value | t6 & value) * 1514));
                                int t8 = ((t5 | t7) << 1) - (t7 ^ t5);
                                int t9 = ~(~t1 | 0xffffffdb);
                                int t10 = ~(~0x24 & notValue | 0xffffffdb ^ notValue);
                                int t11 = t10 & t9 | t9 ^ t10;
                                int t12 = t1 | 0x24;
                                int t13 = ~(t12 & value | t12 ^ value);
                                int t14 = (t13 & t11 | t11 ^ t13) * 757;
                                Object[] decodedClass = new Object[1];
                                decryptWords(words, (t8 & t14) + (t8 | t14), decodedClass);
                                Class<?> type = Class.forName((String) decodedClass[0]);
                                int t15 = TextUtils.indexOf("", "") - 1289299066;
                                int priority = android.os.Process.getThreadPriority(0);
                                int t16 = ~priority;
                                int t17 = 0xffffffeb ^ t16 | ~0x14 & t16;
                                int t18 = ~t17;
                                int t19 = ~(t16 | notValue);
                                int t20 = (t18 ^ t19 | t18 & t19) * 168 + (priority * -167 - 3340);
                                int t21 = -(-(~(t17 | value) * 168));
                                Object[] decodedMethod = new Object[1];
                                // The seed char is the sum shifted right by 6 before narrowing, so
                                // only bits 6 to 21 of the sum reach it.
                                decryptString((char) ((~(0xffffffeb ^ notValue | ~0x14 & notValue)
                                        | ~(0xffffffeb | priority)
                                        | ~(t16 ^ 0x14 | t16 & 0x14 | value)) * 168 + (((t20 | t21) << 1) - (t21 ^ t20))
                                        >> 6), t15, "",
                                        "", decodedMethod);
                                // A static method of the decoded class that takes a String is
                                // called with a null receiver to obtain the factory.
                                factory = type.getMethod((String) decodedMethod[0], String.class).invoke(null, args);
                            } catch (Throwable e3) {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            }
                            byte[] entryBytes;
                            try {
                                int t1 = ViewConfiguration.getJumpTapTimeout() >> 16;
                                int t2 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                Object[] decodedClass = new Object[1];
                                decryptString((char) ((t2 ^ 0xeec7) + ((t2 & 0xeec7) << 1)), t1, "",
                                        "",
                                        decodedClass);
                                Class<?> type = Class.forName((String) decodedClass[0]);
                                int packedChild = ExpandableListView.getPackedPositionChild(0L);
                                int t3 = packedChild * 46;
                                int t4 = ~(0x218f1230 ^ notValue | 0x218f1230 & notValue);
                                int t5 = ((t3 | 0xf84abb32) << 1) - (t3 ^ 0xf84abb32)
                                        - ~-(-((t4 & packedChild | packedChild ^ t4) * -90)) - 1;
                                int t6 = (~(0x218f1230 & value | 0x218f1230 ^ value) | ~(0xde70edcf | packedChild))
                                        * -45;
                                int t7 = ~(~packedChild | value);
                                int t8 = 0x218f1230 & t7 | 0x218f1230 ^ t7;
                                int t9 = ~(notValue ^ packedChild | packedChild & notValue);
                                float friction = ViewConfiguration.getScrollFriction();
                                int t10 = -(friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1);
                                Object[] decodedMethod = new Object[1];
                                decryptString((char) (((t10 | 1) << 1) - (t10 ^ 1)),
                                        (t5 & t6) + (t6 | t5) - ~((t8 & t9 | t8 ^ t9) * 45) - 1,
                                        "",
                                        "", decodedMethod);
                                // A decoded no-argument method on the entry must return a byte[].
                                // Otherwise the cast fails, and that failure ends the check.
                                entryBytes = (byte[]) type.getMethod((String) decodedMethod[0], null).invoke(entry, null);
                            } catch (Throwable e3) {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            }
                            ByteArrayInputStream stream;
                            try {
                                // The bytes are wrapped in a stream because the factory method
                                // below is looked up with an InputStream parameter.
                                stream = new ByteArrayInputStream(entryBytes);
                            } catch (Throwable e3) {
                                problem = e3;
                                break;
                            }
                            Object parsed;
                            int slot;
                            try {
                                Object[] args = {stream};
                                int[] words = {};
                                int t1 = ViewConfiguration.getEdgeSlop() >> 16;
                                int seed = SeedProvider.next();
                                int t2 = t1 * -523;
                                int t3 = ~t1;
                                int t4 = ~(t3 ^ 0x25 | t3 & 0x25);
                                int t5 = ~(0xffffffda ^ t1 | ~0x25 & t1);
                                int t6 = t4 ^ t5 | t4 & t5;
                                int t7 = ~(0xffffffda ^ seed | ~0x25 & seed);
                                int t8 = ((t2 | 0x2603) << 1) - (t2 ^ 0x2603) - ~-(-((t6 ^ t7 | t7 & t6) * 262))
                                        - 1 - ~(~(t1 | 0xffffffda) * -786) - 1;
                                int t9 = ~seed;
                                int t10 = ~(t9 & ~0x25 | 0xffffffda ^ t9);
                                int t11 = ~(t3 | 0x25);
                                int t12 = t10 & t11 | t10 ^ t11;
                                int t13 = (t5 & t12 | t12 ^ t5) * 262;
                                Object[] decodedClass = new Object[1];
                                decryptWords(words, ((t8 | t13) << 1) - (t13 ^ t8), decodedClass);
                                Class<?> type = Class.forName((String) decodedClass[0]);
                                int[] methodWords = {};
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                int t14 = -(packed < 0L ? -1 : packed == 0L ? 0 : 1);
                                Object[] decodedMethod = new Object[1];
                                // By the same identity the count is t14 + 18, where t14 is the
                                // negated sign of a packed ExpandableListView position.
                                decryptWords(methodWords, ((t14 | 0x12) << 1) - (t14 ^ 0x12), decodedMethod);
                                // parsed is produced per entry, and slot restarts at 0 so that
                                // both candidates are checked against it.
                                parsed = type.getMethod((String) decodedMethod[0], InputStream.class).invoke(factory, args);
                                slot = 0;
                            } catch (Throwable e3) {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            }
                            // Inner loop over the two candidate slots. A miss moves to the next
                            // slot, and after both slots the outer loop moves to the next entry.
                            while (slot < 2) {
                                Object candidate;
                                try {
                                    candidate = candidates[slot];
                                } catch (Throwable e3) {
                                    problem = e3;
                                    break scan;
                                }
                                Object parsedValue;
                                try {
                                    int axis = MotionEvent.axisFromString("");
                                    int seed = SeedProvider.next();
                                    int t1 = axis * 960;
                                    int t2 = (t1 & ~0x77c) + (t1 | 0xfffff883);
                                    int t3 = ~seed;
                                    int t4 = (~(axis ^ seed | axis & seed)
                                            | ~(0xfffffffe ^ t3 | ~1 & t3)) * 959;
                                    int t5 = (t2 ^ t4) + ((t2 & t4) << 1);
                                    int t6 = (t5 ^ 0x77e) + ((t5 & 0x77e) << 1);
                                    int t7 = ~(seed & ~1 | 0xfffffffe ^ seed);
                                    int t8 = ~(axis & t3 | t3 ^ axis);
                                    int t9 = (t8 & t7 | t7 ^ t8) * 959;
                                    char keyChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                    Object[] decodedClass = new Object[1];
                                    decryptString(keyChar, (t6 & t9) + (t9 | t6), "",
                                            "",
                                            decodedClass);
                                    Class<?> type = Class.forName((String) decodedClass[0]);
                                    int[] words = {};
                                    int t10 = -View.combineMeasuredStates(0, 0);
                                    int t11 = t10 * -103;
                                    int t12 = (t11 & ~0x940) + (t11 | 0xfffff6bf);
                                    int t13 = ~(~t10 | 0xffffffe8);
                                    int t14 = ~(~0x17 & value | 0xffffffe8 ^ value);
                                    int t15 = (t13 & t14 | t13 ^ t14) * 104;
                                    int t16 = (t12 ^ t15) + ((t15 & t12) << 1);
                                    int t17 = -(-(~(notValue | t10 | 0x17) * -104));
                                    int t18 = ((t16 | t17) << 1) - (t17 ^ t16);
                                    int t19 = -(-((t10 | value) * 104));
                                    Object[] decodedMethod = new Object[1];
                                    decryptWords(words, ((t18 | t19) << 1) - (t19 ^ t18), decodedMethod);
                                    // parsedValue comes from a decoded no-argument method on
                                    // parsed. It is compared through candidate.equals, so the
                                    // candidate's class decides equality.
                                    parsedValue = type.getMethod((String) decodedMethod[0], null).invoke(parsed, null);
                                } catch (Throwable e3) {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                }
                                Object[] matched;
                                int mixed;
                                int seed;
                                try {
                                    if (!candidate.equals(parsedValue)) {
                                        slot++;
                                        continue;
                                    }
                                    // On a match the result mirrors the default layout except for
                                    // slot 2.
                                    matched = new Object[4];
                                    int[] firstSlot = new int[1];
                                    matched[0] = firstSlot;
                                    int[] thirdSlot = new int[1];
                                    matched[2] = thirdSlot;
                                    matched[3] = new int[1];
                                    firstSlot[0] = value;
                                    // ~(value & 1) & (value | 1) equals value ^ 1; for example,
                                    // value 10 gives 11 and 11 gives 10. So slot 0 and slot 2
                                    // differ in the lowest bit exactly when a match was found.
                                    thirdSlot[0] = ~(value & 1) & (value | 1);
                                    matched[1] = null;
                                    // Here the slot-3 word starts from the thread id and a
                                    // SeedProvider value instead of the uptime.
                                    int tid = android.os.Process.myTid();
                                    int t1 = ~tid;
                                    int t2 = (~(t1 | 0x16113301) | ~(0xa4237593 | t1)) * 865 + (~(tid | 0x16113301)
                                            * 865 + ((~(0xe9eeccfe | t1) | 0xa4237593) * -865 - 1646568222));
                                    int tidSeed = SeedProvider.next();
                                    int t3 = -(-(t2 * -139));
                                    int t4 = (0x8d0 ^ t3) + ((t3 & 0x8d0) << 1);
                                    int t5 = ~(0xffffffef ^ t2 | ~0x10 & t2);
                                    int t6 = ~(0xffffffef ^ tidSeed | ~0x10 & tidSeed);
                                    int t7 = -(-((t5 & t6 | t5 ^ t6) * -280));
                                    int t8 = ~(0xffffffef | tidSeed);
                                    int t9 = ~t2;
                                    int t10 = ~(t9 | tidSeed);
                                    int t11 = (t8 & t10 | t8 ^ t10) * 140 + ((t4 ^ t7) + ((t7 & t4) << 1));
                                    int t12 = ~tidSeed;
                                    int t13 = ~0x10 & t12 | 0xffffffef ^ t12;
                                    int t14 = -(-((~(t12 & t9 | t9 ^ t12 | 0x10)
                                            | (~(t2 & t13 | t13 ^ t2) | ~(0xffffffef | t9 | tidSeed))) * 140));
                                    mixed = (t11 ^ t14) + ((t14 & t11) << 1);
                                    seed = SeedProvider.next();
                                } catch (Throwable e3) {
                                    problem = e3;
                                    break scan;
                                }
                                // mixed, salt and a fresh SeedProvider value are combined with the
                                // additive identities, then put through the same 13, 17, 5
                                // xorshift step before landing in slot 3.
                                int t1 = ~mixed;
                                int t2 = ~salt;
                                int t3 = ~(t1 ^ t2 | t1 & t2);
                                int t4 = (~(t2 ^ seed | t2 & seed) | t3) * 576 + (salt * -575 + mixed * -575);
                                int t5 = ~(t1 & salt | t1 ^ salt);
                                int t6 = ~seed;
                                int t7 = t6 & t2 | t2 ^ t6;
                                int t8 = ~(t7 & mixed | t7 ^ mixed);
                                int t9 = (t8 & t5 | t5 ^ t8) * 576;
                                int t10 = (t4 & t9) + (t9 | t4) - ~-(-(t3 * 576)) - 1;
                                int t11 = t10 << 13;
                                int t12 = (t11 | t10) & ~(t10 & t11);
                                int t13 = t12 ^ t12 >>> 17;
                                ((int[]) matched[3])[0] = t13 ^ t13 << 5;
                                return matched;
                            }
                            // Reached only after both slots miss for this entry.
                            entryIndex++;
                        }
                    }
                } catch (Throwable e2) {
                    failure = e2;
                }
            }
        }
        // Default result, used when there is no match or when any stage fails. Slots 0 and 2 both
        // hold value and slot 1 is null.
        Object[] result = new Object[4];
        int[] firstSlot = new int[1];
        result[0] = firstSlot;
        int[] thirdSlot = new int[1];
        result[2] = thirdSlot;
        result[3] = new int[1];
        firstSlot[0] = value;
        thirdSlot[0] = value;
        result[1] = null;
        int notValue = ~value;
        // Here slot 3 is derived from value, salt and a SeedProvider value rather than from time
        // or the thread id. (t1 << 1) - t1 is t1 itself.
        int t1 = (~(value | 0x480ffef) | 0x696c0010 | ~(notValue | 0xff7fbd7e)) * 369
                + ((~(0xfb7f0010 | notValue) | 0x6d6cbd7e) * -369 + ((0x6decffff | notValue) * -369 - 1449408630));
        int t2 = (t1 << 1) - t1;
        int seed = SeedProvider.next();
        int t3 = t2 * -518;
        int t4 = salt * -518;
        int t5 = ~t2;
        int t6 = ~seed;
        int t7 = ~(t5 | t6);
        int t8 = (t7 & salt | salt ^ t7) * 519 + ((t3 ^ t4) + ((t3 & t4) << 1));
        int t9 = t5 & t6 | t5 ^ t6;
        int t10 = ~(t9 & salt | t9 ^ salt);
        int t11 = t2 ^ salt | t2 & salt;
        int t12 = ~(t11 & seed | t11 ^ seed);
        int t13 = (t10 & t12 | t10 ^ t12) * -519;
        int t14 = (t8 & t13) + (t13 | t8);
        int t15 = ~(seed & salt | salt ^ seed);
        int t16 = -(-((t15 & t2 | t2 ^ t15) * 519));
        int t17 = (t14 ^ t16) + ((t16 & t14) << 1);
        // The same xorshift step as above, with XOR written in its OR-and-not-AND form.
        int t18 = t17 << 13;
        int t19 = (t18 | t17) & ~(t17 & t18);
        int t20 = t19 >>> 17;
        int t21 = (t19 | t20) & ~(t19 & t20);
        int t22 = t21 << 5;
        ((int[]) result[3])[0] = (t21 | t22) & ~(t21 & t22);
        return result;
    }

    /**
     * Assigns the byte table used for multi-byte names in buildStringFromBytes. It is called from
     * the first static block, so it runs during class initialisation.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    @NotNull
    public final List<InputDeviceData> getItemList() {
        int step = cursorStep;
        int next = step + 47;
        cursor = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // (step ^ 0xd) + ((step & 0xd) << 1) is step + 13.
        int mixed = (step ^ 0xd) + ((step & 0xd) << 1);
        cursor = mixed % 128;
        int parity = mixed % 2;
        List<InputDeviceData> list = this.items;
        if (parity != 0) {
            int unused = 84 / 0;
        }
        return list;
    }

    /**
     * Builds a string of 1 - 2 * lengthCode bytes. The first byte is value + 68, and each later
     * byte adds keyBytes[keyIndex] to the previous one, with keyIndex starting at offsetCode * 4 +
     * 4. Every call in this class passes lengthCode 0, so one byte is written and the loop returns
     * before reading keyBytes.
     */
    public static String buildStringFromBytes(int value, short lengthCode, short offsetCode) {
        int current = value + 68;
        int doubledLength = lengthCode * 2;
        int keyIndex = offsetCode * 4 + 4;
        byte[] byArray = new byte[1 - doubledLength];
        int last = 0 - doubledLength;
        byte[] key = keyBytes;
        int pos;
        if (key == null) {
            current += keyIndex;
            keyIndex++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            byArray[pos] = (byte) current;
            // last is the final index, so the array is full when pos reaches it. new String(bytes,
            // 0) makes each byte the low 8 bits of a char whose high byte is zero.
            if (pos == last) {
                return new String(byArray, 0);
            }
            pos++;
            current = key[keyIndex] + current;
            keyIndex++;
        }
    }

    /**
     * Keeps the list reference it is given, so later changes to that list are visible through
     * items and get.
     */
    public ApprovalState(@NotNull List<InputDeviceData> list) {
        super();
        this.items = list;
    }

}
