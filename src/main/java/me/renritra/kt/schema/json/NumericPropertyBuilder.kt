/*
 * Holds integer or number schema settings. The constructor's name becomes a one-element type list,
 * and default and constValue are converted by toJsonValue in their setters. The build method turns
 * enum entries into doubles before creating a NumericPropertyDefinition.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builder for `integer` and `number` properties; [type] names which one.
 */
@JsonSchemaDsl
class NumericPropertyBuilder(type: String) {
    /**
     * NumericPropertyBuilder("integer") starts with ["integer"], which is written as
     * "type":"integer"; assigning a longer list makes the type an array.
     */
    var type: List<String> = listOf(type)
    var description: String? = null
    var nullable: Boolean? = null
    var enum: List<Number>? = null
    var multipleOf: Double? = null
    var minimum: Double? = null
    var exclusiveMinimum: Double? = null
    var maximum: Double? = null
    var exclusiveMaximum: Double? = null

    private var _default: JsonElement? = null
    private var _constValue: JsonElement? = null

    /** Accepts a Number, a JsonElement, or null; anything else fails with IllegalStateException. */
    var default: Any?
        get() = _default
        set(value) {
            _default = toJsonValue(value, "default")
        }

    /** Accepts a Number, a JsonElement, or null, as [default] does. */
    var constValue: Any?
        get() = _constValue
        set(value) {
            _constValue = toJsonValue(value, "constValue")
        }

    /**
     * Numbers are wrapped as they are, so default = 1 stays the literal 1 and 1.5 stays 1.5. A
     * numeric string such as "1" is not a Number and reaches error.
     */
    private fun toJsonValue(value: Any?, name: String): JsonElement? =
        when (value) {
            is JsonElement -> value
            is Number -> JsonPrimitive(value)
            null -> null
            else -> error("Numeric property $name must be Number, JsonElement, or null, but got: ${value::class.simpleName}")
        }

    fun build(): NumericPropertyDefinition =
        NumericPropertyDefinition(
            type = type,
            description = description,
            nullable = nullable,
            default = _default,
            constValue = _constValue,
            enum = enum?.map { it.toDouble() },
            multipleOf = multipleOf,
            minimum = minimum,
            exclusiveMinimum = exclusiveMinimum,
            maximum = maximum,
            exclusiveMaximum = exclusiveMaximum,
        )
}
