package com.ixrevan.sns.internal.nfc

import com.ixrevan.sns.internal.log.SnsLoggers

/**
 * Log of the NFC chip reading; failures are errors, other lines debug.
 */
object NfcLogger {
    fun log(tag: String, message: String, throwable: Throwable?) {
        if (throwable == null) SnsLoggers.d(tag, message) else SnsLoggers.e(tag, message, throwable)
    }
}
