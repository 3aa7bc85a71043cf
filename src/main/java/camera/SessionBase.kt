package camera

import android.hardware.camera2.CameraCaptureSession

/**
 * A capture session's lifecycle as its callbacks see it.
 */
interface SessionBase {
    open class StateCallback {
        open fun onConfigured(session: CameraCaptureSession) {}

        open fun onConfigureFailed(session: CameraCaptureSession) {}
    }
}
