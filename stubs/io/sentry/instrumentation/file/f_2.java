// Stand-in for Sentry's instrumented FileInputStream under the app's minified name (the library
// keeps its delegate private): a is the stream that reads are passed to.
package io.sentry.instrumentation.file;

import java.io.FileInputStream;

public final class f_2 {
    public final FileInputStream a;

    public f_2(FileInputStream a) {
        this.a = a;
    }
}
