package app.text

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

internal object ValueText {
    fun toText(value: JsonElement?): String? {
        // Both null and any non-primitive value give null.
        if (value == null || value !is JsonPrimitive) return null
        // For a string, blank text becomes null. Otherwise a numeric parse is tried, falling
        // back to doubleOrNull.
        return if (value.isString) {
            value.content.trim().takeIf { it.isNotEmpty() }
        } else {
            value.content.toDoubleOrNull()?.toString() ?: value.doubleOrNull?.toString()
        }
    }
}
