package camera

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionConfig
import com.google.common.util.concurrent.ListenableFuture
import params.ApprovalState
import params.OutputSpec
import java.util.concurrent.Executor

/**
 * A camera capture session being opened: its lock and state, the surfaces it outputs to and the
 * opener that creates the framework session. The states keep the order callers switch on.
 */
interface CaptureSession {
    val lock: Any
    var state: State
    val configuredSurfaces: MutableMap<DeferrableSurface, Surface>
    val surfaces: List<DeferrableSurface>
    val stateCallback: SessionBase.StateCallback
    val groupOutputsEnabled: Boolean
    val outputValues: Map<DeferrableSurface, Long>
    val opener: Opener
    val requestOptions: Map<CaptureRequest.Key<*>, Any>

    fun createOutput(config: SessionConfig.OutputConfig, surfaces: Map<DeferrableSurface, Surface>, physicalCameraId: String?): OutputSpec

    enum class State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    /**
     * Opens the framework session on its executor and reports to [callback].
     */
    interface Opener {
        var callback: StateCallbacks?
        val executor: Executor

        fun openCaptureSession(device: CameraDevice, configuration: ApprovalState, surfaces: List<DeferrableSurface>): ListenableFuture<Any?>
    }

    companion object {
        /** The output configs by surface group id. */
        fun collectOutputs(configs: List<SessionConfig.OutputConfig>): Map<Int, List<SessionConfig.OutputConfig>> =
            configs.groupBy { it.surfaceGroupId }

        /** One output per config in its surface group, over the config's configured surface. */
        fun mapOutputs(
            groups: Map<Int, List<SessionConfig.OutputConfig>>,
            surfaces: Map<DeferrableSurface, Surface>,
        ): Map<SessionConfig.OutputConfig, OutputSpec?> =
            groups.values.flatten().associateWith { config ->
                surfaces[config.surface]?.let { OutputSpec(OutputConfiguration(config.surfaceGroupId, it)) }
            }

        /** The outputs that exist, in order. */
        fun unpackOutputs(outputs: List<OutputSpec?>): List<OutputSpec> = outputs.filterNotNull()
    }
}
