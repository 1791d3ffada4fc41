package me.renritra.kt.schema.json

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * A `oneOf` composition: a value must match exactly one of the options.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class OneOfPropertyDefinition(
    val oneOf: List<PropertyDefinition>,
    val description: String? = null,
) : PropertyDefinition
