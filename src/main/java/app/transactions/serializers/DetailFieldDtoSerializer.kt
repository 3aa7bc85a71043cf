/*
 * Decodes a detail field from JSON leniently: an object goes through the generated serializer, a
 * bare string becomes the field's value, and anything else, including an object that fails to
 * decode, yields null instead of throwing. Encoding writes the object form or JSON null.
 */
package app.transactions.serializers

import com.lordavo.app.data.transactions.remote.dto.DetailFieldDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object DetailFieldDtoSerializer : KSerializer<DetailFieldDto?> {

    private val dtoSerializer = DetailFieldDto.serializer()

    override val descriptor: SerialDescriptor = dtoSerializer.descriptor

    override fun deserialize(decoder: Decoder): DetailFieldDto? {
        // Only JSON formats are handled; any other decoder gets null before any input is read.
        if (decoder !is JsonDecoder) return null
        val element = decoder.decodeJsonElement()
        return when (element) {
            is JsonObject -> runCatching {
                // Failures such as missing required keys are caught by runCatching and become
                // null.
                decoder.json.decodeFromJsonElement(dtoSerializer, element)
            }.getOrNull()

            // A bare string is taken as the field's value.
            is JsonPrimitive -> if (element.isString) {
                DetailFieldDto(element.content)
            } else {
                null
            }

            JsonNull -> null
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: DetailFieldDto?) {
        // A non-JSON encoder gets nothing written.
        if (encoder !is JsonEncoder) return
        if (value == null) {
            encoder.encodeJsonElement(JsonNull)
            return
        }
        encoder.encodeJsonElement(
            encoder.json.encodeToJsonElement(dtoSerializer, value),
        )
    }
}
