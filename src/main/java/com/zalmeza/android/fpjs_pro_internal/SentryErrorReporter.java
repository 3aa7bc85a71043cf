/*
 * Writes error reports to the Android debug log. logError prefixes the message with the caller's
 * canonical class name and logs each split piece under one tag. logJson renders the JSON with
 * two-space indentation and rethrows any failure unchecked.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.util.Log;

import java.util.Iterator;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class SentryErrorReporter  implements ErrorReporter {

    public SentryErrorReporter() {}

    @Override
    public final void logError(@NotNull Object caller, @Nullable String kind) {
        // A null kind is appended as the text null; so is the class name of a class with no
        // canonical name, such as an anonymous one.
        Iterator<String> iterator = StringsKt.split(caller.getClass().getCanonicalName() + ": " + kind, new char[]{}, false, 0)
                .iterator();
        while (iterator.hasNext()) {
            Log.d("ZalmeZa", iterator.next());
        }
    }

    @Override
    public final void logJson(@NotNull JSONObject json) {
        try {
            json.toString(2);
        } catch (Throwable thrown) {
            // JSONException is a checked exception, so sneakyThrow rethrows it without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public SentryErrorReporter(int i) {}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
