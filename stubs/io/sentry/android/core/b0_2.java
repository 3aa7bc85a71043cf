/*
 * Adapter under the minified name of the Sentry Android build's logging helper that the live chat's
 * open step calls (b0_2.e(tag, message)) and the Face ID step d(tag, message); it hands the line to the library's SentryLogcatAdapter.
 */
package io.sentry.android.core;

public final class b0_2 {
    private b0_2() {
    }

    public static void e(String tag, String message) {
        SentryLogcatAdapter.e(tag, message);
    }

    public static void d(String tag, String message) {
        SentryLogcatAdapter.d(tag, message);
    }
}
