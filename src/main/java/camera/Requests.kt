package camera

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.CaptureConfig

/**
 * Builds capture requests.
 */
object Requests {
    /**
     * A request from the config's template with [options] set on it; it has no target surface.
     */
    fun build(config: CaptureConfig, device: CameraDevice, options: Map<CaptureRequest.Key<*>, Any>): CaptureRequest? {
        val builder = device.createCaptureRequest(config.templateType)
        for ((key, value) in options) {
            @Suppress("UNCHECKED_CAST")
            builder.set(key as CaptureRequest.Key<Any>, value)
        }
        return builder.build()
    }
}
