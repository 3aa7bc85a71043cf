/*
 * Supplies a non-null Component each time getComponent is called.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface RecordSource {
    @NotNull
    Component getComponent();
}
