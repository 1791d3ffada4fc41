package me.renritra.kt.schema.json

/**
 * `additionalProperties: true`.
 */
data object AllowAdditionalProperties : AdditionalPropertiesConstraint
