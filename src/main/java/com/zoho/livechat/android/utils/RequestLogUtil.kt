package com.zoho.livechat.android.utils

/**
 * The library's own log lines of this run, which the visitor can send to the operator who asks
 * for them.
 */
object RequestLogUtil {
    /** The lines the library logged (tag "Mobilisten"), oldest first; empty when they can't be read. */
    @JvmStatic
    fun requestlogstring(): ArrayList<String> = runCatching {
        val process = ProcessBuilder("logcat", "-d", "-s", "Mobilisten").redirectErrorStream(true).start()
        process.inputStream.bufferedReader().useLines { lines -> ArrayList(lines.filter { it.isNotBlank() }.toList()) }
    }.getOrElse { ArrayList() }
}
