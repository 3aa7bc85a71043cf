package camera

import android.hardware.camera2.CameraCaptureSession

/**
 * Passes each session state change to all of [callbacks], in order.
 */
class StateCallbacks(private val callbacks: List<SessionBase.StateCallback>) : SessionBase.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        callbacks.forEach { it.onConfigured(session) }
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        callbacks.forEach { it.onConfigureFailed(session) }
    }

    /**
     * Passes session state changes to framework callbacks.
     */
    class Adapter(private val callbacks: List<CameraCaptureSession.StateCallback>) : SessionBase.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            callbacks.forEach { it.onConfigured(session) }
        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
            callbacks.forEach { it.onConfigureFailed(session) }
        }
    }
}
