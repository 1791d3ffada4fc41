package me.renritra.kt.schema.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import me.renritra.kt.schema.json.serializers.PropertyDefinitionSerializer

/**
 * Sealed interface representing a property definition in a JSON Schema.
 * It includes various property types such as string, number, boolean, object, array, and more.
 * The implementations must be defined to handle serialization and deserialization.
 */
@Serializable(PropertyDefinitionSerializer::class)
sealed interface PropertyDefinition {
    /**
     * This returns a new PropertyDefinitionSerializer on each call. It is the same serializer the
     * interface's annotation names, so explicit and annotation-driven serialization agree.
     */
    companion object {
        /**
         * Returns a custom serializer for serializing and deserializing `PropertyDefinition` objects.
         * This method facilitates the handling of polymorphic JSON Schema properties by utilizing
         * a specialized serializer capable of resolving the different implementations of `PropertyDefinition`.
         *
         * @return A serializer instance for `PropertyDefinition`.
         */
        fun serializer(): KSerializer<PropertyDefinition> = PropertyDefinitionSerializer()
    }
}
