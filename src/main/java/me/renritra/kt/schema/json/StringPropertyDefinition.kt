/*
 * Holds a string schema. StringConstraints supplies format, lengths, pattern and content keywords,
 * and minLength and maxLength are read through NumberToNullableIntSerializer. The enum is a plain
 * string list with no custom serializer.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import me.renritra.kt.schema.json.serializers.NumberToNullableIntSerializer
import me.renritra.kt.schema.json.serializers.SchemaTypeSerializer

/**
 * A `string` schema with its length, pattern, format and content constraints.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class StringPropertyDefinition(
    @Serializable(SchemaTypeSerializer::class)
    override val type: List<String>,
    override val description: String? = null,
    override val nullable: Boolean? = null,
    override val default: JsonElement? = null,
    @SerialName("const")
    override val constValue: JsonElement? = null,
    override val format: String? = null,
    val enum: List<String>? = null,
    @Serializable(NumberToNullableIntSerializer::class)
    override val minLength: Int? = null,
    @Serializable(NumberToNullableIntSerializer::class)
    override val maxLength: Int? = null,
    override val pattern: String? = null,
    override val contentEncoding: String? = null,
    override val contentMediaType: String? = null,
    override val contentSchema: PropertyDefinition? = null,
) : ValuePropertyDefinition<String>,
    StringConstraints {
    /**
     * contentOrNull gives the content of any primitive except JsonNull, so a numeric default 5
     * reads as "5"; JsonNull, objects and arrays give null.
     */
    override val typedDefault: String? get() = (default as? JsonPrimitive)?.contentOrNull
    override val typedConst: String? get() = (constValue as? JsonPrimitive)?.contentOrNull
}
