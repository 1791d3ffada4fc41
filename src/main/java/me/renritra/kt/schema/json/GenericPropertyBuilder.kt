/*
 * Collects the settings of one generic property and turns them into a GenericPropertyDefinition.
 * The enum, default and constValue setters accept Any? but store only JsonElement values in
 * private backing fields, which build reads directly. Fields can be set in any order before build,
 * and each later build reflects any changes made since.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builder for constructing generic property definitions.
 *
 * @see GenericPropertyDefinition
 */
@Suppress("DEPRECATION")
class GenericPropertyBuilder {
    /**
     * JSON Schema type(s) for this property.
     */
    var type: List<String>? = null

    /**
     * Description of the property.
     */
    var description: String? = null

    /**
     * Whether this property is nullable.
     */
    var nullable: Boolean? = null

    /**
     * Enumeration of allowed values.
     */
    private var _enum: List<JsonElement>? = null

    /**
     * The getter returns the converted list, so assigning listOf("a", 1) reads back as a List of
     * JsonElement, not the original values.
     */
    var enum: Any?
        get() = _enum
        set(value) {
            // Every item is converted before the assignment, so one bad item throws and the
            // previous enum stays unchanged.
            _enum =
                when (value) {
                    is List<*> -> value.map { convertToJsonElement(it) }
                    null -> null
                    else -> throw IllegalArgumentException("Enum must be a List or null, but got: ${value::class.simpleName}")
                }
        }

    /**
     * Converts various types to JsonElement.
     */
    private fun convertToJsonElement(value: Any?): JsonElement =
        when (value) {
            // Lists and maps are converted recursively, and map keys go through toString, so a key
            // of 1 becomes "1".
            null -> JsonNull
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is List<*> -> JsonArray(value.map { convertToJsonElement(it) })
            is Map<*, *> ->
                JsonObject(
                    value
                        .mapKeys { it.key.toString() }
                        .mapValues { convertToJsonElement(it.value) },
                )
            else -> throw IllegalArgumentException("Generic property enum must contain JsonElement, String, Number, Boolean, null, List, or Map, but got: ${value::class.simpleName}")
        }

    /**
     * Default value for this property.
     */
    private var _default: JsonElement? = null

    var default: Any?
        get() = _default
        set(value) {
            // Unlike enum, plain Kotlin values are refused: a String must first be wrapped as
            // JsonPrimitive, or error throws IllegalStateException rather than
            // IllegalArgumentException.
            _default =
                when (value) {
                    is JsonElement -> value
                    null -> null
                    else -> error("Generic property default must be JsonElement or null, but got: ${value::class.simpleName}")
                }
        }

    /**
     * Constant value for this property.
     */
    private var _constValue: JsonElement? = null

    var constValue: Any?
        get() = _constValue
        set(value) {
            // Follows the same rule as default: only a JsonElement or null is accepted, and
            // anything else throws IllegalStateException.
            _constValue =
                when (value) {
                    is JsonElement -> value
                    // Assigning null clears the stored constant, so build passes null.
                    null -> null
                    else -> error("Generic property constValue must be JsonElement or null, but got: ${value::class.simpleName}")
                }
        }

    /**
     * Builds the [GenericPropertyDefinition].
     *
     * @return The constructed generic property definition
     */
    fun build(): GenericPropertyDefinition =
        GenericPropertyDefinition(
            type = type,
            description = description,
            nullable = nullable,
            enum = _enum,
            default = _default,
            constValue = _constValue,
        )
}
