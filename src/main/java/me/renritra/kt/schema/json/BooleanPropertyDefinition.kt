/*
 * Holds a boolean schema. Enum entries go through BooleanEnumSerializer, while default and const
 * stay raw JSON that typedDefault and typedConst narrow to Boolean.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import me.renritra.kt.schema.json.serializers.BooleanEnumSerializer
import me.renritra.kt.schema.json.serializers.SchemaTypeSerializer

/**
 * A `boolean` schema.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class BooleanPropertyDefinition(
    @Serializable(SchemaTypeSerializer::class)
    override val type: List<String>,
    override val description: String? = null,
    override val nullable: Boolean? = null,
    override val default: JsonElement? = null,
    @SerialName("const")
    override val constValue: JsonElement? = null,
    @Serializable(BooleanEnumSerializer::class)
    val enum: List<Boolean>? = null,
) : ValuePropertyDefinition<Boolean> {
    /**
     * Only a primitive whose content booleanOrNull parses gives a value; an object, an array,
     * JsonNull or text such as "yes" gives null.
     */
    override val typedDefault: Boolean? get() = (default as? JsonPrimitive)?.booleanOrNull
    override val typedConst: Boolean? get() = (constValue as? JsonPrimitive)?.booleanOrNull
}
