/*
 * Forwards property and additionalProperties to a private JsonSchemaBuilder and keeps the
 * remaining object settings itself. The build method asks that builder for its result and merges
 * both into an ObjectPropertyDefinition.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Builder for `object` properties. Its properties, required names and additionalProperties are
 * collected by a [JsonSchemaBuilder], so both follow the same rules.
 */
@JsonSchemaDsl
class ObjectPropertyBuilder {
    /**
     * Created per instance, so nested objects each collect their own properties and required
     * names.
     */
    private val members = JsonSchemaBuilder()

    var type: List<String> = JsonSchemaConstants.Types.OBJECT_TYPE
    var description: String? = null
    var nullable: Boolean? = null
    var enum: List<JsonObject>? = null
    var default: JsonElement? = null
    var constValue: JsonElement? = null

    /** Takes a Boolean, a PropertyDefinition, or null, as [JsonSchemaBuilder.additionalProperties] does. */
    var additionalProperties: Any? by members::additionalProperties

    fun property(
        name: String,
        block: PropertyBuilder.() -> PropertyDefinition,
    ) = members.property(name, block)

    fun build(): ObjectPropertyDefinition {
        // Empty properties and required become null, the constructor defaults, so a plain Json
        // omits them; obj() alone is written as {"type":"object"}.
        val schema = members.build()
        return ObjectPropertyDefinition(
            type = type,
            description = description,
            nullable = nullable,
            default = default,
            constValue = constValue,
            enum = enum,
            properties = schema.properties.ifEmpty { null },
            required = schema.required.ifEmpty { null },
            additionalProperties = schema.additionalProperties,
        )
    }
}
