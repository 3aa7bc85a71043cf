// Stand-in for a Play services measurement flag holder under the app's minified name (no served
// artifact has it): b.a.a is the flag object, a n2_2.
package com.google.android.gms.internal.measurement;

public final class m2_2 {
    public static final m2_2 b = new m2_2();
    public final Holder a = new Holder(new n2_2());

    public static final class Holder {
        public final Object a;

        Holder(Object a) {
            this.a = a;
        }
    }
}
