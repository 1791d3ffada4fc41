/*
 * Holds array schema settings in mutable fields that build copies into an ArrayPropertyDefinition.
 * The items field is private and set only through the items block, and it stays null when that
 * block is never called.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * Builder for `array` properties; [items] sets the schema of their elements.
 */
@JsonSchemaDsl
class ArrayPropertyBuilder {
    var type: List<String> = JsonSchemaConstants.Types.ARRAY_TYPE
    var description: String? = null
    var nullable: Boolean? = null
    var enum: List<JsonArray>? = null
    var default: JsonElement? = null
    var constValue: JsonElement? = null
    private var items: PropertyDefinition? = null

    /**
     * Runs the block on a fresh PropertyBuilder and keeps the definition it returns; a second call
     * replaces the first.
     */
    fun items(block: PropertyBuilder.() -> PropertyDefinition) {
        items = PropertyBuilder().block()
    }

    fun build(): ArrayPropertyDefinition =
        ArrayPropertyDefinition(
            type = type,
            description = description,
            nullable = nullable,
            default = default,
            constValue = constValue,
            enum = enum,
            items = items,
        )
}
