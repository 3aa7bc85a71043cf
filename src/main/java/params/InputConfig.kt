package params

import android.hardware.camera2.params.InputConfiguration

/**
 * The reprocessing input of a capture session.
 */
class InputConfig(val impl: Impl) {
    class Impl(val inputConfiguration: InputConfiguration)
}
