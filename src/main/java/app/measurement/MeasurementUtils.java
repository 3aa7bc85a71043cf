/*
 * Groups unrelated callbacks and static helpers behind one class whose kind field picks the
 * behaviour of a(). The static block creates shared instances for kinds 2 to 7, which a() tells
 * apart, while the other interface methods ignore kind. The static helpers cover layout alignment
 * lookup, span replacement, stack trace trimming, view search, Bundle reads and writes, equality
 * checks and session lookup, and use no fields of the class.
 */
package app.measurement;

import app.common.HashCombiner;
import app.navigation.actions.ScreenActionHandler;
import app.strings.FileNameFactory;

import Ff.c_2;

import G6.K_2;
import G6.Q_2;
import G6.f_2;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement;
import androidx.compose.ui.node.k_2;

import b1.n_2;

import com.bumptech.glide.manager.d_2;
import com.bumptech.glide.manager.e_2;
import com.google.android.gms.internal.measurement.Bb_2;
import com.google.android.gms.internal.measurement.Cb_2;
import com.google.android.gms.internal.measurement.Db_2;
import com.google.android.gms.internal.measurement.Eb_2;
import com.google.android.gms.internal.measurement.Gb_2;
import com.google.android.gms.internal.measurement.Ib_2;
import com.google.android.gms.internal.measurement.Jb_2;
import com.google.android.gms.internal.measurement.L2_2;
import com.google.android.gms.internal.measurement.Ob_2;
import com.google.android.gms.internal.measurement.Pb_2;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.n2_2;
import com.google.android.gms.internal.measurement.nb_2;
import com.google.android.gms.internal.measurement.qb_2;
import com.google.android.gms.internal.measurement.rb_2;
import com.google.android.gms.internal.measurement.s2_2;
import com.google.android.gms.internal.measurement.t2_2;
import com.google.android.gms.internal.measurement.xb_2;
import com.google.android.gms.internal.measurement.yb_2;
import com.google.gson.internal.j;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.SecurityInfo;

import x1.q_2;

import yf.E_2;
import yf.V_2;

import z7.B_2;

public final class MeasurementUtils implements K_2, d_2, j, o8.a_2 {
    public static final int DEFAULT_FLAG_B = 0;
    public static final int DEFAULT_FLAG_C = 0;
    public static f_2 cachedLogger;
    public static final int DEFAULT_FLAG_K = 0;
    public static final int DEFAULT_FLAG_L = 0;
    public static final int DEFAULT_FLAG_M = 0;
    public static final int DEFAULT_FLAG_N = 0;
    public static final int DEFAULT_FLAG_O;
    public static final int DEFAULT_FLAG_P = 0;
    public static final int DEFAULT_FLAG_Q = 0;
    public static final MeasurementUtils INSTANCE_2;
    public static final MeasurementUtils INSTANCE_3;
    public static final MeasurementUtils INSTANCE_4;
    public static final MeasurementUtils INSTANCE_5;
    public static final MeasurementUtils INSTANCE_6;
    public static final MeasurementUtils INSTANCE_7;
    public final int kind;

    @Override // com.bumptech.glide.manager.d_2
    public void b(e_2 listener) {
    }

    @Override // com.bumptech.glide.manager.d_2
    public void c(e_2 listener) {
        // Calls listener.k() at once, while b does nothing with its listener.
        listener.k();
    }

    @Override // com.google.gson.internal.j
    public Object d() {
        // Returns a fresh empty TreeMap on each call.
        return new TreeMap();
    }

    public MeasurementUtils(int i) {
        this.kind = i;
    }

