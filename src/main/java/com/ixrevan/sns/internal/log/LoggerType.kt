package com.ixrevan.sns.internal.log

/**
 * Where a log line goes: the device log, or also the remote log store.
 */
enum class LoggerType {
    LOGCAT,
    KIBANA
}
