package me.renritra.kt.schema.json

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * An `allOf` composition: a value must match every one of the options.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class AllOfPropertyDefinition(
    val allOf: List<PropertyDefinition>,
    val description: String? = null,
) : PropertyDefinition
