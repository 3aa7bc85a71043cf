package com.ixrevan.sns.internal.log.cacher

/**
 * Holds analytics events until send hands them on.
 */
class LogCacher(private val sink: suspend (List<Any?>) -> Unit) {
    suspend fun send(events: List<Any?>) = sink(events)
}
