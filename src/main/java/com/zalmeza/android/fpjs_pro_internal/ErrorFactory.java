/*
 * Builds a non-null Error from a message, optional details and a stack trace string.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorFactory {

    @NotNull
    com.zalmeza.android.fpjs_pro.Error createError(@NotNull String message, @Nullable String details, @NotNull String stackTrace);
}
