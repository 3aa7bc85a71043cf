// Adapter for Sentry's NetworkBodyParser under the app's minified name: a(bytes, contentType,
// charset, logger) parses a buffered network body with NetworkBodyParser.fromBytes, keeping all
// of the given bytes.
package io.sentry.util.network;

import io.sentry.ILogger;

public final class b_2 {
    private b_2() {
    }

    public static NetworkBody a(byte[] bytes, String contentType, String charset, ILogger logger) {
        return NetworkBodyParser.fromBytes(bytes, contentType, charset, bytes.length, logger);
    }
}
