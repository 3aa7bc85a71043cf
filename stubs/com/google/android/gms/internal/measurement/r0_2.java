// Stand-in for a Play services measurement hashing helper under the app's minified name (no
// served artifact has it): h(value) is the hash of an int, the int itself as Integer.hashCode
// gives it.
package com.google.android.gms.internal.measurement;

public final class r0_2 {
    private r0_2() {
    }

    public static int h(int value) {
        return Integer.hashCode(value);
    }
}
