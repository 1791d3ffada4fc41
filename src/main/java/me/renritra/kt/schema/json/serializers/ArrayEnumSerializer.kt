/*
 * Delegates to TypedEnumSerializer with the name "ArrayEnum", a per-element check that passes
 * JsonArray values through unchanged, and an identity mapping back to JSON.
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray

/**
 * Serializer for homogeneous array enums.
 * Ensures all enum values are arrays.
 */
typealias ArrayEnum = List<JsonArray>
class ArrayEnumSerializer : KSerializer<ArrayEnum?> by TypedEnumSerializer(
    "ArrayEnum",
    { element ->
        if (element is JsonArray) {
            element
        } else {
            // Any non-array element throws, with its runtime class in the message.
            throw SerializationException("Array enum must contain only array values, got ${element::class.simpleName}")
        }
    },
    { it }
)
