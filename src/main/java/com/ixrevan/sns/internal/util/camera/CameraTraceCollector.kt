/*
 * Opens one camera through the Camera2 manager only to record the call stacks seen while its open
 * callback runs, then hands control back to the caller. openCamera clears the shared trace set,
 * starts a dedicated handler thread and registers a state callback on it. When the device opens,
 * collectTraces adds formatted stacks to traces before the camera is closed. Every outcome quits
 * the thread and runs the caller's runnable, so traces should be read only after that runnable has
 * run.
 */
package com.ixrevan.sns.internal.util.camera

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.ixrevan.sns.internal.core.presentation.camera.logDebug
import com.ixrevan.sns.internal.core.presentation.camera.logError
import com.ixrevan.sns.internal.log.SnsLoggers
import java.util.Collections

class CameraTraceCollector(val context: Context) {

    companion object {
        private const val TAG = "CameraTrace"
    }

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * Synchronized because collectTraces writes it on the handler thread while other code may read
     * it; identical formatted stacks are stored only once.
     */
    val traces: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Each callback closes the device, quits the thread the callbacks arrive on, and posts the
     * caller's runnable to the main looper instead of running it on that thread.
     */
    private inner class CameraStateCallback(
        private val thread: HandlerThread,
        private val handler: Handler,
        private val callback: () -> Unit,
    ) : CameraDevice.StateCallback() {

        override fun onOpened(camera: CameraDevice) {
            // Runs before close so the captured stacks are those of the open callback itself.
            collectTraces()
            camera.close()
            thread.quitSafely()

            handler.post { callback() }
        }

        override fun onDisconnected(camera: CameraDevice) {
            logDebug(TAG, "Camera disconnected")
            camera.close()
            thread.quitSafely()
            handler.post { callback() }
        }

        override fun onError(camera: CameraDevice, error: Int) {
            logError(TAG, "Camera error ${error}")
            camera.close()
            thread.quitSafely()
            handler.post { callback() }
        }
    }

    public fun openCamera(runnable: () -> Unit) {
        val mainHandler = Handler(Looper.getMainLooper())
        // A new thread is made per call, and every exit path below quits it.
        val thread = HandlerThread("cam-monitor-thread").apply { start() }
        val threadHandler = Handler(thread.looper)

        val cameraId = try {
            // Takes the last listed id; an empty list gives null, which is handled below.
            cameraManager.cameraIdList.lastOrNull()
        } catch (e: Throwable) {
            // In this early failure, and in the ones below, the runnable runs synchronously on the
            // calling thread rather than through the main handler.
            logError(TAG, "Error ${e.message}", e)
            thread.quitSafely()
            runnable()
            return
        }

        logDebug(TAG, "Checking camera $cameraId")

        // Cleared so traces hold only the results of this attempt.
        traces.clear()

        val callback = CameraStateCallback(
            thread = thread,
            handler = mainHandler,
            callback = runnable
        )

        try {
            if (cameraId == null) {
                logError(TAG, "Camera ID is null")
                thread.quitSafely()
                runnable()
            } else {
                // Returns at once; the outcome arrives later through the callback on
                // threadHandler.
                cameraManager.openCamera(cameraId, callback, threadHandler)
            }
        } catch (e: SecurityException) {
            // Thrown when the camera permission is not granted.
            logError(TAG, "Missing permission", e)
            thread.quitSafely()
            runnable()
        } catch (e: Throwable) {
            logError(TAG, "Error ${e.message}", e)
            thread.quitSafely()
            runnable()
        }
    }

    private fun collectTraces() {
        try {
            logDebug(TAG, "Collecting")
            // Three readings of the same stack are gathered; if two format identically, the set
            // keeps a single entry.
            traces += formatStackTrace(Throwable().stackTrace)
            traces += formatStackTrace(Thread.currentThread().stackTrace)

            // Reads the current thread's stack through the hidden VMStack API
            Throwable().fillInStackTrace()
            val vmStackClass = Class.forName("dalvik.system.VMStack")
            val getThreadStackTraceMethod = vmStackClass.getMethod(
                "getThreadStackTrace",
                Thread::class.java,
            )
            val trace = getThreadStackTraceMethod.invoke(null, Thread.currentThread()) as Array<StackTraceElement>

            traces += formatStackTrace(trace)
        } catch (e: Throwable) {
            // A failure here, for example in the reflective lookup, is logged, and traces already
            // added are kept.
            logError(TAG, "Error while collecting ${e.message}", e)
        }

        SnsLoggers.d(TAG, "Collected $traces")
    }

    private fun formatStackTrace(elements: Array<StackTraceElement>): String {
        // Keeps the frames from the last com.ixrevan frame outward. Example: with 10 frames and the
        // last match at index 6, frames 6 to 9 are kept. With no match, the whole stack is kept.
        val startIndex = elements.indexOfLast { it.className.contains("com.ixrevan") }.takeIf { it >= 0 } ?: 0

        return elements
            .copyOfRange(startIndex, elements.size)
            .joinToString("\n")
    }
}
