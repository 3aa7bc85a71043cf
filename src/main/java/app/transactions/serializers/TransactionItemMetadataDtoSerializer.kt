/*
 * Decodes transaction metadata in two passes over the same JSON object: the generated serializer
 * fills the typed fields, then every top-level primitive under a key outside skippedKeys is copied
 * into extraEntries as trimmed text. An object that the typed pass rejects still yields metadata
 * holding only the extras, while a non-object yields null. Encoding merges the typed fields and
 * the extras back into one object.
 */
package app.transactions.serializers

import com.lordavo.app.data.transactions.remote.dto.TransactionItemMetadataDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object TransactionItemMetadataDtoSerializer : KSerializer<TransactionItemMetadataDto?> {

    private val dtoSerializer = TransactionItemMetadataDto.serializer()

    override val descriptor: SerialDescriptor = dtoSerializer.descriptor

    /**
     * Values under these keys are never copied into extraEntries.
     */
    private val skippedKeys = setOf("exchange_pair", "withdrawal")

    override fun deserialize(decoder: Decoder): TransactionItemMetadataDto? {
        if (decoder !is JsonDecoder) return null
        val element = decoder.decodeJsonElement()
        if (element !is JsonObject) return null
        val typed = runCatching {
            decoder.json.decodeFromJsonElement(dtoSerializer, element)
        }.getOrNull()

        // Every remaining non-blank primitive is kept as a key/value entry.
        val extraEntries = mutableListOf<TransactionMetadataEntryDto>()
        for ((key, value) in element) {
            if (key in skippedKeys) continue
            // Keys that also fill typed fields are copied as well, and numbers and booleans keep
            // their text, so 12.50 becomes "12.50"; a blank string trims to nothing and is
            // dropped, as are nested objects and arrays.
            val stringValue = when (value) {
                JsonNull -> null
                is JsonPrimitive -> value.content.trim().takeIf { it.isNotEmpty() }
                is JsonObject, is JsonArray -> null
            }
            if (stringValue != null) {
                extraEntries += TransactionMetadataEntryDto(key = key, value = stringValue)
            }
        }

        return if (typed != null) {
            // copy replaces whatever extraEntries the typed pass produced.
            typed.copy(extraEntries = extraEntries)
        } else {
            TransactionItemMetadataDto(extraEntries = extraEntries)
        }
    }

    override fun serialize(encoder: Encoder, value: TransactionItemMetadataDto?) {
        if (encoder !is JsonEncoder) return
        if (value == null) {
            encoder.encodeJsonElement(JsonNull)
            return
        }
        val typedElement = encoder.json.encodeToJsonElement(dtoSerializer, value) as? JsonObject
        val extras: JsonObject = value.extraEntries.associate { it.key to JsonPrimitive(it.value) }
            .let(::JsonObject)
        // On a shared key the extra entry wins, because map plus keeps the right-hand value.
        val combined = JsonObject((typedElement ?: JsonObject(emptyMap())) + extras)
        encoder.encodeJsonElement(combined)
    }
}
