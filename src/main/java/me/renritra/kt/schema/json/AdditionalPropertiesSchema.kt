package me.renritra.kt.schema.json

/**
 * Additional properties must match [schema].
 */
data class AdditionalPropertiesSchema(
    val schema: PropertyDefinition,
) : AdditionalPropertiesConstraint
