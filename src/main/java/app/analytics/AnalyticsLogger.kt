package app.analytics

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryAttribute
import io.sentry.SentryAttributes
import io.sentry.SentryLevel
import io.sentry.SentryLogLevel
import io.sentry.logger.SentryLogParameters
import io.sentry.metrics.SentryMetricsParameters
import io.sentry.protocol.Feedback

/**
 * Records [event] as a Sentry metric named by [AnalyticsEvent.eventName], with the
 * sanitized [tags] as string attributes. Failures are swallowed.
 */
fun recordMetric(event: AnalyticsEvent, tags: Map<String, String>) {
    // When Sentry is not enabled this returns before any sanitizing.
    if (!Sentry.isEnabled()) return
    try {
        val cleanTags = sanitizeFields(tags)
        // This is null when no tag survives sanitizing, so the metric is then recorded through the
        // call with no attributes.
        val tagAttrs  = cleanTags.takeIf { it.isNotEmpty() }?.map { (k, v) ->
            SentryAttribute.stringAttribute(k, v)
        }?.toTypedArray()?.let {
            SentryAttributes.of(*it)
        }
        val opts = tagAttrs?.let {
            SentryMetricsParameters.create(it)
        }
        if (opts != null) {
            Sentry.metrics().count(event.eventName, 1.0, null, opts)
        } else {
            Sentry.metrics().count(event.eventName)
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
    logWithLevel(SentryLogLevel.INFO, message, fields)

/** Info-level log without fields. */
fun logInfo(message: String) =
    logInfo(message, emptyMap())

/** Warning-level log with sanitized fields. */
fun logWarn(message: String, fields: Map<String, String>) =
    logWithLevel(SentryLogLevel.WARN, message, fields)

// ---------------------------------------------------------------------------
// Breadcrumbs
// ---------------------------------------------------------------------------

/**
 * Adds an info-level breadcrumb with the given [category] and [message]; the
 * sanitized fields are attached as breadcrumb data.
 */
fun addBreadcrumb(category: String, message: String) =
    addBreadcrumb(category, message, emptyMap())

fun addBreadcrumb(category: String, message: String, fields: Map<String, String>) {
    if (!Sentry.isEnabled()) return
    try {
        val breadcrumb = Breadcrumb().apply {
            this.category = category
            this.message     = message
            this.level     = SentryLevel.INFO
            sanitizeFields(fields).forEach { (k, v) -> setData(k, v) }
        }
        Sentry.addBreadcrumb(breadcrumb)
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
    if (!Sentry.isEnabled()) return
    try {
        val feedback = Feedback(taggedTitle).apply {
            userMessage?.let { this.name = it }
        }
        Sentry.captureFeedback(feedback)
    } catch (_: Throwable) {

    }
}

// ---------------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------------

fun logWithLevel(level: SentryLogLevel, message: String, fields: Map<String, String>) {
    // Without fields, INFO, WARN and ERROR use their own calls and any other level passes the
    // level explicitly.
    if (!Sentry.isEnabled()) return
    try {
        val cleanFields = sanitizeFields(fields)
        if (cleanFields.isEmpty()) {
            when (level) {
                SentryLogLevel.INFO  -> Sentry.logger().info(message)
                SentryLogLevel.WARN  -> Sentry.logger().warn(message)
                SentryLogLevel.ERROR -> Sentry.logger().error(message)
                else -> Sentry.logger().log(level, message)
            }
        } else {
            // Every attribute is sent with the STRING type.
            val attributes = cleanFields.map { (k, v) -> SentryAttribute.stringAttribute(k, v) }
                .toTypedArray()
                .let { SentryAttributes.of(*it) }
            val opts = SentryLogParameters.create(attributes)
            Sentry.logger().log(level, opts, message)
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
