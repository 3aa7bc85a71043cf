package com.ixrevan.sns.internal.util.camera

import android.content.Context

/**
 * Class for checking status of Virtual Camera for Xposed.
 */
public class XposedVirtualCameraChecker(
    private val context: Context,
) {

    /**
     * The trace set is shared, so buildReport shows whatever the latest monitorCamera run
     * collected.
     */
    private val traceCollector = CameraTraceCollector(context)

    /**
     * Configuration of files that we check in Xposed virtual camera
     */
    private val controlFiles = listOf(
        ControlFile(key = "virtualMp4", path = "virtual.mp4"),
        ControlFile(key = "1000Bmp", path = "1000.bmp"),
        ControlFile(key = "noToastJpg", path = "no_toast.jpg"),
        ControlFile(key = "forceShowJpg", path = "force_show.jpg"),
        ControlFile(key = "privateDirJpg", path = "private_dir.jpg"),
        ControlFile(key = "disableJpg", path = "disable.jpg"),
        ControlFile(key = "noSilentJpg", path = "no-silent.jpg"),
    )

    /**
     * Generates report about Xposed virtual camera files and collected camera traces
     */
    public fun buildReport(): XposedVirtualCameraCheckReport {
        // Internal entries come first in the report's files list.
        val internalStatuses = checkDirectory(XposedVirtualCameraDirectory.INTERNAL)
        val externalStatuses = checkDirectory(XposedVirtualCameraDirectory.EXTERNAL)
        return XposedVirtualCameraCheckReport(internalStatuses + externalStatuses, traceCollector.traces)
    }

    /**
     * Opens a camera to catch traces of calling Camera 2 API, then invokes [runnable]
     */
    public fun monitorCamera(runnable: () -> Unit) {
        // runnable runs either at once on the caller's thread when opening fails, or later on the
        // main thread.
        traceCollector.openCamera(runnable)
    }

    private fun checkDirectory(directory: XposedVirtualCameraDirectory): List<XposedVirtualCameraCheckReport.ControlFile> {
        // A failure for one directory drops all of its entries, rather than reporting them as
        // false.
        return runCatching {
            val contextDirectory = directory.getDirectory(context)
            controlFiles.map { spec ->
                val exists = contextDirectory?.resolve(spec.path)?.exists() == true
                XposedVirtualCameraCheckReport.ControlFile(spec.key, directory, exists)
            }
        }.getOrDefault(emptyList())
    }

    /**
     * Configuration of a Xposed virtual camera file.
     */
    private data class ControlFile(
        val key: String,
        val path: String,
    )
}
