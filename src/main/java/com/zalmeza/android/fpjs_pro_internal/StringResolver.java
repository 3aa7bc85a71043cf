/*
 * Declares one method that turns a non-null string into a non-null ReflectionStringHelper.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface StringResolver {
    @NotNull
    ReflectionStringHelper resolve(@NotNull String reflectionString);
}
