/*
 * Pairs an integer-or-Throwable Result2 with a non-null error message.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ErrorResult {
    @NotNull
    Result2<Integer, Throwable> getResult();

    @NotNull
    String getErrorMessage();
}
