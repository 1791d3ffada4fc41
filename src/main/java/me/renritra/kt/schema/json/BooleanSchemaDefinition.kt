/*
 * Holds one boolean value as a PropertyDefinition that kotlinx.serialization can serialize.
 */
package me.renritra.kt.schema.json

import kotlinx.serialization.Serializable

@Serializable
data class BooleanSchemaDefinition(
    val value: Boolean,
) : PropertyDefinition
