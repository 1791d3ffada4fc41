package me.renritra.kt.schema.json

import kotlinx.serialization.Serializable
import me.renritra.kt.schema.json.serializers.PropertyDefinitionSerializer

/**
 * Sealed interface representing a property definition in a JSON Schema.
 * It includes various property types such as string, number, boolean, object, array, and more.
 * The implementations must be defined to handle serialization and deserialization.
 */
@Serializable(PropertyDefinitionSerializer::class)
sealed interface PropertyDefinition
