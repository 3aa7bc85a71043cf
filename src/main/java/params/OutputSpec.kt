package params

import android.hardware.camera2.params.OutputConfiguration

/**
 * One output of a capture session, as the framework configures it.
 */
class OutputSpec(val compat: OutputConfiguration)
