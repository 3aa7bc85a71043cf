/*
 * Collects static helpers for colors and theme attributes, float and double bit packing, animator
 * timing and selector merging, alongside an instance side keyed by kind. Each instance is a
 * LifecycleListener and an ObjectConstructor: get dispatches on kind to one of several getters
 * reached through Z1_2.b.get() or the m2_2 and c2_2 holders, and construct supplies a concurrent
 * sorted map. Of the static fields, only TEMP_ARRAY is used by a helper, as isDarkColor's
 * per-thread scratch array, while cachedInstance is filled by BufferTable's constructor.
 */
package app.util;

import app.compose.node.LifecycleListener;
import app.compose.node.MeasurementFlags;

import app.injection.SharedCache;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.n2_2;
import com.google.gson.internal.ObjectConstructor;

import credentials.error.CredentialErrorType;

import credentials.exceptions.ResultException;
import credentials.exceptions.ErrorException;
import credentials.conversion.InvalidException;

import app.selectors.Selector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.text.StringsKt;

import app.theme.AttributeResolver;

/**
 * kind picks what get returns. construct ignores kind and always builds a new map.
 */
public final class ColorUtils implements LifecycleListener, ObjectConstructor {

    public static ColorUtils cachedInstance;
    public static SharedCache sharedCache;
    /**
     * Per-thread scratch for isDarkColor, so calls on one thread reuse a single three-slot array
     * instead of allocating.
     */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static final int DEFAULT_LEVEL = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_TYPE = 0;

    public final int kind;

    /**
     * Shared presets for the kinds get distinguishes; kind 9 and any unlisted kind take get's
     * default branch.
     */
    public static final ColorUtils KIND_2 = new ColorUtils(2);
    public static final ColorUtils KIND_3 = new ColorUtils(3);
    public static final ColorUtils KIND_4 = new ColorUtils(4);
    public static final ColorUtils KIND_5 = new ColorUtils(5);
    public static final ColorUtils KIND_6 = new ColorUtils(6);
    public static final ColorUtils KIND_7 = new ColorUtils(7);
    public static final ColorUtils KIND_8 = new ColorUtils(8);
    public static final ColorUtils KIND_9 = new ColorUtils(9);

    public ColorUtils(int kind) {
        this.kind = kind;
    }

    /**
     * g's bits are masked to 32 before the OR, because a negative int would otherwise sign-extend
     * and overwrite f's half; for example, packFloats(1f, 2f) gives 0x3F80000040000000, with f in
     * the high half.
     */
    public static final long packFloats(float f, float g) {
        return (((long) Float.floatToRawIntBits(f)) << 32) | (Float.floatToRawIntBits(g) & 4294967295L);
    }

    /**
     * Unlike packFloats, floatToIntBits collapses every NaN to one canonical pattern, and the flag
     * occupies only the lowest bit.
     */
    public static final long packFloatBool(float f, boolean b) {
        return (((long) Float.floatToIntBits(f)) << 32) | (b ? 1L : 0L);
    }

    /**
     * Reads fArr as row-major 4x4 rows and fArr2 with a stride of 4, giving row i dotted with the
     * column that starts at i2; fArr needs 4*i+4 entries and fArr2 needs i2+13.
     */
    public static final float dotRow(float[] fArr, int i, float[] fArr2, int i2) {
        int i3 = i * 4;
        return (fArr2[i2 + 12] * fArr[i3 + 3]) + ((fArr2[i2 + 8] * fArr[i3 + 2]) + ((fArr2[i2 + 4] * fArr[i3 + 1]) + (fArr2[i2] * fArr[i3])));
    }

    /**
     * Rebuilds an exception of the same type with the new error type and message, dropping the
     * given exception; any other type, and null, makes the method throw InvalidException.
     */
    public static final Exception wrapException(CredentialErrorType credentialErrorType, String str, Exception exception) throws InvalidException {
        if (exception instanceof ResultException) {
            return new ResultException(credentialErrorType, str);
        }
        if (exception instanceof ErrorException) {
            return new ErrorException(credentialErrorType, str);
        }
        throw new InvalidException();
    }

    /**
     * Null input and an empty result after trimming both yield "-".
     */
    public static final String nonBlankOrDash(String str) {
        // trim strips leading and trailing whitespace, so "  ab " returns "ab" and "   " returns
        // "-".
        String string = str != null ? StringsKt.trim((CharSequence) str).toString() : null;
        if (string == null) {
            string = "";
        }
        return string.length() == 0 ? "-" : string;
    }

