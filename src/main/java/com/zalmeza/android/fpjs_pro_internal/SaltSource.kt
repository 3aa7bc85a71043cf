package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import android.hardware.SensorManager
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Reads samples from the sensors of [sensorManager], as [SensorReadTask] and [SensorFilterTask]
 * ask, each with its own part of [settings].
 */
internal class SaltSource(
    @JvmField val sensorManager: SensorManager?,
    @JvmField val settings: Settings,
) {
    /** Whether each task reads, and its sampling period (microseconds), duration (ms) and sample count. */
    class Settings(
        @JvmField val readEnabled: Boolean,
        @JvmField val readSamplingPeriod: Int,
        @JvmField val readDuration: Long,
        @JvmField val readSampleCount: Int,
        @JvmField val filterEnabled: Boolean,
        @JvmField val filterSamplingPeriod: Int,
        @JvmField val filterDuration: Long,
        @JvmField val filterSampleCount: Int,
    )

    companion object {
        /**
         * Listens to [sensor] at [samplingPeriod] until [sampleCount] events arrived or [duration]
         * ms passed, and returns the first three values of each event. Without a sensor or a
         * sensor manager the list is empty.
         */
        @JvmStatic
        fun readSensor(owner: SaltSource, sensor: Sensor?, samplingPeriod: Int, duration: Long, sampleCount: Int): List<Any?> {
            val manager = owner.sensorManager
            if (sensor == null || manager == null) {
                return emptyList()
            }
            val sampler = SensorSampler()
            sampler.readyLatch = CountDownLatch(sampleCount)
            sampler.sampleBuffer = LinkedList()
            manager.registerListener(sampler, sensor, samplingPeriod)
            try {
                sampler.readyLatch.await(duration, TimeUnit.MILLISECONDS)
            } finally {
                manager.unregisterListener(sampler)
            }
            return sampler.sampleBuffer.toList().take(sampleCount)
        }
    }
}
