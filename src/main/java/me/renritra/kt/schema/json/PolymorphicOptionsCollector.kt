/*
 * Base of the three composition builders. addOption appends in call order, and each subclass's
 * build copies the list, so later additions do not change a definition already built.
 */
package me.renritra.kt.schema.json

/**
 * Collects the options of a composition; the DSL functions in `JsonSchema_dsl.kt` add to it.
 */
@JsonSchemaDsl
abstract class PolymorphicOptionsCollector {
    var description: String? = null
    protected val options: MutableList<PropertyDefinition> = mutableListOf()

    fun addOption(option: PropertyDefinition) {
        options.add(option)
    }
}
