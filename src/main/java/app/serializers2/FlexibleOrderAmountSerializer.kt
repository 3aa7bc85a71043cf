package app.serializers2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Accepts an amount sent as either a JSON number or a string, and always yields text.
 */
object FlexibleOrderAmountSerializer : KSerializer<String?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleOrderAmount", PrimitiveKind.STRING)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): String? {
        return when (decoder) {
            // Formats other than JSON must carry the amount as a string.
            !is JsonDecoder -> decoder.decodeString()
            else -> {
                // A number 12.50 and a string "12.50" both yield 12.50. JSON null has no content,
                // so it yields null.
                val element = decoder.decodeJsonElement()
                // If it's a quoted JSON string, `contentOrNull` gives inner content once.
                when (element) {
                    is JsonPrimitive -> element.contentOrNull
                    else -> {
                        // Fallback. Or it's JSON array/object, that is weird, stringify and strip quotes
                        element.toString().trim('"')
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: String?) {
        // Null is written as JSON null, so the output is only ever a string or null, never a
        // number.
        when (value) {
            null -> encoder.encodeNull()
            else -> encoder.encodeString(value)
        }
    }
}
