package com.ixrevan.sns.internal.util.camera

/**
 * Report about virtual camera control files
 */
public data class XposedVirtualCameraCheckReport(
    val files: List<ControlFile>,
    val traces: Set<String>,
) {

    /**
     * Result of checking a control file
     */
    public data class ControlFile(
        val fileKey: String,
        val directory: XposedVirtualCameraDirectory,
        val exists: Boolean,
    ) {

        /**
         * Converts status to a pair of key-value
         */
        fun toPair(): Pair<String, String> {
            val directoryName = when (directory) {
                XposedVirtualCameraDirectory.INTERNAL -> "internal"
                XposedVirtualCameraDirectory.EXTERNAL -> "external"
            }
            // Example: EXTERNAL with key virtualMp4 gives
            // xposed_virtual_camera_external_virtualMp4 to "true".
            return "xposed_virtual_camera_${directoryName}_$fileKey" to exists.toString()
        }
    }

    /**
     * Converts report to Map<String, String>
     */
    public fun toMap(): Map<String, String> {
        // Traces become one comma-separated value, empty when none were collected. If two files
        // give the same key, the later pair wins.
        return files.associate(ControlFile::toPair) +
                ("xposed_traces" to traces.joinToString(", "))
    }
}
