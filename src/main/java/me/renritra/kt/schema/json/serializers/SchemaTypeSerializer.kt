/*
 * Works only with Json decoders, since reading takes the raw JsonElement. A single name reads back
 * as a one-element list, so "string" and ["string"] both become ["string"].
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * Writes the type keyword as a plain string when it holds one name and as an array otherwise;
 * reads both forms.
 */
object SchemaTypeSerializer : KSerializer<List<String>> {
    private val listSerializer = ListSerializer(String.serializer())

    override val descriptor = PrimitiveSerialDescriptor("me.renritra.kt.schema.json.Type", PrimitiveKind.STRING)

    /**
     * An empty list is written as [], since only size 1 takes the string form; ["string","null"]
     * stays an array.
     */
    override fun serialize(encoder: Encoder, value: List<String>) =
        if (value.size == 1) encoder.encodeString(value[0]) else listSerializer.serialize(encoder, value)

    /**
     * Each entry's primitive content is taken as it is, so a number entry 1 becomes "1"; an object
     * entry fails inside jsonPrimitive.
     */
    override fun deserialize(decoder: Decoder): List<String> =
        when (val element = (decoder as JsonDecoder).decodeJsonElement()) {
            is JsonArray -> element.map { it.jsonPrimitive.content }
            else -> listOf(element.jsonPrimitive.content)
        }
}
