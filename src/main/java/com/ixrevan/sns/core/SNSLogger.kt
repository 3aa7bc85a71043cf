package com.ixrevan.sns.core

import com.ixrevan.sns.internal.log.SnsLoggers

/**
 * The SDK's log for its features: a line with a throwable is an error, any other a debug line.
 */
object SNSLogger {
    fun log(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable == null) SnsLoggers.d(tag, message) else SnsLoggers.e(tag, message, throwable)
    }
}
