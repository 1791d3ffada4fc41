package me.renritra.kt.schema.json

/**
 * Builder for constructing JSON Schema definitions using DSL.
 *
 * Example usage:
 * ```kotlin
 * jsonSchema {
 *     additionalProperties = false
 * }
 * ```
 */
@JsonSchemaDsl
public class JsonSchemaBuilder {
    private val properties: MutableMap<String, PropertyDefinition> = mutableMapOf()
    /**
     * Insertion-ordered and duplicate-free, so required lists each name once, in first-declared
     * order.
     */
    private val requiredFields: MutableSet<String> = mutableSetOf()

    public var id: String? = null
    public var schema: String? = null
    public var description: String? = null
    public var items: ObjectPropertyDefinition? = null

    private var _additionalProperties: AdditionalPropertiesConstraint? = null

    /**
     * Sets additional properties constraint using a PropertyDefinition, Boolean, or null for default behavior.
     */
    public var additionalProperties: Any?
        get() = _additionalProperties
        set(value) {
            // Booleans map to shared singleton constraints, and a schema is wrapped. Null clears
            // any earlier setting.
            _additionalProperties =
                when (value) {
                    is PropertyDefinition -> AdditionalPropertiesSchema(value)
                    true -> AllowAdditionalProperties
                    false -> DenyAdditionalProperties
                    null -> null
                    else -> {
                        // Throws IllegalStateException, not IllegalArgumentException.
                        error(
                            "additionalProperties must be Boolean, PropertyDefinition, or null, " +
                                "but got: ${value::class.simpleName}",
                        )
                    }
                }
        }

    /**
     * Defines a property with a custom name using DSL.
     *
     * @param name The property name
     * @param block Configuration block for property builder
     */
    public fun property(
        name: String,
        block: PropertyBuilder.() -> PropertyDefinition,
    ) {
        // A fresh builder per call keeps one property's required flag from carrying into the next.
        val builder = PropertyBuilder()
        // Declaring the same name again replaces the earlier definition.
        properties[name] = builder.block()
        // The flag is read only after the block has run, so the block must set it.
        if (builder.required) {
            requiredFields.add(name)
        }
    }

    /**
     * Builds the [JsonSchema].
     *
     * @return The constructed JSON Schema definition
     */
    public fun build(): JsonSchema =
        JsonSchema(
            id = id,
            description = description,
            schema = schema,
            properties = properties,
            required = requiredFields.toList(),
            additionalProperties = _additionalProperties,
            items = items,
        )
}
