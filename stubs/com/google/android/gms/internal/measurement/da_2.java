// Stand-in for a Play services measurement exception under the app's minified name (no served
// artifact has it): thrown when a URI can't name a local file.
package com.google.android.gms.internal.measurement;

public class da_2 extends Exception {
    public da_2(String message) {
        super(message);
    }
}
