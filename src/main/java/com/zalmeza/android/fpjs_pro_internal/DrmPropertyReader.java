/*
 * Either closes a MediaDrm passed in an array or runs a MediaDrmDeviceId query through a
 * reflectively resolved static method and returns its String result. The branch is picked by an
 * integer mix of the caller's arguments. The method is first looked up by id in MethodCache and is
 * only resolved from a parameter-type list when that lookup gives null. The process id is also
 * cached, refreshed on the first call and then once every 5507693 calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.media.MediaDrm;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import kotlin.Result;
import kotlin.jvm.functions.Function0;

public final class DrmPropertyReader {
    public static int stateB;
    public static int spareA = 1;
    public static int callCount, cachedPid;

    public static int getCachedPid() {
        int i = callCount;
        int remainder = i % 5507693;
        callCount = i + 1;
        // Only counts 0, 5507693, 11015386 and so on reread myPid; every other call returns the
        // stored value.
        if (remainder != 0) {
            return cachedPid;
        }
        return cachedPid = android.os.Process.myPid();
    }

    /**
     * drmInstances[0] must hold a MediaDrm when the selector is not 1 and a DrmPropertyReader when
     * it is; the close path returns null.
     */
    public static String readDrmProperty(int i, int cidMixed, int versionMixed, int contextHint, Object[] drmInstances, int resolverId, int stateMixed) {
        try {
            // notBoth, termA, termB and termC are bitwise mixes of the inputs that feed both
            // linear sums given to Selector.select; all of this arithmetic wraps on int overflow.
            int notBoth = ~stateMixed | ~cidMixed;
            int termA = ~(~contextHint | stateMixed) | ~(stateMixed | cidMixed) | ~(notBoth | contextHint);
            int termB = ~notBoth | contextHint;
            int termC = ~(cidMixed | contextHint);
            int idx0 = Arith.Ops.mix(versionMixed, 1247522396, -417414852 * resolverId + (contextHint + stateMixed + i));
            int selector = Selector.select(idx0, -839712768,
                    versionMixed * -288057996 + (-953474796 * resolverId + (184509739 * i
                    + (termC * 996 + (termB * 1992 + (termA * -996 + (stateMixed * 184508743 + (contextHint * 184508743 - 476012450))))))),
                    1709113344,
                    -430374912 * idx0 + (-953155584 * versionMixed + (-2135949312 * resolverId + (-2045509632 * i + (-825712212 * termC
                    + (-1651424424 * termB + (825712212 * termA + (-1219797419 * stateMixed + (contextHint * -1219797419 + 1526988800)))))))));
            String value = null;
            // Every selector value other than exactly 1 takes the close path and leaves value
            // null.
            if (selector != 1) {
                MediaDrm drm = (MediaDrm) drmInstances[0];
                spareA = (stateB + 53) % 128;
                drm.close();
                spareA = (stateB + 53) % 128;
            } else {
                DrmPropertyReader reader = (DrmPropertyReader) drmInstances[0];
                MediaDrmDeviceId query = new MediaDrmDeviceId();
                Object result;
                try {
                    // Slots follow the six parameter types built below: a long, two booleans, the
                    // query in the Function0 slot, an int and an Object.
                    Object[] args = new Object[6];
                    args[5] = null;
                    args[4] = 7;
                    args[3] = query;
                    args[1] = args[2] = Boolean.FALSE;
                    args[0] = 0L;
                    Object method = MethodCache.lookup(-1143857645);
                    // Color.green(0) is 0, so a cache miss resolves with offset 52, together with
                    // the fixed key and the type list.
                    if (method == null) {
                        int offset = 52 - Color.green(0);
                        char seed = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                        int id = TextUtils.lastIndexOf("", '0') + 1804;
                        Class<?>[] types = new Class<?>[6];
                        Class<Long> longType = long.class;
                        Class<Boolean> booleanType = boolean.class;
                        Class<Integer> intType = int.class;
                        types[0] = longType;
                        types[1] = booleanType;
                        types[2] = booleanType;
                        types[3] = Function0.class;
                        types[4] = intType;
                        types[5] = Object.class;
                        method = MethodCache.resolve(offset, seed, id, -379102608, "", types);
                    }
                    // The receiver is null, so the resolved method must be static.
                    result = ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    // Reflection wraps target errors, so the cause is rethrown when present and
                    // the original throwable otherwise.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // A Kotlin Result.Failure becomes null; any other result is cast to String, and a
                // non-String value would raise ClassCastException.
                if (result instanceof Result.Failure) {
                    stateB = (spareA + 47) % 128;
                    result = null;
                }
                value = (String) result;
                int state = stateB;
                int mixed = (state & 0x29) + (state | 0x29);
                spareA = mixed % 128;
                if (mixed % 2 == 0) {
                    throw null;
                }
            }
            return value;
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves this method undeclared through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
