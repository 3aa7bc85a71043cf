package com.zoho.livechat.android.utils

object ImageUtils {

    /**
     * fileName with time put before its extension, so that files of the same name differ.
     */
    @JvmStatic
    fun getFileName(fileName: String, time: Long): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) "${fileName.substring(0, dot)}_$time${fileName.substring(dot)}" else "${fileName}_$time"
    }
}
