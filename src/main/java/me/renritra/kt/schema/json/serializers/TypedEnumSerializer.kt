/*
 * Turns an enum list into a JSON array and back, with the per-element conversions given by the
 * caller. Both directions work on JsonElement, so only Json encoders and decoders are handled.
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull

/**
 * Reads and writes an enum as a JSON array, converting each element with the given functions.
 */
class TypedEnumSerializer<T>(
    name: String,
    private val decodeElement: (JsonElement) -> T,
    private val encodeElement: (T) -> JsonElement,
) : KSerializer<List<T>?> {
    override val descriptor: SerialDescriptor = SerialDescriptor(name, JsonArray.serializer().descriptor)

    /**
     * An array maps every element through decodeElement, whose failures propagate, and JSON null
     * gives a null list. Any other value, such as 1, fails with a message naming the descriptor.
     */
    override fun deserialize(decoder: Decoder): List<T>? =
        when (val element = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonArray -> element.map(decodeElement)
            is JsonNull -> null
            else -> throw SerializationException("${descriptor.serialName} must be a JSON array, got $element")
        }

    /**
     * A null list writes JSON null; otherwise each element is converted and the whole array is
     * written at once.
     */
    override fun serialize(encoder: Encoder, value: List<T>?) =
        if (value == null) encoder.encodeNull() else (encoder as JsonEncoder).encodeJsonElement(JsonArray(value.map(encodeElement)))
}
