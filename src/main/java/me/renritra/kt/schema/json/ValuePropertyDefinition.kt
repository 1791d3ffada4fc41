package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonElement

/**
 * Sealed interface representing a JSON Schema property definition that has a value.
 *
 * The JsonElement representations ensure JSON-compatible type checking.
 *
 * @param T The type of value stored by this property (e.g., String, Number, Boolean)
 * @property typedDefault Type-specific default value
 * @property typedConst Type-specific const value
 */
sealed interface ValuePropertyDefinition<T : Any> :
    PropertyDefinition,
    CommonSchemaAttributes,
    ApplicatorContainer {
    /** JSON Schema type names with optional value */
    override val type: List<String>?

    /** Whether the value may be null, with optional value */
    override val nullable: Boolean?

    /** JsonElement representation of the default value with optional value */
    override val default: JsonElement?

    /** JsonElement representation of the constant value with optional value */
    @SerialName("const")
    override val constValue: JsonElement?

    /**
     * Typed access to default value.
     */
    val typedDefault: T?

    /**
     * Typed access to const value.
     */
    @Suppress("UNUSED")
    val typedConst: T?
}
