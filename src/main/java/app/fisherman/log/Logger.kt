package app.fisherman.log

import android.util.Log
import com.ixrevan.fisherman.impl.log.LogLevel
import fisherman.LogLevelHolder

/**
 * Fisherman's log, under the tag "Fisherman/<tag>". Lines below the process-wide level that create
 * sets (LogLevelHolder) are dropped.
 */
class Logger(private val tag: String) {

    fun info(message: String) = log(LogLevel.INFO, message, null)

    /** Builds the message only when verbose lines are kept. */
    fun logLazy(message: () -> String) {
        if (LogLevelHolder.logLevel.priority <= LogLevel.VERBOSE.priority) {
            log(LogLevel.VERBOSE, message(), null)
        }
    }

    fun log(level: LogLevel, message: String, throwable: Throwable?) {
        if (level.priority < LogLevelHolder.logLevel.priority) return
        val text = if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable)
        // The levels VERBOSE..ERROR (0..4) line up with Log.VERBOSE..Log.ERROR (2..6).
        Log.println(level.priority + Log.VERBOSE, "Fisherman/$tag", text)
    }
}
