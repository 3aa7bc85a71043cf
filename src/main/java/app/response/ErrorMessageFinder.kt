/*
 * Finds a readable error message in a parsed JSON response, however deeply nested it is.
 */
package app.response

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

// Depth-first search for the trimmed "message" of an object whose "ok" is false
fun findErrorMessage(element: JsonElement): String? {
    return when (element) {
        is JsonObject -> {
            // An "ok" that is missing or is not a boolean primitive does not mark the object as an
            // error.
            val isError = (element["ok"] as? JsonPrimitive)?.booleanOrNull == false
            val message = (element["message"] as? JsonPrimitive)?.contentOrNull?.trim()
            if (isError && !message.isNullOrBlank()) {
                message
            } else {
                // If the object carries no usable error, its values are searched in order and the
                // first nested message found wins.
                element.values.firstNotNullOfOrNull(::findErrorMessage)
            }
        }

        is JsonArray -> element.firstNotNullOfOrNull(::findErrorMessage)

        else -> null
    }
}
