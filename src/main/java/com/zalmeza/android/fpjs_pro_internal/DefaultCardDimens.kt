package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Build
import android.os.SystemClock
import com.zalmeza.android.fpjs_pro.Configuration

/**
 * A fingerprint client for one [Configuration]. Its API is built on first use by [apiFactory]
 * ([EndpointFingerprintApi] by default); [apiResult] keeps that API, or what building it threw
 * ([ProResultLambda]), for every later request ([RequestLambda]).
 */
internal class DefaultCardDimens(
    private val context: Context,
    configuration: Configuration,
    @JvmField val apiFactory: () -> FingerprintApi = { EndpointFingerprintApi(configuration, DevicePayload(context)) },
) {
    val apiResult: Outcome<FingerprintApi, Throwable> by lazy(ProResultLambda(this))

    /**
     * The device signals sent with a request: this device's [DeviceInfo], serialized
     * ([SignalSerializer]) and framed by the library's cipher ([ConfigHolder.getState]). When
     * serializing fails (the signal keys are hidden strings), the frame carries no signals.
     */
    class DevicePayload(private val context: Context) : () -> ByteArray {
        override fun invoke(): ByteArray {
            val packageInfo = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
            val info = DeviceInfo(
                model = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                sdkVersion = Build.VERSION.SDK_INT,
                abiCount = Build.SUPPORTED_ABIS.size,
                firstInstallTime = packageInfo?.firstInstallTime,
                lastUpdateTime = packageInfo?.lastUpdateTime,
                bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                uptimeMillis = SystemClock.uptimeMillis(),
                elapsedMillis = SystemClock.elapsedRealtime(),
            )
            val signals = SignalSerializer().serialize(listOf(info)).getOr(byteArrayOf())
            return ConfigHolder.getState().encode(signals)
        }
    }
}
