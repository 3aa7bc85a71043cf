/*
 * Bundles an immutable list of strings, an enabled flag, a name and a timeout in milliseconds, and
 * carries two static helpers that share mutable static counters. getCachedTotalMemory samples the
 * JVM's total memory and reuses that sample between refreshes. selectField reads one field of an
 * EncodedSettings passed in objArr[0] and steps the state and counterG counters modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EncodedSettings {
    @NotNull
    public final List<String> items;
    public final boolean enabled;
    @NotNull
    public final String name;
    public final long timeoutMillis;

    /**
     * Shared step counter for selectField; it starts at 1 and is rewritten modulo 128.
     */
    public static int state = 1;

    public static int counterE = 0;
    public static int counterF = 0;
    public static int counterG;

    public EncodedSettings(@NotNull List<String> items, boolean enabled, @NotNull String name, long timeoutMillis) {
        this.items = items;
        this.enabled = enabled;
        this.name = name;
        this.timeoutMillis = timeoutMillis;
    }

    // Refreshes the cached total memory only on every 6826473rd call.
    public static int getCachedTotalMemory() {
        // counterE starts at 0, so the very first call refreshes; later calls return counterF
        // until the counter reaches the next multiple of 6826473.
        int local_counter = counterE++;
        if (local_counter %  6826473 != 0) {
            return counterF;
        }
        long totalMemory = Runtime.getRuntime().totalMemory();
        // The cast keeps only the low 32 bits of the byte count, so totals above Integer.MAX_VALUE
        // come back wrapped.
        int intValue = (int)totalMemory;
        counterF = intValue;
        return intValue;
    }

    // Returns either the items or the name of objArr[0], chosen by a predicate over the seeds.
    public static Object selectField(int seedA, int seedB, int seedC, int seedD, Object[] objArr, int seedE, int seedF) {
        int notF = ~seedF;
        int notC = ~seedC;
        // The mask reduces to (seedD & seedF) | (seedC & ~seedD) | (~seedF & ~seedD). partial is
        // ~seedF | seedD, and combined is ~seedC | partial.
        int mask = ~(~seedD | notF) | ~(notC | seedD) | ~(seedF | seedD);
        int partial = notF | seedD;
        int combined = notC | partial;
        int mixed = Arith.Ops.mix(seedB, 1789173782, -1542968645 * seedE + (seedF + seedD + seedA));
        Object result;
        if (Selector.select(mixed, 484573184,
                seedB * -1428764534 + (seedE * 1059663509 + (seedA * -930070801
                + (combined * 607 + (partial * -1214 + (mask * 607 + (seedD * -930070194 + (seedF * -930071408 + 1959937684))))))),
                411172864,
                289275904 * mixed + (148897792 * seedB + (1802502144 * seedE + (-1555038208 * seedA + (1186558865 * combined
                + (1921849566 * partial + (mask * 1186558865 + (-368479342 * seedD + (1553370224 * seedF + 752877568))))))))) != 1) {
            // objArr[0] must hold an EncodedSettings, or the cast throws ClassCastException.
            EncodedSettings settings = (EncodedSettings) objArr[0];
            int next = (state + 17) % 128;
            counterG = next;
            result = settings.items;
            // (a ^ b) + ((a & b) << 1) equals a + b, so state becomes (next + 69) % 128; from
            // state 1, next is 18 and state becomes 87.
            state = ((next ^ 0x45) + ((next & 0x45) << 1)) % 128;
        } else {
            EncodedSettings settings = (EncodedSettings) objArr[0];
            int current = counterG;
            // ((c | 1) << 1) - (c ^ 1) equals c + 1, so this branch sets state to (counterG + 1) %
            // 128; for example, 87 becomes 88.
            int next = ((current | 1) << 1) - (current ^ 1);
            state = next % 128;
            int parity = next % 2;
            result = settings.name;
            if (parity == 0) {
                throw null;
            }
        }
        return result;
    }
}
