package com.ixrevan.log.logger

/**
 * A log that writes lines under a tag.
 */
interface Logger {
    fun d(tag: String, message: String)

    fun e(tag: String, message: String, throwable: Throwable? = null)
}
