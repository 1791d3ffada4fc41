package me.renritra.kt.schema.json

/**
 * `additionalProperties: false`.
 */
data object DenyAdditionalProperties : AdditionalPropertiesConstraint
