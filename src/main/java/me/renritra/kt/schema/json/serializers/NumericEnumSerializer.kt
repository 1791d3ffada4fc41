package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializer for homogeneous numeric enums.
 * Converts all values to numbers (Double).
 */
typealias NumericEnum = List<Double>
/**
 * Quoted and bare numbers are both accepted, so "1" and 1 both give 1.0. Booleans and JsonNull do
 * not parse and throw.
 */
class NumericEnumSerializer : KSerializer<NumericEnum?> by TypedEnumSerializer(
    "NumericEnum",
    { element ->
        when (element) {
            is JsonPrimitive -> {
                // Try to parse as number, handle strings like "1"
                element.content.toDoubleOrNull()
                    ?: throw SerializationException("Cannot convert '${element.content}' to number in enum")
            }
            else -> throw SerializationException("Numeric enum must contain only number values, got ${element::class.simpleName}")
        }
    },
    { JsonPrimitive(it) }
)
