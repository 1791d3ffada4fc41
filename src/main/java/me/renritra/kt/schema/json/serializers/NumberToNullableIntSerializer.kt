/*
 * Reads a nullable Int from any JSON number by parsing the primitive's text as a Double and
 * truncating it, and writes Int values back unchanged or as null.
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Nullable Int serializer that accepts any JSON number and truncates it to Int.
 */
object NumberToNullableIntSerializer : KSerializer<Int?> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleInt", PrimitiveKind.INT)

  override fun deserialize(decoder: Decoder): Int? {
    // With a non-JSON decoder the safe cast yields null, so such formats always decode to null.
    val jsonElement = (decoder as? JsonDecoder)?.decodeJsonElement()
    return if (jsonElement is JsonNull || jsonElement == null) {
      null
    } else {
      // Truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3. Out-of-range values clamp to
      // Int.MAX_VALUE or Int.MIN_VALUE, and non-numeric text throws NumberFormatException.
      jsonElement.jsonPrimitive.content.toDouble().toInt()
    }
  }

  override fun serialize(
    encoder: Encoder,
    value: Int?,
  ) {
    if (value == null) {
      encoder.encodeNull()
    } else {
      encoder.encodeInt(value)
    }
  }
}
