/*
 * Sensor listener that counts down readyLatch on each onSensorChanged call. It appends the first
 * three values of each non-null event to sampleBuffer as a list of floats. The listener never
 * assigns readyLatch or sampleBuffer itself, so both must be set before it receives events.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class SensorSampler implements SensorEventListener {
    public static int accuracyState;
    public static int sensorState = 1;
    public CountDownLatch readyLatch;
    public LinkedList<List<Float>> sampleBuffer;

    @Override
    public final void onAccuracyChanged(@Nullable Sensor sensor, int i) {
        int i2 = sensorState;
        accuracyState = ((i2 & 0x55) + (i2 | 0x55)) % 128;
    }

    @Override
    public final void onSensorChanged(@Nullable SensorEvent sensorEvent) {
        int i = sensorState;
        accuracyState = ((i ^ 1) + ((i & 1) << 1)) % 128;
        // Counted down before the null check, so even a null event releases a thread waiting on
        // the latch.
        readyLatch.countDown();
        float[] values;
        if (sensorEvent != null) {
            int i2 = sensorState;
            int mixed = ((i2 | 0x65) << 1) - (i2 ^ 0x65);
            accuracyState = mixed % 128;
            if (mixed % 2 != 0) {
                values = sensorEvent.values;
                int trap = 55 / 0;
            } else {
                values = sensorEvent.values;
            }
        } else {
            values = null;
        }
        if (values == null) {
            int state = accuracyState;
            int i3 = state + 107;
            sensorState = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            int i4 = ((state | 0x59) << 1) - (state ^ 0x59);
            sensorState = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return;
        }
        // Reads indexes 0 to 2, so events must carry at least three values; samples keep their
        // arrival order.
        List<Float> m = CollectionsKt.listOf(new Float[]{values[0], values[1], values[2]});
        sampleBuffer.add(m);
        accuracyState = (sensorState + 107) % 128;
    }
}
