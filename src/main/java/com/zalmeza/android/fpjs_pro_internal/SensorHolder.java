/*
 * Keeps a nullable SensorManager and the Callback fixed at construction. It also holds a mutable
 * pendingCallback that starts null and can be set later.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.SensorManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SensorHolder {

    @Nullable
    public final SensorManager sensorManager;

    @NotNull
    public final Callback callback;

    @Nullable
    public Callback pendingCallback;

    public SensorHolder(@Nullable SensorManager sensorManager, @NotNull Callback callback) {
        this.sensorManager = sensorManager;
        this.callback = callback;
    }
}
