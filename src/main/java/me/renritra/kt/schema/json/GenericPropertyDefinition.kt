/*
 * Holds a schema whose type is missing, mixed or not one of the specific kinds. Its enum goes
 * through PolymorphicEnumSerializer and may mix kinds, and default and const stay raw JSON.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import me.renritra.kt.schema.json.serializers.PolymorphicEnumSerializer
import me.renritra.kt.schema.json.serializers.SchemaTypeSerializer

/**
 * A schema of any or several types, or of a type the other definitions do not cover.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class GenericPropertyDefinition(
    @Serializable(SchemaTypeSerializer::class)
    override val type: List<String>? = null,
    override val description: String? = null,
    override val nullable: Boolean? = null,
    @Serializable(PolymorphicEnumSerializer::class)
    val enum: List<JsonElement>? = null,
    override val default: JsonElement? = null,
    @SerialName("const")
    override val constValue: JsonElement? = null,
) : ValuePropertyDefinition<JsonElement> {
    /**
     * No narrowing is needed, so the typed views return default and const unchanged, whatever JSON
     * kind they hold.
     */
    override val typedDefault: JsonElement? get() = default
    override val typedConst: JsonElement? get() = constValue
}
