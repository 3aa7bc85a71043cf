/*
 * Builds tagged log lines and hands them all to one java.util.logging logger named "sns". The
 * top-level d and e tag each line with every LoggerType; TypedLogger tags it with only the chosen
 * ones.
 */
package com.ixrevan.sns.internal.log

import java.util.logging.Level
import com.ixrevan.log.logger.Logger

/**
 * The SDK's log. withTypes gives a log that writes to the given destinations only.
 */
object SnsLoggers {
    private val logger = java.util.logging.Logger.getLogger("sns")

    class TypedLogger(val types: List<LoggerType>) : Logger {
        override fun d(tag: String, message: String) = log(Level.FINE, types, tag, message, null)

        override fun e(tag: String, message: String, throwable: Throwable?) = log(Level.SEVERE, types, tag, message, throwable)
    }

    fun withTypes(vararg types: LoggerType): TypedLogger = TypedLogger(types.toList())

    fun forTypes(vararg types: LoggerType): Logger = withTypes(*types)

    fun of(type: LoggerType): Logger = withTypes(type)

    fun d(tag: String, message: String) = log(Level.FINE, LoggerType.entries, tag, message, null)

    fun e(tag: String, message: String, throwable: Throwable? = null) = log(Level.SEVERE, LoggerType.entries, tag, message, throwable)

    private fun log(level: Level, types: List<LoggerType>, tag: String, message: String, throwable: Throwable?) {
        // The destinations go into the text of the line, in the order given. For example,
        // d("Prooface", "start") logs "[Prooface] start (LOGCAT, KIBANA)" at FINE, and e logs at
        // SEVERE with the throwable attached.
        logger.log(level, "[$tag] $message ${types.joinToString(prefix = "(", postfix = ")")}", throwable)
    }
}
