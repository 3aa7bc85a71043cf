package camera

import android.hardware.camera2.CameraCaptureSession

/**
 * The framework callback of a session being opened; it reports to the opener's callback.
 */
class OpenerStateCallback(private val opener: CaptureSession.Opener) : CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        opener.callback?.onConfigured(session)
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        opener.callback?.onConfigureFailed(session)
    }
}
