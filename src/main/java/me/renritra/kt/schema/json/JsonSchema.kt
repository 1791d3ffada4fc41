package me.renritra.kt.schema.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * A JSON Schema document, as [jsonSchema] builds it and as it is read from JSON.
 */
@Serializable
@JsonIgnoreUnknownKeys
public data class JsonSchema(
    @SerialName("\$id")
    val id: String? = null,
    @SerialName("\$schema")
    val schema: String? = null,
    val description: String? = null,
    val properties: Map<String, PropertyDefinition> = emptyMap(),
    val required: List<String> = emptyList(),
    val additionalProperties: AdditionalPropertiesConstraint? = null,
    val items: ObjectPropertyDefinition? = null,
)

/**
 * Encodes a [JsonSchema] to a [JsonObject].
 *
 * @param json The [Json] instance to use for encoding. Its configuration
 *             (e.g., `classDiscriminator`, `explicitNulls`) affects the output.
 *             Defaults to [Json.Default].
 * @return A [JsonObject] representing this schema.
 */
public fun JsonSchema.encodeToJsonObject(json: Json = Json): JsonObject = json.encodeToJsonElement(this).jsonObject

/**
 * Encodes a [JsonSchema] to a JSON string.
 *
 * @param json The [Json] instance to use for encoding. Its configuration
 *             (e.g., `prettyPrint`, `classDiscriminator`) affects the output.
 *             Defaults to [Json.Default].
 * @return A JSON string representing this schema.
 */
public fun JsonSchema.encodeToString(json: Json = Json): String = json.encodeToString(this)
