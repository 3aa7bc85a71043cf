/*
 * Pulls a minimum amount out of a JSON error body. findMinimumLimit gathers text from
 * errors.amount, through readAmountField, and from the top-level message, then tries four
 * case-insensitive regexes and returns the first captured number as a string.
 */
package app.api.errors

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Extracts the minimum amount from an API error body, looking at errors.amount and message.
// Returns null if the body is not a JSON object or no limit is found.
fun findMinimumLimit(mapper: Json, body: String): String? {
    // Malformed JSON and a root that is not an object both end in null here.
    val rootObj = runCatching { mapper.parseToJsonElement(body).jsonObject }.getOrNull() ?: return null
    val errorsObj = rootObj["errors"] as? JsonObject
    val amountField = errorsObj?.let { readAmountField(it) } ?: ""
    val messageField = rootObj["message"]?.jsonPrimitive?.contentOrNull.orEmpty()
    // Empty strings are dropped, so if neither field is present the loops never run and null is
    // returned.
    val candidates = listOf(amountField, messageField).filter { it.isNotEmpty() }
    val patterns = listOf(
        Regex("minimum limit ([0-9]+(?:\\.[0-9]+)?)", RegexOption.IGNORE_CASE),
        Regex("less than the minimum limit ([0-9]+(?:\\.[0-9]+)?)", RegexOption.IGNORE_CASE),
        Regex("min(?:imum)?\\s+(?:limit\\s+)?([0-9]+(?:\\.[0-9]+)?)", RegexOption.IGNORE_CASE),
        Regex("at least ([0-9]+(?:\\.[0-9]+)?)", RegexOption.IGNORE_CASE),
    )
    // Amount text is tried before the message. For "less than the minimum limit 10.5" the first
    // pattern already yields "10.5".
    candidates.forEach { text ->
        patterns.forEach { pattern ->
            pattern.find(text)?.groupValues?.getOrNull(1)?.let { return it }
        }
    }
    return null
}

fun readAmountField(obj: JsonObject): String? {
    val amountElement = obj["amount"] ?: return null
    return when (amountElement) {
        is JsonPrimitive -> amountElement.contentOrNull
        is JsonArray -> amountElement.firstOrNull()?.jsonPrimitive?.contentOrNull
        else -> null
    }
}
