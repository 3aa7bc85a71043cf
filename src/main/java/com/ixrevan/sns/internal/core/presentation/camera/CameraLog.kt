package com.ixrevan.sns.internal.core.presentation.camera

import com.ixrevan.sns.internal.log.SnsLoggers

/** Debug line of the camera code. */
fun logDebug(tag: String, message: String) = SnsLoggers.d(tag, message)

/** Error line of the camera code. */
fun logError(tag: String, message: String, throwable: Throwable? = null) = SnsLoggers.e(tag, message, throwable)
