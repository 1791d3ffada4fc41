/*
 * Holds an object schema. The properties map names to nested definitions, required lists names,
 * and enum goes through ObjectEnumSerializer. The additionalProperties field is the sealed
 * constraint, written as true, false or a schema.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.JsonObject
import me.renritra.kt.schema.json.serializers.ObjectEnumSerializer
import me.renritra.kt.schema.json.serializers.SchemaTypeSerializer

/**
 * An `object` schema with its properties, required names and additional properties rule.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class ObjectPropertyDefinition(
    @Serializable(SchemaTypeSerializer::class)
    override val type: List<String>,
    override val description: String? = null,
    override val nullable: Boolean? = null,
    override val default: JsonElement? = null,
    @SerialName("const")
    override val constValue: JsonElement? = null,
    @Serializable(ObjectEnumSerializer::class)
    val enum: List<JsonObject>? = null,
    val properties: Map<String, PropertyDefinition>? = null,
    val required: List<String>? = null,
    val additionalProperties: AdditionalPropertiesConstraint? = null,
) : ValuePropertyDefinition<JsonObject> {
    /**
     * Only a JSON object passes the cast; a default such as [] or 1 reads as null here but stays
     * in default.
     */
    override val typedDefault: JsonObject? get() = default as? JsonObject
    override val typedConst: JsonObject? get() = constValue as? JsonObject
}
