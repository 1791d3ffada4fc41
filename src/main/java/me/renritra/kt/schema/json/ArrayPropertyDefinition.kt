/*
 * Holds an array schema as read from or written to JSON. The type goes through
 * SchemaTypeSerializer and enum through ArrayEnumSerializer, while default and const stay raw JSON
 * elements that the typed views narrow.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import me.renritra.kt.schema.json.serializers.ArrayEnumSerializer
import me.renritra.kt.schema.json.serializers.SchemaTypeSerializer

/**
 * An `array` schema whose elements match [items].
 */
@Serializable
@JsonIgnoreUnknownKeys
data class ArrayPropertyDefinition(
    @Serializable(SchemaTypeSerializer::class)
    override val type: List<String>,
    override val description: String? = null,
    override val nullable: Boolean? = null,
    override val default: JsonElement? = null,
    @SerialName("const")
    override val constValue: JsonElement? = null,
    @Serializable(ArrayEnumSerializer::class)
    val enum: List<JsonArray>? = null,
    val items: PropertyDefinition? = null,
) : ValuePropertyDefinition<JsonArray> {
    /**
     * A default that is not a JSON array, such as the number 1, yields null here, while default
     * itself still holds it.
     */
    override val typedDefault: JsonArray? get() = default as? JsonArray
    override val typedConst: JsonArray? get() = constValue as? JsonArray
}
