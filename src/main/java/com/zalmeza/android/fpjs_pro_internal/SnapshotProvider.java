/*
 * Interface for anything that can supply a non-null DeviceProbe snapshot.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface SnapshotProvider {
    @NotNull
    DeviceProbe getSnapshot();
}