    public static final int getAlignmentLine(k_2 node, b1.a_2 alignmentLine) {
        // A null child passes a message to a1.a_2.b; if that call returns, throw null raises
        // NullPointerException.
        k_2 child = node.B0();
        if (child == null) {
            a1.a_2.b("Child of " + node + " cannot be null when calculating alignment line");
            throw null;
        }
        // A value already stored under the line in node.L0().f() wins; a stored null counts as
        // absent and gives Integer.MIN_VALUE.
        if (node.L0().f().containsKey(alignmentLine)) {
            Integer num = (Integer) node.L0().f().get(alignmentLine);
            return num != null ? num.intValue() : Integer.MIN_VALUE;
        }
        int position = child.l(alignmentLine);
        if (position == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // Flags g and h are raised only while node.P0() runs and are lowered right after, so they
        // hold for that call alone.
        child.g = true;
        node.h = true;
        node.P0();
        child.g = false;
        node.h = false;
        // The code reads N0() as two ints in one long: an n_2 line adds the low 32 bits and any
        // other line the high 32, e.g. a packed (5<<32)|7 adds 7 or 5.
        return position + ((int) (alignmentLine instanceof n_2 ? child.N0() & 4294967295L : child.N0() >> 32));
    }

    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object span, int i, int i2) {
        // Spans of the new span's class that have exactly this start, end and flags 33 are removed
        // before the new one is set, so repeated calls do not stack copies; spans with other
        // ranges or flags stay.
        Object[] spans = spannableStringBuilder.getSpans(i, i2, span.getClass());
        for (Object existing : spans) {
            if (spannableStringBuilder.getSpanStart(existing) == i && spannableStringBuilder.getSpanEnd(existing) == i2 && spannableStringBuilder.getSpanFlags(existing) == 33) {
                spannableStringBuilder.removeSpan(existing);
            }
        }
        spannableStringBuilder.setSpan(span, i, i2, 33);
    }

    public static boolean containsChipAuthKey(Collection collection) {
        Iterator it = collection.iterator();
        // Returns true at the first ChipAuthenticationPublicKeyInfo and false for an empty or
        // exhausted collection; elements that are not SecurityInfo throw ClassCastException.
        do {
            if (!it.hasNext()) {
                return false;
            }
        } while (!(((SecurityInfo) it.next()) instanceof ChipAuthenticationPublicKeyInfo));
        return true;
    }

