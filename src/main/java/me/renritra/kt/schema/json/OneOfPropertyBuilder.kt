/*
 * Copies the collected options, in call order, with the description into a oneOf definition.
 */
package me.renritra.kt.schema.json

/**
 * Builder for [OneOfPropertyDefinition].
 */
class OneOfPropertyBuilder : PolymorphicOptionsCollector() {
    fun build(): OneOfPropertyDefinition = OneOfPropertyDefinition(options.toList(), description)
}
