package com.zalmeza.android.fpjs_pro_internal

/**
 * Bundles the device information providers built by [ProviderFactory.createInfoProvider].
 */
class FingerprintCollector(
    @JvmField val cpuInfo: CpuInfoCollector,
    @JvmField val memoryInfo: MemoryInfoProvider,
    @JvmField val sensorInfo: SensorInfoProvider,
    @JvmField val inputInfo: InputDeviceInfoProvider,
    @JvmField val displayInfo: DisplayInfo,
    @JvmField val basicInfo: BasicInfoProvider,
    @JvmField val activityInfo: ActivityManagerInfoProvider,
    @JvmField val defaultInfo: DefaultInfoProvider
)
