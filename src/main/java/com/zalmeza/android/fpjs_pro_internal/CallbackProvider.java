/*
 * Supplies a non-null Callback each time getCallback is called.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface CallbackProvider {
    @NotNull
    Callback getCallback();
}
