package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Serializer for polymorphic enums (mixed types).
 * Preserves all values as-is, no conversion.
 */
typealias PolymorphicEnum = List<JsonElement>
/**
 * Both mappings are identity, so mixed element types, including null, pass without checks.
 */
class PolymorphicEnumSerializer : KSerializer<PolymorphicEnum?> by TypedEnumSerializer(
    "PolymorphicEnum",
    { it },
    { it }
)
