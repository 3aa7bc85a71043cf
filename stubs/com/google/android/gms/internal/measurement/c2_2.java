// Stand-in for a Play services measurement flag holder under the app's minified name (no served
// artifact has it): b.a.a is the flag object, a d2_2.
package com.google.android.gms.internal.measurement;

public final class c2_2 {
    public static final c2_2 b = new c2_2();
    public final Holder a = new Holder(new d2_2());

    public static final class Holder {
        public final Object a;

        Holder(Object a) {
            this.a = a;
        }
    }
}
