// Stand-in for a Play services measurement flag group under the app's minified name (no served
// artifact has it): b.get() gives the group, each method one flag's value. No flag is overridden
// here, so every flag reads 0.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class Z1_2 {
    private static final Z1_2 FLAGS = new Z1_2();
    public static final Supplier<Z1_2> b = () -> FLAGS;

    public long q() {
        return 0L;
    }

    public long l() {
        return 0L;
    }

    public long K() {
        return 0L;
    }

    public long u() {
        return 0L;
    }

    public long r() {
        return 0L;
    }

    public long X() {
        return 0L;
    }
}
