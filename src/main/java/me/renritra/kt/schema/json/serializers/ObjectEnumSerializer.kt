/*
 * Delegates to TypedEnumSerializer with the name "ObjectEnum", a per-element check that passes
 * JsonObject values through unchanged, and an identity mapping back to JSON.
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject

/**
 * Serializer for homogeneous object enums.
 * Ensures all enum values are objects.
 */
typealias ObjectEnum = List<JsonObject>
class ObjectEnumSerializer : KSerializer<ObjectEnum?> by TypedEnumSerializer(
    "ObjectEnum",
    { element ->
        if (element is JsonObject) {
            element
        } else {
            // Arrays, primitives and JsonNull all throw here, naming their runtime class.
            throw SerializationException("Object enum must contain only object values, got ${element::class.simpleName}")
        }
    },
    { it }
)
