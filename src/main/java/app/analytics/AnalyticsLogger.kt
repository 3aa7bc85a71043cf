package app.analytics

import io.sentry.A2_2
import io.sentry.F2_2
import io.sentry.H1_2
import io.sentry.J1_2
import io.sentry.K1_2
import io.sentry.L1_2

/**
 * Records [event] as a Sentry metric named by [AnalyticsEvent.eventName], with the
 * sanitized [tags] as string attributes. Failures are swallowed.
 */
fun recordMetric(event: AnalyticsEvent, tags: Map<String, String>) {
    // When H1_2.h() is false this returns before any sanitizing.
    if (!H1_2.h()) return
    try {
        val cleanTags = sanitizeFields(tags)
        // This is null when no tag survives sanitizing, so the metric is then recorded through the
        // call with no attributes.
        val tagAttrs  = cleanTags.takeIf { it.isNotEmpty() }?.map { (k, v) ->
            J1_2(k, K1_2.STRING, v)
        }?.toTypedArray()?.let {
            L1_2.a(*it)
        }
        val opts = tagAttrs?.let {
            io.sentry.metrics.i_2().also { params -> params.a = it }
        }
        if (opts != null) {
            H1_2.c().p().a(opts, event.eventName)
        } else {
            H1_2.c().p().b(event.eventName)
        }
    } catch (_: Throwable) {

    }
}

/** Records [event] with no attributes. */
fun recordMetric(event: AnalyticsEvent) = recordMetric(event, emptyMap())

/**
 * Returns the simple class name of [e], or "unknown" when [e] is null, so the
 * exception message itself is never sent.
 */
fun describeException(e: Throwable?): String =
    e?.javaClass?.simpleName ?: "unknown"

/** Info-level log with sanitized fields. */
fun logInfo(message: String, fields: Map<String, String>) =
    logWithLevel(F2_2.INFO, message, fields)

/** Info-level log without fields. */
fun logInfo(message: String) =
    logInfo(message, emptyMap())

/** Warning-level log with sanitized fields. */
fun logWarn(message: String, fields: Map<String, String>) =
    logWithLevel(F2_2.WARN, message, fields)

// ---------------------------------------------------------------------------
// Breadcrumbs
// ---------------------------------------------------------------------------

/**
 * Adds an info-level breadcrumb with the given [type] and [message]; the
 * sanitized fields are attached as breadcrumb data.
 */
fun addBreadcrumb(type: String, message: String) =
    addBreadcrumb(type, message, emptyMap())

fun addBreadcrumb(type: String, message: String, fields: Map<String, String>) {
    if (!H1_2.h()) return
    try {
        val breadcrumb = io.sentry.f_2().apply {
            this.g = type
            this.d     = message
            this.i     = A2_2.INFO
            // The value goes first and the key second.
            sanitizeFields(fields).forEach { (k, v) -> this.g(v, k) }
        }
        H1_2.c().c(breadcrumb)
    } catch (_: Throwable) {
    }
}

// ---------------------------------------------------------------------------
// User feedback
// ---------------------------------------------------------------------------

/**
 * Sends user feedback titled "Support ticket created", with the sanitized
 * [fields] appended as `[key=value, ...]`. The trimmed [message] is attached
 * when it is not empty. Failures are swallowed.
 */
fun captureSupportTicket(message: String?, fields: Map<String, String>) {
    val title    = "Support ticket created".trim().takeIf(String::isNotEmpty) ?: return
    val cleanFields = sanitizeFields(fields)
    // For example, fields {" id ":"7","x":" "} give "Support ticket created [id=7]".
    val taggedTitle = if (cleanFields.isNotEmpty()) {
        "$title [${cleanFields.entries.joinToString(", ") { (k, v) -> "$k=$v" }}]"
    } else {
        title
    }
    // A blank or null message leaves the feedback without a message.
    val userMessage = message?.trim()?.takeIf(String::isNotEmpty)
    if (!H1_2.h()) return
    try {
        val feedback = io.sentry.protocol.i_2(taggedTitle).apply {
            userMessage?.let { this.b = it }
        }
        H1_2.c().C().a(feedback)
    } catch (_: Throwable) {

    }
}

// ---------------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------------

fun logWithLevel(level: F2_2, message: String, fields: Map<String, String>) {
    // Without fields, INFO, WARN and ERROR use their own calls and any other level passes the
    // level explicitly.
    if (!H1_2.h()) return
    try {
        val cleanFields = sanitizeFields(fields)
        if (cleanFields.isEmpty()) {
            when (level) {
                F2_2.INFO  -> H1_2.c().s().d(message)
                F2_2.WARN  -> H1_2.c().s().a(message)
                F2_2.ERROR -> H1_2.c().s().b(message)
                else -> H1_2.c().s().c(level, message)
            }
        } else {
            // Every attribute is sent with the STRING type.
            val attributes = cleanFields.map { (k, v) -> J1_2(k, K1_2.STRING, v) }
                .toTypedArray()
                .let { L1_2.a(*it) }
            val opts = io.sentry.logger.i_2().also { it.a = attributes }
            H1_2.c().s().e(level, opts, message)
        }
    } catch (_: Throwable) {

    }
}

/** Trims keys and values and drops entries whose key or value is empty. */
fun sanitizeFields(fields: Map<String, String>): LinkedHashMap<String, String> {
    // Keys that match after trimming collide and the later entry wins, even if its value is blank.
    // For example, {"a":"1"," a":" "} yields an empty map, and {" a ":"1","a":" 2 "} yields {a=2}.
    return fields
        .mapKeys { (key, _) -> key.trim() }
        .mapValues { (_, value) -> value.trim() }
        .filterTo(LinkedHashMap()) { (key, value) -> key.isNotEmpty() && value.isNotEmpty() }
}
