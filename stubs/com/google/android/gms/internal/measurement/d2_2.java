// Stand-in for a Play services measurement flag under the app's minified name (no served artifact
// has it), reached through c2_2.b.a.a. It is not overridden here, so a() reads 0.
package com.google.android.gms.internal.measurement;

public final class d2_2 {
    public long a() {
        return 0L;
    }
}
