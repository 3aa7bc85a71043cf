package app.serializers

import app.core.util.ValueFormat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

object FlexibleDoubleSerializer : KSerializer<Double?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleDouble", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Double? {
        // Non-JSON formats get null without any input being read.
        val jsonDecoder = decoder as? JsonDecoder ?: return null
        val element = jsonDecoder.decodeJsonElement()

        // Must come before the primitive branch, because JsonNull is itself a JsonPrimitive.
        if (element == JsonNull) return null

        return when (element) {
            is JsonPrimitive -> {
                // Numbers and numeric strings such as "2.5" parse directly. Other text goes to
                // ValueFormat.parseDecimal, and a null from it stays null. Objects and arrays also
                // give null. The whole text must be a number here: longOrNull would read "1,234.50"
                // as 1.
                element.doubleOrNull
                    ?: element.content.toLongOrNull()?.toDouble()
                    ?: ValueFormat.parseDecimal(element.content)?.toDouble()
            }
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: Double?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeDouble(value)
        }
    }
}
