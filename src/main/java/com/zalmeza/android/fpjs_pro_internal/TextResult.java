/*
 * ValueProvider that holds one non-null string fixed at construction and returns it unchanged from
 * get.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class TextResult extends ValueProvider {
    @NotNull
    public final String text;

    public TextResult(@NotNull String text) {
        this.text = text;
    }

    @Override
    public final Object get() {
        return this.text;
    }
}
