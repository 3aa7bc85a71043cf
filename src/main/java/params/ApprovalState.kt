package params

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.params.SessionConfiguration
import java.util.concurrent.Executor

/**
 * The configuration a capture session is opened with: its type, outputs, executor and callback.
 */
class ApprovalState(
    sessionType: Int,
    outputs: List<OutputSpec>,
    executor: Executor,
    callback: CameraCaptureSession.StateCallback,
) {
    val delegate = Delegate(SessionConfiguration(sessionType, outputs.map { it.compat }, executor, callback))

    class Delegate(val sessionConfiguration: SessionConfiguration)
}
