package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class ReflectiveProbe {
    public static byte[] key = null;
    public static int sequenceBase2;
    public static int sequenceBase1;
    public static final int[] encodedInts;
    public static final char[] encodedChars;
    public static final int magicSeed;
    public static final boolean strictDecoding;
    public static final boolean enableFallback;

    static {
        initKey();
        sequenceBase2 = 0;
        sequenceBase1 = 1;
        encodedInts = new int[]{};
        encodedChars = new char[]{};
        magicSeed = 1313764426;
        strictDecoding = true;
        enableFallback = true;
    }

    // Builds a string from running sums over the key bytes.
    public static String decodeBytes(byte count, byte base, int offset) {
        int value = base + 66;
        int last = count * 3;
        int keyIndex = 3 - offset * 4;
        byte[] bytes = new byte[last + 1];
        byte[] keyBytes = ReflectiveProbe.key;
        int pos = 0;
        if (keyBytes == null) {
            value += keyIndex;
        }
        while (true) {
            bytes[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(bytes, 0);
            }
            keyIndex++;
            value = keyBytes[keyIndex] + value;
            pos = next;
        }
    }

    // Decodes a string from pairs of 32-bit blocks with a 16-round Feistel network.
    public static void probeUtilName(int[] data, int length, Object[] out) {
        try {
            BitTableUtils state = new BitTableUtils();
            char[] val = new char[4];
            char[] key = new char[data.length * 2];
            int[] table = encodedInts;
            int[] mixed;
            if (table != null) {
                int count = table.length;
                mixed = new int[count];
                for (int i = 0; i < count; i++) {
                    int item = table[i];
                    int transformed;
                    try {
                        Object[] args = {item};
                        Object method = StubManagerImpl.getCachedMethod(1299132072);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int argSize = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 51;
                            char argChar = (char) (Color.blue(0) + 40761);
                            int argBase = 6421 - ExpandableListView.getPackedPositionGroup(0L);
                            byte zero = 0;
                            method = StubManagerImpl.loadMethod(argSize, argChar, argBase, 534407883,
                                    decodeBytes(zero, (byte) (zero | 0x38), zero), new Class[]{int.class});
                        }
                        transformed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mixed[i] = transformed;
                }
            } else {
                mixed = table;
            }

            int tableLength = mixed.length;
            int[] decodeText = new int[tableLength];
            if (table != null) {
                sequenceBase1 = (sequenceBase2 + 15) % 128;
                int count = table.length;
                int[] refreshed = new int[count];
                for (int i = 0; i < count; i++) {
                    int item = table[i];
                    int transformed;
                    try {
                        Object[] args = {item};
                        Object method = StubManagerImpl.getCachedMethod(1299132072);
                        if (method == null) {
                            int argSize = TextUtils.indexOf("", '0') + 53;
                            char argChar = (char) (40760 - TextUtils.lastIndexOf("", '0'));
                            int argBase = View.MeasureSpec.getSize(0) + 6421;
                            byte zero = 0;
                            method = StubManagerImpl.loadMethod(argSize, argChar, argBase, 534407883,
                                    decodeBytes(zero, (byte) (zero | 0x38), zero), new Class[]{int.class});
                        }
                        transformed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    refreshed[i] = transformed;
                }
                table = refreshed;
            }

            System.arraycopy(table, 0, decodeText, 0, tableLength);
            state.index = 0;

            while (true) {
                int index = state.index;
                if (index >= data.length) {
                    String decoded = new String(key, 0, length);
                    sequenceBase2 = (sequenceBase1 + 67) % 128;
                    out[0] = decoded;
                    return;
                }
                int first = data[index];
                char c0 = val[0] = (char) (first >> 16);
                char c1 = val[1] = (char) first;
                index++;
                int second = data[index];
                char c2 = val[2] = (char) (second >> 16);
                char c3 = val[3] = (char) second;
                state.mask = (c0 << 16) + c1;
                state.right = (c2 << 16) + c3;
                BitTableUtils.expandKey(decodeText);

                for (int round = 0; round < 16; round++) {
                    int mixedValue = BitTableUtils.tableMix(state.mask ^= decodeText[round]);
                    int temp;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixedValue;
                        args[0] = state;
                        Object method = StubManagerImpl.getCachedMethod(63485357);
                        if (method == null) {
                            method = StubManagerImpl.loadMethod(86 - TextUtils.getTrimmedLength(""),
                                    (char) Color.red(0), Color.argb(0, 0, 0, 0) + 250, 1367208398, "",
                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        temp = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    state.mask = state.right;
                    state.right = temp;
                }

                int left = state.mask;
                int swapped = state.mask = state.right;
                state.right = left;
                int newRight = left ^ decodeText[16];
                state.right = newRight;
                int newLeft = swapped ^ decodeText[17];
                state.mask = newLeft;
                val[0] = (char) (newLeft >>> 16);
                val[1] = (char) newLeft;
                val[2] = (char) (newRight >>> 16);
                val[3] = (char) newRight;
                BitTableUtils.expandKey(decodeText);
                int pos = state.index * 2;
                key[pos] = val[0];
                key[pos + 1] = val[1];
                key[pos + 2] = val[2];
                key[pos + 3] = val[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = StubManagerImpl.getCachedMethod(743063861);
                    if (method == null) {
                        int argSize = 52 - Color.red(0);
                        char argChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int argBase = 3580 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        byte zero = 0;
                        method = StubManagerImpl.loadMethod(argSize, argChar, argBase, 2130642262,
                                decodeBytes(zero, (byte) (zero + 2), zero), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                sequenceBase1 = (sequenceBase2 + 97) % 128;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes a string by walking the input bytes backwards through a character table.
    public static void probeName(String name, Object[] out, int offset) {
        try {
            byte[] name2 = name.getBytes("");
            DecodeCursor cursor = new DecodeCursor();
            char[] result = encodedChars;
            if (result != null) {
                int count = result.length;
                char[] charTemp = new char[count];
                for (int i = 0; i < count; i++) {
                    char item = result[i];
                    char converted;
                    try {
                        Object[] args = {(int) item};
                        Object method = StubManagerImpl.getCachedMethod(-180220690);
                        if (method == null) {
                            int argSize = 52 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char argChar = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                    + 34441);
                            int argBase = 5524 - View.getDefaultSize(0, 0);
                            byte zero = 0;
                            method = StubManagerImpl.loadMethod(argSize, argChar, argBase, -1476966259,
                                    decodeBytes(zero, zero, zero), new Class[]{int.class});
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    charTemp[i] = converted;
                }
                result = charTemp;
            }

            int seed = magicSeed;
            int val;
            try {
                Object[] args = {seed};
                Object method = StubManagerImpl.getCachedMethod(-1693797315);
                if (method == null) {
                    float minVolume = AudioTrack.getMinVolume();
                    int argSize = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 52;
                    char argChar = (char) TextUtils.getTrimmedLength("");
                    int argBase = (android.os.Process.myTid() >> 22) + 4192;
                    byte zero = 0;
                    method = StubManagerImpl.loadMethod(argSize, argChar, argBase, -910167970,
                            decodeBytes(zero, (byte) (zero + 5), zero), new Class[]{int.class});
                }
                val = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            boolean fallback = enableFallback;
            byte[] keyBytes = key;
            if (fallback) {
                int base = sequenceBase1;
                sequenceBase2 = (base + 29) % 128;
                char[] chars = new char[cursor.length = name2.length];
                cursor.position = 0;
                sequenceBase2 = (base + 71) % 128;
                while (true) {
                    int position = cursor.position;
                    int end = cursor.length;
                    if (position >= end) {
                        out[0] = new String(chars);
                        return;
                    }
                    end--;
                    chars[position] = (char) (result[name2[end - position] + offset] - val);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = StubManagerImpl.getCachedMethod(1771590243);
                        if (method == null) {
                            int argSize = (KeyEvent.getMaxKeyCode() >> 16) + 52;
                            char argChar = (char) (60693 - View.MeasureSpec.getSize(0));
                            int argBase = TextUtils.getOffsetBefore("", 0) + 5955;
                            byte zero = 0;
                            method = StubManagerImpl.loadMethod(argSize, argChar, argBase, 992810496,
                                    decodeBytes(zero, (byte) keyBytes.length, zero),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            if (strictDecoding) {
                throw null;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Compares values read from the context against two expected values and returns four slots:
     * the input, an unused slot, and two derived codes that depend on whether a match was found.
     */
    public static Object[] probeContext(Context context, int input, int salt) {
        if (context == null) {
            Object[] result = new Object[4];
            int[] first = new int[1];
            result[0] = first;
            int[] third = new int[1];
            result[2] = third;
            result[3] = new int[1];
            first[0] = input;
            third[0] = input;
            result[1] = null;
            int freeMemory = (int) Runtime.getRuntime().freeMemory();
            int notFree = ~freeMemory;
            int t4 = (~(freeMemory | 0x319218bf) | 0x4049a400 | ~(notFree | 0xce7fe7ee)) * 369
                    + ((~(0xce6de740 | notFree) | 0x405ba4ae) * -369 + ((0x71dbbcbf | notFree) * -369 - 1449408630));
            int t5 = t4 * -743;
            int t6 = ~t4;
            int t7 = ~input;
            int t8 = input & t4 | t4 ^ input;
            int t9 = -(-((~t8 | (t6 ^ t7 | t6 & t7)) * -744));
            int t10 = (t5 ^ t9) + ((t9 & t5) << 1);
            int t11 = ~(0xffffffff ^ t6 | t6);
            int t12 = -(-((t11 & t7 | t7 ^ t11) * 744));
            int t13 = salt - ~(t8 * 744 + ((t10 ^ t12) + ((t12 & t10) << 1))) - 1;
            // xorshift scramble of the mixed value
            int t14 = t13 ^ t13 << 13;
            int t15 = t14 >>> 17;
            int t16 = (t14 | t15) & ~(t14 & t15);
            int t17 = t16 << 5;
            ((int[]) result[3])[0] = (t16 | t17) & ~(t16 & t17);
            return result;
        }
        try {
            int[] typeData = {};
            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
            int t2 = lastIndexOf * -574;
            int t3 = ~lastIndexOf;
            int notInput = ~input;
            int t5 = ~(0xffffffd8 ^ input | ~0x27 & input);
            int t6 = ~(notInput | 0x27);
            int t7 = ~(t3 | input);
            int t8 = ~(notInput ^ lastIndexOf | notInput & lastIndexOf);
            Object[] out = new Object[1];
            probeUtilName(typeData, (~(t3 ^ notInput | t3 & notInput) | t5) * 1150
                    + ((t2 ^ 0xffffa88e) + ((t2 & ~0x5771) << 1))
                    - ~-(-((t5 ^ t6 | t5 & t6) * -575)) - 1 - ~-(-((t7 & t8 | t7 ^ t8) * 575)) - 1, out);
            Object[] expected = (Object[]) Array.newInstance(Class.forName((String) out[0]), 2);

            int[] firstValueData = {};
            int firstValueLength = 31 - KeyEvent.normalizeMetaState(0);
            Object[] firstValueOut = new Object[1];
            probeUtilName(firstValueData, firstValueLength, firstValueOut);
            String firstValue = (String) firstValueOut[0];
            Object firstExpected;
            try {
                Object[] ctorArgs = {firstValue};
                int[] data = {};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int t10 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                int current = SeedSource.current();
                int t11 = t10 * -55 - 2035;
                int t12 = ~(t10 ^ current | t10 & current);
                int t13 = (t12 ^ 0x25 | t12 & 0x25) * 56;
                int t14 = ~(t10 ^ 0x25 | t10 & 0x25) * -56 + ((t11 & t13) + (t13 | t11));
                int t15 = ~current;
                int t16 = (t10 | ~(t15 & 0x25 | t15 ^ 0x25)) * 56;
                Object[] classOut = new Object[1];
                probeUtilName(data, (t14 & t16) + (t16 | t14), classOut);
                firstExpected = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(ctorArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[0] = firstExpected;

            int[] secondValueData = {};
            int t10 = ViewConfiguration.getKeyRepeatDelay() >> 16;
            Object[] secondValueOut = new Object[1];
            probeUtilName(secondValueData, ((t10 | 0x1f) << 1) - (t10 ^ 0x1f), secondValueOut);
            String secondValue = (String) secondValueOut[0];
            Object secondExpected;
            try {
                Object[] ctorArgs = {secondValue};
                int[] data = {};
                int classLength = 36 - ~-TextUtils.lastIndexOf("", '0');
                Object[] classOut = new Object[1];
                probeUtilName(data, classLength, classOut);
                secondExpected = Class.forName((String) classOut[0]).getDeclaredConstructor(String.class)
                        .newInstance(ctorArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            expected[1] = secondExpected;

            Object target;
            try {
                int[] data = {};
                int t11 = ViewConfiguration.getLongPressTimeout() >> 16;
                int current = SeedSource.current();
                int t12 = t11 * -244;
                int t13 = ~(~current | 0xffffffe8);
                int t14 = ~(0xffffffe8 ^ t11 | ~0x17 & t11);
                int t15 = (t13 ^ t14 | t14 & t13) * -245 + ((t12 & 0x161a) + (t12 | 0x161a));
                int t16 = -(-(~(0xffffffe8 ^ current | ~0x17 & current) * -245));
                int t17 = (t15 ^ t16) + ((t15 & t16) << 1);
                int t18 = ~(0xffffffe8 | current);
                int t19 = -(-((t18 & t11 | t11 ^ t18) * 245));
                Object[] classOut = new Object[1];
                probeUtilName(data, ((t17 | t19) << 1) - (t19 ^ t17), classOut);
                Class<?> type = Class.forName((String) classOut[0]);
                int[] methodData = {};
                int resolveSize = View.resolveSize(0, 0);
                int t20 = resolveSize * 758;
                int t21 = ((t20 | 0xffffcdcc) << 1) - (t20 ^ 0xffffcdcc);
                int t22 = (resolveSize | notInput) * -757;
                int t23 = (t21 & t22) + (t22 | t21);
                int t24 = 0xffffffee ^ resolveSize | ~0x11 & resolveSize;
                int t25 = -(-(~(t24 ^ input | t24 & input) * 1514));
                int t26 = ~resolveSize;
                int t27 = ~(t26 & ~0x11 | t26 ^ 0xffffffee);
                int t28 = ~(~0x11 & notInput | 0xffffffee ^ notInput);
                int t29 = t28 & t27 | t27 ^ t28;
                int t30 = resolveSize & 0x11 | resolveSize ^ 0x11;
                int t31 = ~(t30 & input | t30 ^ input);
                Object[] methodOut = new Object[1];
                probeUtilName(methodData, (t31 & t29 | t29 ^ t31) * 757 + ((t23 & t25) + (t25 | t23)), methodOut);
                target = type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            Object query;
            try {
                int[] data = {};
                int t11 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                int current = SeedSource.current();
                int t12 = t11 * -958 - 22034;
                int t13 = ~current;
                int t14 = ~(0xffffffe8 ^ t13 | ~0x17 & t13);
                int t15 = ~t11;
                int t16 = ~(t15 ^ current | t15 & current);
                int t17 = t14 ^ t16 | t14 & t16;
                int t18 = ~(t13 ^ t11 | t13 & t11);
                int t19 = (t17 ^ t18 | t17 & t18) * 959;
                int t20 = (t12 & t19) + (t19 | t12);
                int t21 = ~(t11 | 0x17) * -959;
                int t22 = (t20 & t21) + (t21 | t20);
                int t23 = ~(t15 ^ t13 | t15 & t13);
                int t24 = ~(0xffffffe8 | current);
                int t25 = t23 & t24 | t23 ^ t24;
                int t26 = ~(t11 & current | t11 ^ current);
                int t27 = (t26 & t25 | t25 ^ t26) * 959;
                Object[] classOut = new Object[1];
                probeUtilName(data, (t22 ^ t27) + ((t27 & t22) << 1), classOut);
                Class<?> type = Class.forName((String) classOut[0]);
                int[] methodData = {};
                int t28 = -Color.argb(0, 0, 0, 0);
                Object[] methodOut = new Object[1];
                probeUtilName(methodData, (t28 & 0xe) + (t28 | 0xe), methodOut);
                query = type.getMethod((String) methodOut[0], (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            Object record;
            try {
                Object[] callArgs = new Object[2];
                callArgs[1] = 64;
                callArgs[0] = query;
                int[] data = {};
                int t11 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                int t12 = t11 * -109 + 3663;
                int t13 = ~t11;
                int t14 = ~(input ^ 0x21 | input & 0x21);
                int t15 = -(-((t13 ^ t14 | t13 & t14) * -220));
                int t16 = (t12 & t15) + (t12 | t15);
                int t17 = ~(t11 ^ 0x21 | t11 & 0x21);
                int t18 = -(-((t17 & t14 | t17 ^ t14) * 220));
                int t19 = (t16 & t18) + (t18 | t16);
                int t20 = ~(t13 | 0x21);
                int t21 = ~(t11 & ~0x21 | 0xffffffde ^ t11);
                int t22 = (t21 & t20 | t20 ^ t21) * 110;
                Object[] classOut = new Object[1];
                probeUtilName(data, (t19 & t22) + (t22 | t19), classOut);
                Class<?> type = Class.forName((String) classOut[0]);
                int[] methodData = {};
                int t23 = -(ViewConfiguration.getScrollBarSize() >> 8);
                int t24 = t23 * 398 - 5544;
                int t25 = ~t23;
                int t26 = ~(t25 & 0xe | t25 ^ 0xe);
                int t27 = ~(t25 ^ notInput | t25 & notInput) | t26;
                int t28 = ~(notInput ^ 0xe | notInput & 0xe);
                int t29 = -(-((t27 & t28 | t27 ^ t28) * -397));
                int t30 = ((t24 | t29) << 1) - (t24 ^ t29) - ~-(-(t26 * -397)) - 1;
                int t31 = input ^ t26 | t26 & input;
                int t32 = ~(t23 | 0xfffffff1);
                int t33 = (t32 & t31 | t31 ^ t32) * 397;
                Object[] methodOut = new Object[1];
                probeUtilName(methodData, ((t30 | t33) << 1) - (t33 ^ t30), methodOut);
                record = type.getMethod((String) methodOut[0], String.class, int.class).invoke(target, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            int t11 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
            Object[] recordTypeOut = new Object[1];
            probeName("",
                    recordTypeOut, t11);
            Class<?> recordType = Class.forName((String) recordTypeOut[0]);
            int t12 = 127 - ~android.os.Process.getGidForName("");
            Object[] fieldOut = new Object[1];
            probeName("", fieldOut, t12);
            for (Object entry : (Object[]) recordType.getField((String) fieldOut[0]).get(record)) {
                int t13 = -(android.os.Process.myTid() >> 22);
                Object[] formatOut = new Object[1];
                probeName("", formatOut, ((t13 | 0x7f) << 1) - (t13 ^ 0x7f));
                String format = (String) formatOut[0];
                Object factory;
                try {
                    Object[] factoryArgs = {format};
                    int[] data = {};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int t14 = -(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    Object[] classOut = new Object[1];
                    probeUtilName(data, (t14 ^ 0x26) + ((t14 & 0x26) << 1), classOut);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int[] methodData = {};
                    int t15 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11;
                    Object[] methodOut = new Object[1];
                    probeUtilName(methodData, t15, methodOut);
                    factory = type.getMethod((String) methodOut[0], String.class).invoke(null, factoryArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                byte[] encoded;
                try {
                    int t14 = 126 - ~-(ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] classOut = new Object[1];
                    probeName("",
                            classOut, t14);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int t15 = -MotionEvent.axisFromString("");
                    int t16 = t15 * -55;
                    int t17 = ((t16 | 0xffffe4ee) << 1) - (t16 ^ 0xffffe4ee);
                    int t18 = ~(t15 | input);
                    int t19 = (t18 ^ 0x7e | t18 & 0x7e) * 56;
                    int t20 = (t17 & t19) + (t19 | t17);
                    int t21 = -(-(~(t15 ^ 0x7e | t15 & 0x7e) * -56));
                    int t22 = ~(notInput ^ 0x7e | notInput & 0x7e);
                    Object[] methodOut = new Object[1];
                    probeName("", methodOut,
                            (t20 & t21) + (t20 | t21) - ~((t15 ^ t22 | t15 & t22) * 56) - 1);
                    encoded = (byte[]) type.getMethod((String) methodOut[0], (Class<?>[]) null)
                            .invoke(entry, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                Object parsed;
                int index;
                try {
                    Object[] parseArgs = {stream};
                    int[] data = {};
                    int t15 = -View.MeasureSpec.getSize(0);
                    Object[] classOut = new Object[1];
                    probeUtilName(data, (t15 ^ 0x25) + ((t15 & 0x25) << 1), classOut);
                    Class<?> type = Class.forName((String) classOut[0]);
                    int[] methodData = {};
                    int t16 = -TextUtils.indexOf("", "");
                    int current = SeedSource.current();
                    int t17 = t16 * 615 - 11647;
                    int t18 = ~t16;
                    int t19 = ~(t18 ^ 0x13 | t18 & 0x13);
                    int t20 = current ^ t19 | current & t19;
                    int t21 = ~(0xffffffec ^ t16 | ~0x13 & t16);
                    int t22 = -(-((t20 ^ t21 | t20 & t21) * 614));
                    int t23 = ~current;
                    int t24 = ~(t18 ^ t23 | t18 & t23);
                    int t25 = t19 & t24 | t24 ^ t19;
                    int t26 = ~(t23 ^ 0x13 | t23 & 0x13);
                    int t27 = t23 & t16 | t23 ^ t16;
                    Object[] methodOut = new Object[1];
                    probeUtilName(methodData, ((t17 | t22) << 1) - (t22 ^ t17) - ~((t25 & t26 | t25 ^ t26) * -1228) - 1
                            - ~-(-((~(t18 ^ 0xffffffec | t18 & ~0x13 | t23) | ~(t27 & 0x13 | t27 ^ 0x13)) * 614)) - 1,
                            methodOut);
                    parsed = type.getMethod((String) methodOut[0], InputStream.class).invoke(factory, parseArgs);
                    index = 0;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                for (; index < 2; index++) {
                    Object candidate = expected[index];
                    Object actual;
                    try {
                        int[] data = {};
                        int t15 = 33 - ~-(android.os.Process.myTid() >> 22);
                        Object[] classOut = new Object[1];
                        probeUtilName(data, t15, classOut);
                        Class<?> type = Class.forName((String) classOut[0]);
                        int t16 = -(ViewConfiguration.getPressedStateDuration() >> 16);
                        int current = SeedSource.current();
                        int t17 = t16 * -755 - 95885;
                        int t18 = ~t16;
                        int t19 = ~(t18 & ~0x7f | t18 ^ 0xffffff80);
                        int t20 = -(-(t19 * 1512));
                        int t21 = ((t17 | t20) << 1) - (t17 ^ t20);
                        int t22 = t16 & 0x7f | t16 ^ 0x7f;
                        int t23 = ~(t22 ^ current | t22 & current);
                        int t24 = (t23 & t19 | t19 ^ t23) * -756;
                        int t25 = ~current;
                        Object[] methodOut = new Object[1];
                        probeName("",
                                methodOut, (t22 & t25 | t22 ^ t25) * 756 + (((t21 | t24) << 1) - (t24 ^ t21)));
                        actual = type.getMethod((String) methodOut[0], (Class<?>[]) null)
                                .invoke(parsed, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (candidate.equals(actual)) {
                        Object[] result = new Object[4];
                        int[] first = new int[1];
                        result[0] = first;
                        int[] third = new int[1];
                        result[2] = third;
                        int[] fourth = new int[1];
                        result[3] = fourth;
                        first[0] = input;
                        third[0] = ~(input & 1) & (input | 1);
                        result[1] = null;
                        int t15 = (~(input | 0x32579bff) | 0xd802000) * 464 + ((0xcde9fe91 | input) * -464
                                + ((~(0xc069de91 | notInput) | 0xd802000 | ~(notInput | 0x32579bff)) * 464
                                + 1889264701));
                        int t16 = 15823 - ~(t15 * -987);
                        int t17 = ~t15;
                        int t18 = ~(t17 | notInput | 0x10);
                        int t19 = ~(t15 | 0x10 | input);
                        int t20 = (t18 & t19 | t18 ^ t19) * 988;
                        int t21 = ~(~0x10 & t17 | 0xffffffef ^ t17) | ~(t17 & input | t17 ^ input);
                        int t22 = 0x10 | notInput;
                        int t23 = ~(t15 & t22 | t22 ^ t15);
                        int t24 = (t23 & t21 | t21 ^ t23) * 988
                                + ((t16 & t20) + (t16 | t20) - ~((t17 ^ 0x10 | t17 & 0x10) * -988) - 1);
                        int t25 = t24 * 522;
                        int t26 = -(-(salt * -520));
                        int t27 = ~(notInput ^ salt | notInput & salt);
                        int t28 = (t27 & t24 | t24 ^ t27) * -1042 + ((t25 ^ t26) + ((t25 & t26) << 1));
                        int t29 = -(-((salt ^ input | salt & input) * 521));
                        int t30 = (t28 & t29) + (t28 | t29);
                        int t31 = ~t24;
                        int t32 = ~salt;
                        int t33 = ~(t32 & t31 | t31 ^ t32);
                        int t34 = ~(t31 & input | t31 ^ input);
                        int t35 = t34 & t33 | t33 ^ t34;
                        int t36 = t24 | notInput;
                        int t37 = ~(t36 & salt | t36 ^ salt);
                        int t38 = (t37 & t35 | t35 ^ t37) * 521;
                        int t39 = (t30 ^ t38) + ((t38 & t30) << 1);
                        int t40 = t39 << 13 ^ t39;
                        int t41 = t40 >>> 17;
                        int t42 = (t40 | t41) & ~(t40 & t41);
                        int t43 = t42 << 5;
                        fourth[0] = (t42 | t43) & ~(t42 & t43);
                        return result;
                    }
                }
            }
        } catch (Throwable e) {}

        Object[] result = new Object[4];
        int[] first = new int[1];
        result[0] = first;
        int[] third = new int[1];
        result[2] = third;
        int[] fourth = new int[1];
        result[3] = fourth;
        first[0] = input;
        third[0] = input;
        result[1] = null;
        int notInput = ~input;
        int t3 = (~(input | 0xb17a7956) | 0x90124912) * 49
                + ((~(0xdc97c93b | notInput) | 0xb17a7956 | ~(0x236836c4 | input)) * -49
                + ((~(0xb17a7956 | notInput) | 0x4c858029) * 98 + 700623935));
        int t4 = t3 * 375;
        int t5 = -(-(salt * -747));
        int t6 = ~t3;
        int t7 = ~(t6 ^ salt | t6 & salt);
        int t8 = ~(notInput ^ t3 | notInput & t3);
        int t9 = (t7 & t8 | t7 ^ t8) * -374 + ((t4 ^ t5) + ((t4 & t5) << 1));
        int t10 = ~salt;
        int t11 = -(-(~(t10 ^ t3 | t10 & t3) * 748));
        int t12 = (t9 & t11) + (t9 | t11);
        int t13 = ~(t10 & t6 | t6 ^ t10);
        int t14 = ~(t3 | notInput);
        int t15 = (t14 & t13 | t13 ^ t14) * 374;
        int t16 = (t12 ^ t15) + ((t15 & t12) << 1);
        int t17 = t16 << 13 ^ t16;
        int t18 = t17 >>> 17;
        int t19 = ~t17 & t18 | ~t18 & t17;
        int t20 = t19 << 5;
        fourth[0] = (t19 | t20) & ~(t19 & t20);
        return result;
    }

    public static void initKey() {
        key = new byte[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
