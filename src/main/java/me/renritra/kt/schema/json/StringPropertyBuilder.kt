package me.renritra.kt.schema.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * A builder class for constructing properties of type `string` in a schema.
 *
 * The `StringPropertyBuilder` provides a fluent interface for defining
 * a string property definition along with optional constraints and annotations.
 *
 * This class includes support for defining attributes such as type, description,
 * minimum and maximum length, pattern validation, enumeration values, default values,
 * constant values, and formatting hints.
 *
 * The constructed `StringPropertyDefinition` can be obtained by invoking `build`.
 */
@JsonSchemaDsl
class StringPropertyBuilder {
    var type: List<String> = JsonSchemaConstants.Types.STRING_TYPE
    var description: String? = null
    var nullable: Boolean? = null
    var format: String? = null
    /**
     * This holds the enum already normalised to plain strings, so build() never sees JsonPrimitive
     * entries.
     */
    private var _enum: List<String>? = null

    var minLength: Int? = null
    var maxLength: Int? = null
    var pattern: String? = null

    private var _default: JsonElement? = null
    private var _constValue: JsonElement? = null

    /**
     * Sets the enum values for this string property.
     *
     * Accepts a list of Strings or string JsonPrimitives, or null.
     */
    var enum: Any?
        get() = _enum
        set(value) {
            // The whole list is mapped before assignment, so a rejected entry throws and leaves
            // the previous enum unchanged. For example, listOf("a", JsonPrimitive("b")) becomes
            // ["a", "b"], while JsonPrimitive(1) is rejected. An empty list is kept as an empty
            // enum.
            _enum = when (value) {
                is List<*> ->
                    value.map { item ->
                        when (item) {
                            is String -> item
                            is JsonPrimitive if item.isString -> item.content
                            is JsonPrimitive ->
                                throw IllegalArgumentException(
                                    "String property enum must contain only string values, " +
                                        "but got JsonPrimitive with non-string content",
                                )
                            null ->
                                throw IllegalArgumentException(
                                    "String property enum must contain only String values, " +
                                        "null values are not supported",
                                )
                            else ->
                                throw IllegalArgumentException(
                                    "String property enum must contain only String values or null, " +
                                        "but got: ${item::class.simpleName}",
                                )
                        }
                    }
                // Assigning null clears any enum set earlier.
                null -> null
                else ->
                    throw IllegalArgumentException(
                        "Enum must be a List or null, but got: ${value::class.simpleName}",
                    )
            }
        }

    /**
     * Passing no values sets an empty enum list rather than clearing it.
     */
    fun stringEnum(vararg values: String) {
        enum = values.toList()
    }

    fun mixedEnum(vararg values: Any) {
        // Accepts any values; the enum setter rejects entries that are not strings
        enum = values.toList()
    }

    /**
     * Sets the default value for this string property.
     *
     * Accepts a String, a JsonElement, or null.
     */
    var default: Any?
        get() = _default
        set(value) {
            // A String is wrapped as JsonPrimitive so the definition always receives a
            // JsonElement. A JsonElement is stored as given, without checking that it holds a
            // string. Other types throw IllegalStateException through error(), unlike the
            // IllegalArgumentException thrown by the enum setter.
            _default =
                when (value) {
                    is JsonElement -> value
                    is String -> JsonPrimitive(value)
                    null -> null
                    else ->
                        error(
                            "String property default must be String, JsonElement, or null, " +
                                "but got: ${value::class.simpleName}",
                        )
                }
        }

    /**
     * Sets the const value for this string property.
     *
     * Accepts a String, a JsonElement, or null.
     */
    var constValue: Any?
        get() = _constValue
        set(value) {
            // This follows the same rules as default: a String is wrapped, a JsonElement is kept
            // as given, and null clears the value.
            _constValue =
                when (value) {
                    is JsonElement -> value
                    is String -> JsonPrimitive(value)
                    null -> null
                    else ->
                        error(
                            "String property constValue must be String, JsonElement, or null, " +
                                "but got: ${value::class.simpleName}",
                        )
                }
        }

    /**
     * This reads the builder's current state at call time. Later changes to the builder do not
     * alter a definition already built.
     */
    fun build(): StringPropertyDefinition =
        StringPropertyDefinition(
            type = type,
            description = description,
            nullable = nullable,
            default = _default,
            constValue = _constValue,
            format = format,
            enum = _enum,
            minLength = minLength,
            maxLength = maxLength,
            pattern = pattern,
        )
}
