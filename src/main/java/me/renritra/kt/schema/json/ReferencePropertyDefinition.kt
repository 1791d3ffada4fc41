package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * A `$ref` to another schema.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class ReferencePropertyDefinition(
    @SerialName("\$ref")
    val ref: String,
) : PropertyDefinition
