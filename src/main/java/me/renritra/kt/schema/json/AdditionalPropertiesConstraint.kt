package me.renritra.kt.schema.json

import kotlinx.serialization.Serializable
import me.renritra.kt.schema.json.serializers.AdditionalPropertiesConstraintSerializer

/**
 * The `additionalProperties` keyword: written as `true`, `false` or a schema.
 */
@Serializable(AdditionalPropertiesConstraintSerializer::class)
sealed interface AdditionalPropertiesConstraint
