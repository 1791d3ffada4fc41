/*
 * Holds an integer or number schema. NumericConstraints supplies multipleOf and the bounds, and
 * enum is a list of doubles read and written by NumericEnumSerializer. Default and const stay raw
 * JSON that the typed views narrow.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import me.renritra.kt.schema.json.serializers.NumericEnumSerializer
import me.renritra.kt.schema.json.serializers.SchemaTypeSerializer

/**
 * An `integer` or `number` schema with its numeric constraints.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class NumericPropertyDefinition(
    @Serializable(SchemaTypeSerializer::class)
    override val type: List<String>,
    override val description: String? = null,
    override val nullable: Boolean? = null,
    override val default: JsonElement? = null,
    @SerialName("const")
    override val constValue: JsonElement? = null,
    @Serializable(NumericEnumSerializer::class)
    val enum: List<Double>? = null,
    override val multipleOf: Double? = null,
    override val minimum: Double? = null,
    override val exclusiveMinimum: Double? = null,
    override val maximum: Double? = null,
    override val exclusiveMaximum: Double? = null,
) : ValuePropertyDefinition<Double>,
    NumericConstraints {
    /**
     * doubleOrNull parses the primitive's content, so 1 gives 1.0 and the string "2" gives 2.0;
     * other text, JsonNull, objects and arrays give null.
     */
    override val typedDefault: Double? get() = (default as? JsonPrimitive)?.doubleOrNull
    override val typedConst: Double? get() = (constValue as? JsonPrimitive)?.doubleOrNull
}
