/*
 * Copies the collected options, in call order, with the description into an allOf definition.
 */
package me.renritra.kt.schema.json

/**
 * Builder for [AllOfPropertyDefinition].
 */
class AllOfPropertyBuilder : PolymorphicOptionsCollector() {
    fun build(): AllOfPropertyDefinition = AllOfPropertyDefinition(options.toList(), description)
}
