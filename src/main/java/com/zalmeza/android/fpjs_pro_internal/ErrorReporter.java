/*
 * Contract for reporting failures: one method logs a message tied to a source object, the other
 * logs a JSONObject.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface ErrorReporter {
    void logError(@NotNull Object obj, @Nullable String message);

    void logJson(@NotNull JSONObject json);
}
