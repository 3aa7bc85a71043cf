// Stand-in for the I/O callable of Sentry's FileIOSpanManager under the app's minified name (the
// library keeps the interface package-private): a_3.call() does one file read or write.
package io.sentry.instrumentation.file;

import java.io.IOException;

public final class a_2 {
    private a_2() {
    }

    public interface a_3<T> {
        T call() throws IOException;
    }
}
