/*
 * Copies the collected options, in call order, with the description into an anyOf definition.
 */
package me.renritra.kt.schema.json

/**
 * Builder for [AnyOfPropertyDefinition].
 */
class AnyOfPropertyBuilder : PolymorphicOptionsCollector() {
    fun build(): AnyOfPropertyDefinition = AnyOfPropertyDefinition(options.toList(), description)
}
