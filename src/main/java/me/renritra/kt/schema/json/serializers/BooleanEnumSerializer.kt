/*
 * Delegates to TypedEnumSerializer with a per-element conversion that turns each JSON primitive
 * into a Boolean, rejecting arrays, objects and text it cannot read as a boolean, and writes each
 * Boolean back as a JSON primitive.
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * Serializer for homogeneous boolean enums.
 * Converts all values to boolean.
 * Uses polymorphic conversion (converts 1/true/numeric to true, 0/false/numeric to false).
 */
typealias BooleanEnum = List<Boolean>
class BooleanEnumSerializer : KSerializer<BooleanEnum?> by TypedEnumSerializer(
    "BooleanEnum",
    { element ->
        when (element) {
            is JsonPrimitive -> {
                // Try boolean first, then string, then number
                element.booleanOrNull ?: run {
                    // Reached when booleanOrNull gives null, for example for "TRUE". Quoted
                    // strings are lowercased first, so "TRUE" yields true while "yes" throws.
                    if (element.isString) {
                        when (element.content.lowercase()) {
                            "true" -> true
                            "false" -> false
                            else -> throw SerializationException("Cannot convert '${element.content}' to boolean in enum")
                        }
                    } else {
                        val num = element.content.toDoubleOrNull()
                        if (num != null) {
                            // Any parsable nonzero number is true: 1 and -2.5 give true, while 0
                            // and 0.0 give false.
                            num != 0.0
                        } else {
                            // JSON null also ends up here, because its content "null" is not
                            // numeric.
                            throw SerializationException("Cannot convert '${element.content}' to boolean in enum")
                        }
                    }
                }
            }
            else -> throw SerializationException("Boolean enum must contain only boolean values, got ${element::class.simpleName}")
        }
    },
    { JsonPrimitive(it) }
)
