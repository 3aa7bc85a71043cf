package options

import androidx.camera.camera2.impl.Camera2ImplConfig

/**
 * Options read from a session's implementation options: the request template and the physical
 * camera its outputs go to.
 */
object CameraOptions {
    val BASE_OPTION = Camera2ImplConfig.TEMPLATE_TYPE_OPTION
    val OUTPUT_OPTION = Camera2ImplConfig.SESSION_PHYSICAL_CAMERA_ID_OPTION
}
