/*
 * Reads one balance-history point from JSON in either of two shapes and writes it back as an
 * object. A JSON array is read by position, and a JSON object by key, with several key names tried
 * per field and zero as the default. Any other element raises SerializationException, as does any
 * decoder that is not a JsonDecoder. serialize writes the two fields named in descriptor, so its
 * output is an object that the object branch can read back.
 */
package app.serializers

import app.core.util.ValueFormat

import com.lordavo.app.data.home.remote.dto.BalanceHistoryPointDto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

object BalanceHistoryPointSerializer : KSerializer<BalanceHistoryPointDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("BalanceHistoryPointDto") {
            element<String>("value")
            element<Long>("timestamp")
        }

    override fun deserialize(decoder: Decoder): BalanceHistoryPointDto {
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("Only JSON supported")
        val el = jsonDecoder.decodeJsonElement()

        return when (el) {
            is JsonArray -> {
                val value = el[0].jsonPrimitive.content
                val ts = el[1].jsonPrimitive.long
                BalanceHistoryPointDto(
                    timestamp = ts,
                    value = ValueFormat.parseDoubleOrZero(value)
                )
            }

            is JsonObject -> {
                // A key that is present but not numeric falls through to the next key, so
                // {"value":"n/a","usd":"3"} gives 3.0. A key that holds an object or array makes
                // jsonPrimitive throw instead.
                val value =
                    el["value"]?.jsonPrimitive?.content?.toDoubleOrNull()
                        ?: el["usd"]?.jsonPrimitive?.content?.toDoubleOrNull()
                        ?: el["amount"]?.jsonPrimitive?.content?.toDoubleOrNull()
                        ?: 0.0

                // longOrNull accepts quoted digits, but "1700.5" is null and falls through to
                // time, then to 0.
                val ts =
                    el["timestamp"]?.jsonPrimitive?.longOrNull
                        ?: el["time"]?.jsonPrimitive?.longOrNull
                        ?: 0L
                BalanceHistoryPointDto(timestamp = ts, value = value)
            }

            else -> {
                throw SerializationException("Expected JsonArray or JsonObject")
            }
        }
    }

    override fun serialize(encoder: Encoder, value: BalanceHistoryPointDto) {
        // Indexes 0 and 1 must follow the element order in descriptor.
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(descriptor, 0, value.value.toString())
        c.encodeLongElement(descriptor, 1, value.timestamp)
        c.endStructure(descriptor)
    }
}
