package com.zalmeza.android.fpjs_pro_internal

/**
 * Client settings that steer signal collection; [SettingsParser] reads them from the downloaded
 * settings, taking each missing field from a default instance.
 */
class Callback(
    @JvmField val allowSdk: Boolean,
    @JvmField val staleThresholdMs: Long,
    @JvmField val propBudget: Int,
    @JvmField val entropyTileDim: Int,
    @JvmField val credentialsScanEnabled: Boolean,
    @JvmField val gapMs: Long,
    @JvmField val softBatteryMs: Int,
    @JvmField val mediaDevicesCap: Int,
    @JvmField val gpsCollectOnWarmup: Boolean,
    @JvmField val networkInfoEnabled: Boolean,
    @JvmField val detectionTimeoutMs: Long,
    @JvmField val maxDetectors: Int,
    @JvmField val ringIntervalEnabled: Boolean,
    @JvmField val ringContinuousMode: Boolean,
)
