package com.zalmeza.android.fpjs_pro_internal;

import java.util.Iterator;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class SentryErrorReporter  implements ErrorReporter {

    public SentryErrorReporter() {}

    @Override
    public final void logError(@NotNull Object caller, @Nullable String kind) {
        Iterator iterator = StringsKt.P(P5.i_2.k(caller.getClass().getCanonicalName(), ": ", kind), new char[]{}, 6)
                .iterator();
        while (iterator.hasNext()) {
            io.sentry.android.core.b0_2.d("ZalmeZa", (String) iterator.next());
        }
    }

    @Override
    public final void logJson(@NotNull JSONObject json) {
        try {
            json.toString(2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public SentryErrorReporter(int i) {}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
