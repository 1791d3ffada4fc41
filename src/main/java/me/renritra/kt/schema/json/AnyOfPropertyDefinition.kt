package me.renritra.kt.schema.json

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * An `anyOf` composition: a value must match at least one of the options.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class AnyOfPropertyDefinition(
    val anyOf: List<PropertyDefinition>,
    val description: String? = null,
) : PropertyDefinition
