package com.ixrevan.sns.internal.features.data.utils

/**
 * Helpers of file uploads.
 */
object UploadUtils {
    /** Bytes sent so far of the total. */
    fun interface ProgressListener {
        fun onProgress(bytesSent: Long, totalBytes: Long)
    }
}
