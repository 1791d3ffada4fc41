/*
 * Declares the fields that all value definitions expose; type is nullable, which lets
 * GenericPropertyDefinition omit it.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.json.JsonElement

/**
 * Attributes shared by every value-typed schema.
 */
interface CommonSchemaAttributes {
    val type: List<String>?
    val description: String?
    val nullable: Boolean?
    val default: JsonElement?
    val constValue: JsonElement?
}
