/*
 * Reads a hold amount as text whatever JSON type carries it, so callers get the characters the
 * source sent rather than a reformatted number. Null, objects, arrays and blank strings all become
 * null. serialize writes the string back quoted, or writes null.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

object FlexibleHoldAmountStringSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "FlexibleHoldAmountString",
            PrimitiveKind.STRING
        )

    override fun deserialize(decoder: Decoder): String? {
        val jsonDecoder = decoder as? JsonDecoder

        if (jsonDecoder == null) {
            // Outside JSON, a failed or blank decodeString becomes null instead of raising an
            // error.
            return runCatching { decoder.decodeString() }
                .getOrNull()
                ?.takeIf { it.isNotBlank() }
        }

        val element = jsonDecoder.decodeJsonElement()

        if (element == JsonNull) return null

        if (element !is JsonPrimitive) return null

        return when {
            element.isString -> element.content.takeIf { it.isNotBlank() }
            // An unquoted number keeps its text as written, so 12.50 stays "12.50" rather than
            // becoming 12.5. An unquoted true reaches the boolean case and becomes "true".
            element.content.toDoubleOrNull() != null -> element.content
            element.longOrNull != null -> element.longOrNull.toString()
            element.booleanOrNull != null -> element.booleanOrNull.toString()
            else -> element.content.takeIf { it.isNotBlank() }
        }
    }

    override fun serialize(encoder: Encoder, value: String?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeString(value)
        }
    }
}