    // Drops runs of frames that repeat more than ten times in a row.
    @Override // o8.a_2
    public StackTraceElement[] g(StackTraceElement[] stackTrace) {
        // map holds, for each frame, the index where the loop last visited it; frames skipped
        // inside a repeated block are not recorded.
        HashMap map = new HashMap();
        StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
        int repeats = 1;
        int count = 0;
        int next;
        for (int index = 0; index < stackTrace.length; index = next + 1) {
            StackTraceElement element = stackTrace[index];
            Integer previous = (Integer) map.get(element);
            found: {
                if (previous != null) {
                    int previousIndex = previous;
                    int length = index - previousIndex;
                    // A frame seen before at distance length counts as a repeat only if the whole
                    // block of that length starting here fits in the array and equals the previous
                    // block.
                    if (index + length <= stackTrace.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= length) {
                                int runLength = index - previous.intValue();
                                // repeats starts at 1 for the first occurrence, so at most nine
                                // repeated blocks are copied: a single frame appearing 15 times in
                                // a row keeps 10 copies, and later blocks are skipped while still
                                // advancing the loop.
                                if (repeats < 10) {
                                    System.arraycopy(stackTrace, index, trimmed, count, runLength);
                                    count += runLength;
                                    repeats++;
                                }
                                runLength--;
                                next = runLength + index;
                                break found;
                            }
                            if (!stackTrace[previousIndex + offset].equals(stackTrace[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                // No repeat: the frame is kept and the repeat count starts over.
                trimmed[count] = stackTrace[index];
                count++;
                repeats = 1;
                next = index;
            }
            map.put(element, index);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(trimmed, 0, result, 0, count);
        // When nothing was dropped the original array is returned instead of the copy.
        if (count < stackTrace.length) {
            return result;
        }
        return stackTrace;
    }

    public static final boolean intsEqual(int i, int i2) {
        return i == i2;
    }

    public static View findViewInChildren(View view, int i) {
        // Searches only inside the direct children, in order, returning the first match; the view
        // itself is not checked, and a non-ViewGroup yields null.
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            int i2 = 0;
            while (i2 < childCount) {
                int i3 = i2 + 1;
                View found = viewGroup.getChildAt(i2).findViewById(i);
                if (found != null) {
                    return found;
                }
                i2 = i3;
            }
        }
        return null;
    }

    public static androidx.compose.ui.d_2 withHoverIcon(androidx.compose.ui.d_2 modifier, X0.b_2 icon) {
        return modifier.r(new PointerHoverIconModifierElement(icon));
    }

    public static w2.b_2 createCoroutineWrapper(String str, u2.b_2 handler, ScreenActionHandler screenActionHandler, int i) {
        // Bits of i choose defaults: bit 2 replaces handler with null and bit 4 replaces
        // screenActionHandler with w2.a_2.f, so i = 6 uses both defaults and i = 0 neither.
        u2.b_2 handlerOrNull = (i & 2) != 0 ? null : handler;
        Function1 function = (i & 4) != 0 ? w2.a_2.f : screenActionHandler;
        c_2 dispatcher = V_2.a;
        Df.d_2 scope = E_2.a(Ff.b_2.b.plus(q_2.a()));
        return new w2.b_2(str, handlerOrNull, function, scope);
    }

    public static Gb_2 getOrCreateSession(String str) {
        Jb_2 type = Ib_2.e;
        Ob_2 context = xb_2.c();
        Pb_2 current = context.b;
        boolean reset = false;
        // A current value equal to Eb_2.g is cleared from the context and treated as absent, and
        // the result then reports reset as true.
        if (current == Eb_2.g) {
            xb_2.b(context, null);
            current = null;
            reset = true;
        }
        Pb_2 session;
        if (current == null) {
            // Without a current value a new Db_2 is built from a fresh UUID and its string from
            // nb_2.m; when xb_2.a holds any listeners, each is first passed to a Cb_2.
            UUID uuid = yb_2.c.b();
            String idString = nb_2.m(uuid);
            qb_2 defaults = Bb_2.g;
            B_2 listeners = (B_2) xb_2.a.get();
            if (!listeners.isEmpty()) {
                listeners.forEach(new Cb_2());
            }
            session = new Db_2(uuid, idString, str, type, defaults, context);
        } else if (current instanceof rb_2) {
            session = ((rb_2) current).v1(str, type, false, context);
        } else {
            session = current.F0(str, type, context);
        }
        xb_2.b(context, session);
        return new Gb_2(session, reset);
    }

    public static void putTypedValue(Bundle bundle, Object obj) {
        // Only Double and Long keep their numeric type; any other value, such as Integer 5, is
        // stored as the string "5", and a null obj throws NullPointerException.
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Number) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Number) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        boolean z = true;
        // The same reference, including two nulls, is equal; a null first argument with a non-null
        // second is unequal; otherwise equals decides.
        if (obj != obj2) {
            z = obj != null ? obj.equals(obj2) : false;
        }
        return z;
    }

    public static Object getBundleValue(Bundle bundle, String str, Class cls, Object obj) {
        Object value = bundle.get(str);
        if (value == null) {
            return obj;
        }
        boolean assignable = cls.isAssignableFrom(value.getClass());
        Object result = value;
        // A value whose class is not assignable to cls, such as a String where a Long is expected,
        // throws IllegalStateException naming both canonical class names.
        if (!assignable) {
            String canonicalName = cls.getCanonicalName();
            String actualName = value.getClass().getCanonicalName();
            String message = HashCombiner.appendAndBuild(FileNameFactory.builderOf("Invalid conditional user property field type. '", str, "' expected [", canonicalName, "] but was ["), actualName, "]");
            throw new IllegalStateException(message);
        }
        return result;
    }

    static {
        DEFAULT_FLAG_O = 0;
        INSTANCE_2 = new MeasurementUtils(2);
        INSTANCE_3 = new MeasurementUtils(3);
        INSTANCE_4 = new MeasurementUtils(4);
        INSTANCE_5 = new MeasurementUtils(5);
        INSTANCE_6 = new MeasurementUtils(6);
        INSTANCE_7 = new MeasurementUtils(7);
    }

    @Override // G6.K_2
    public Object a() {
        // Kinds 2 to 6 read their own values; kind 7 and any unlisted kind take the default
        // branch.
        switch (this.kind) {
            case 2: {
                List flags = Q_2.a;
                return ((n2_2) m2_2.b.a.a).d();
            }
            case 3: {
                List flags = Q_2.a;
                return Z1_2.b.get().V();
            }
            case 4: {
                List flags = Q_2.a;
                return Z1_2.b.get().y0();
            }
            case 5: {
                List flags = Q_2.a;
                return L2_2.b.get().c();
            }
            case 6: {
                List flags = Q_2.a;
                return Z1_2.b.get().d();
            }
            default: {
                List flags = Q_2.a;
                return ((t2_2) s2_2.b.a.a).d();
            }
        }
    }
}
