/*
 * Holds boolean schema settings. The default and constValue setters take untyped values, convert
 * them through toJsonValue into the private backing fields at assignment time, and build hands
 * those fields with the other settings to a BooleanPropertyDefinition.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builder for `boolean` properties.
 */
@JsonSchemaDsl
class BooleanPropertyBuilder {
    var type: List<String> = JsonSchemaConstants.Types.BOOLEAN_TYPE
    var description: String? = null
    var nullable: Boolean? = null
    var enum: List<Boolean>? = null

    private var _default: JsonElement? = null
    private var _constValue: JsonElement? = null

    /** Accepts a Boolean, a JsonElement, or null; anything else fails with IllegalStateException. */
    var default: Any?
        get() = _default
        set(value) {
            _default = toJsonValue(value, "default")
        }

    /** Accepts a Boolean, a JsonElement, or null, as [default] does. */
    var constValue: Any?
        get() = _constValue
        set(value) {
            _constValue = toJsonValue(value, "constValue")
        }

    /**
     * Conversion happens in the setter, so a bad value fails at assignment rather than at build.
     * The Boolean true becomes the JSON literal true, a JsonElement is stored unchanged, and null
     * clears an earlier value.
     */
    private fun toJsonValue(value: Any?, name: String): JsonElement? =
        when (value) {
            is JsonElement -> value
            is Boolean -> JsonPrimitive(value)
            null -> null
            else -> error("Boolean property $name must be Boolean, JsonElement, or null, but got: ${value::class.simpleName}")
        }

    fun build(): BooleanPropertyDefinition =
        BooleanPropertyDefinition(
            type = type,
            description = description,
            nullable = nullable,
            default = _default,
            constValue = _constValue,
            enum = enum,
        )
}