    /**
     * A null argument is a no-op and IOException is swallowed, while unchecked exceptions still
     * propagate.
     */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException unused) {
        }
    }

    /**
     * Rounds away from zero, then negates: 2.3 becomes ceil 3 and returns -3, and -2.3 becomes
     * floor -3 and returns 3.
     */
    public static final int negateRounded(float f) {
        return (int) (float) (f >= 0.0f ? Math.ceil(f) : Math.floor(f)) * -1;
    }

    /**
     * Scales the existing alpha by i2/255 with integer division, so alpha 128 and i2 128 give
     * 16384/255 = 64.
     */
    public static int withAlphaScaled(int i, int i2) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(i, (Color.alpha(i) * i2) / 255);
    }

    /**
     * Floors at 0 and then caps at f2, so clampMax(-1, 5) is 0 and clampMax(7, 5) is 5; NaN passes
     * through because both comparisons are false.
     */
    public static final float clampMax(float f, float f2) {
        if (f < 0.0f) {
            f = 0.0f;
        }
        return f > f2 ? f2 : f;
    }

    /**
     * An attribute that points at a color resource is loaded through ContextCompat, one with an
     * inline value returns its data, and an unresolved one returns the fallback i2.
     */
    public static int resolveColorAttr(Context context, int i, int i2) {
        Integer numD;
        TypedValue typedValueA = AttributeResolver.resolve(context, i);
        if (typedValueA != null) {
            int i3 = typedValueA.resourceId;
            numD = i3 != 0 ? Integer.valueOf(ContextCompat.getColor(context, i3)) : Integer.valueOf(typedValueA.data);
        } else {
            numD = null;
        }
        return numD != null ? numD.intValue() : i2;
    }

    /**
     * Makes the same resource-or-inline choice as resolveColorAttr, but has no fallback of its
     * own.
     */
    public static int resolveColorByName(Context context, String str, int i) {
        TypedValue typedValueC = AttributeResolver.resolveRequired(context, str, i);
        int i2 = typedValueC.resourceId;
        return i2 != 0 ? ContextCompat.getColor(context, i2) : typedValueC.data;
    }

    /**
     * Passes the view's canonical class name to resolveRequired, and uses the view's context for
     * both the lookup and the color load.
     */
    public static int resolveViewColor(View view, int i) {
        TypedValue typedValueC = AttributeResolver.resolveRequired(view.getContext(), view.getClass().getCanonicalName(), i);
        int i2 = typedValueC.resourceId;
        return i2 != 0 ? ContextCompat.getColor(view.getContext(), i2) : typedValueC.data;
    }

    public static Drawable loadDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }

    public static long packNormalDouble(double d) {
        // NaN and infinities report exponent 1024, so they fail isNormalExponent and checkArgument
        // throws IllegalArgumentException.
        com.google.common.base.Preconditions.checkArgument(isNormalExponent(d), "not a normal value");
        int exponent = Math.getExponent(d);
        long jDoubleToRawLongBits = Double.doubleToRawLongBits(d) & 4503599627370495L;
        // Returns the significand with its implicit bit: 1.0 has exponent 0 and no mantissa bits,
        // so it yields 1L<<52 = 4503599627370496. Zero and subnormals report exponent -1023 and
        // instead get their mantissa shifted left once, so 0.0 yields 0.
        return exponent == -1023 ? jDoubleToRawLongBits << 1 : 4503599627370496L | jDoubleToRawLongBits;
    }

    /**
     * Returns true when the color's luminance Y exceeds half of full scale, and ignores alpha.
     * White gives Y = 100 and true; for gray 0x808080 each channel linearizes to about 0.216, so Y
     * is about 21.6 and the result is false.
     */
    public static boolean isDarkColor(int i) {
        if (i == 0) {
            return false;
        }
        ThreadLocal threadLocal = TEMP_ARRAY;
        double[] dArr = (double[]) threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        int iRed = Color.red(i);
        double d = iRed / 255.0d;
        double dPow = d < 0.04045d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        int iGreen = Color.green(i);
        double d2 = iGreen / 255.0d;
        double dPow2 = d2 < 0.04045d ? d2 / 12.92d : Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        int iBlue = Color.blue(i);
        double d3 = iBlue / 255.0d;
        double dPow3 = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // These are the rows of the sRGB-to-XYZ matrix; only Y at index 1 feeds the result.
        dArr[0] = ((dPow3 * 0.1805d) + ((dPow2 * 0.3576d) + (dPow * 0.4124d))) * 100.0d;
        dArr[1] = ((dPow3 * 0.0722d) + ((dPow2 * 0.7152d) + (dPow * 0.2126d))) * 100.0d;
        dArr[2] = ((dPow3 * 0.9505d) + ((dPow2 * 0.1192d) + (dPow * 0.0193d))) * 100.0d;
        return dArr[1] / 100.0d > 0.5d;
    }

    /**
     * Math.getExponent returns 1024 only for NaN and infinities, so zero, subnormals and all other
     * finite values pass.
     */
    public static boolean isNormalExponent(double d) {
        return Math.getExponent(d) <= 1023;
    }

    // true when neither packed float has an all-ones exponent
    public static final boolean isNaNBits(long j) {
        // The mask keeps each half's exponent bits, and the XOR turns an all-ones exponent into a
        // zero half; subtracting 1 from each half then sets that half's top bit only when the half
        // was zero.
        long j2 = (j & 0x7f8000007f800000L) ^ 0x7f8000007f800000L;
        return (~j2 & (j2 - 4294967297L) & 0x8000000080000000L) == 0L;
    }

    /**
     * Clears both sign bits and compares the result against one fixed pattern, so sign never
     * matters; isInfiniteBits is its exact negation.
     */
    public static final boolean isFiniteBits(long j) {
        return (j & 0x7fffffff7fffffffL) != 9205357640488583168L;
    }

    public static final boolean isInfiniteBits(long j) {
        return (j & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }

    /**
     * Scales i2's alpha by f with Math.round, then composites that over i: f = 0.5 with alpha 255
     * gives round(127.5) = 128.
     */
    public static int blendColor(int i, float f, int i2) {
        return androidx.core.graphics.ColorUtils.compositeColors(
                androidx.core.graphics.ColorUtils.setAlphaComponent(i2, Math.round(f * Color.alpha(i2))), i);
    }

    /**
     * The longest end time in the list, duration plus start delay, sets the length of a 0-to-0
     * animator that is inserted at index 0 of the caller's list, which stays modified. An empty
     * list gives length 0.
     */
    public static void playTogetherWithDelay(AnimatorSet animatorSet, ArrayList arrayList) {
        long duration = 0;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            duration = Math.max(duration, animator.getDuration() + animator.getStartDelay());
        }
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(0, 0);
        valueAnimatorOfInt.setDuration(duration);
        arrayList.add(0, valueAnimatorOfInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Looks up each name in map and adds the result to a selector; a missing name yields null from
     * map.get, and that null is passed to add.
     */
    public static Selector mergeSelectors(Selector selector, String[] strArr, Map map) {
        Selector selector2;
        int i = 0;
        // With no selector, null names give null, one name returns the map entry itself, an empty
        // array returns null, and more names fill a fresh Selector.
        if (selector == null) {
            if (strArr == null) {
                return null;
            }
            if (strArr.length == 1) {
                return (Selector) map.get(strArr[0]);
            }
            if (strArr.length <= 1) {
                return selector;
            }
            Selector selector3 = new Selector();
            int length = strArr.length;
            while (i < length) {
                selector3.add((Selector) map.get(strArr[i]));
                i++;
            }
            return selector3;
        }
        // With a selector, the selector is mutated in place and returned, and null names leave it
        // unchanged.
        if (strArr != null && strArr.length == 1) {
            selector.add((Selector) map.get(strArr[0]));
            selector2 = selector;
        } else {
            selector2 = selector;
            if (strArr == null) {
                return selector2;
            }
            int length2 = strArr.length;
            while (i < length2) {
                selector.add((Selector) map.get(strArr[i]));
                i++;
            }
        }
        return selector2;
    }

    @Override
    public Object get() {
        // each case first reads MeasurementFlags.all, which loads that class
        switch (kind) {
            case 2: {
                List flags = MeasurementFlags.all;
                return ((n2_2) m2_2.b.a.a).a();
            }
            case 3: {
                List flags = MeasurementFlags.all;
                return Z1_2.b.get().q();
            }
            case 4: {
                List flags = MeasurementFlags.all;
                return Z1_2.b.get().l();
            }
            case 5: {
                List flags = MeasurementFlags.all;
                return Z1_2.b.get().K();
            }
            case 6: {
                List flags = MeasurementFlags.all;
                return (int) Z1_2.b.get().u();
            }
            case 7: {
                List flags = MeasurementFlags.all;
                return (int) Z1_2.b.get().r();
            }
            case 8: {
                List flags = MeasurementFlags.all;
                return (int) ((d2_2) c2_2.b.a.a).a();
            }
            // Covers kind 9 and every kind without its own case, including the kind 0 instance
            // that BufferTable creates.
            default: {
                List flags = MeasurementFlags.all;
                return (int) Z1_2.b.get().X();
            }
        }
    }

    @Override
    public Object construct() {
        // A skip-list map without a comparator orders keys naturally, so keys must be mutually
        // Comparable and null keys are rejected.
        return new ConcurrentSkipListMap<>();
    }

}
