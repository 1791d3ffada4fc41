/*
 * Turns a configuration lambda into a concrete property definition by creating the matching
 * type-specific builder, running the caller's block with that builder as receiver, and returning
 * its build() result. Each factory method stands alone and shares no state with the others. The
 * only stored value, required, is not read by any of them. Reference properties skip the builder
 * step and are created directly from the given string.
 */
package me.renritra.kt.schema.json

/**
 * DSL builder class for configuring individual JSON Schema properties.
 *
 * This builder allows for strongly-typed configuration of various
 * property types such as strings, numbers, booleans, objects, or arrays,
 * with support for constraints or complex nested structures via specialized builders.
 */
@JsonSchemaDsl
class PropertyBuilder {
    /**
     * None of the methods below copy this into the definitions they return.
     */
    var required: Boolean = false

    fun string(block: StringPropertyBuilder.() -> Unit = {}): StringPropertyDefinition {
        val builder = StringPropertyBuilder()
        // The block runs before build(), so every setting it makes appears in the result; the
        // empty default block yields the builder's own defaults.
        block(builder)
        return builder.build()
    }

    fun integer(block: NumericPropertyBuilder.() -> Unit = {}): NumericPropertyDefinition {
        // Integer and number both use NumericPropertyBuilder, and this type name is the only
        // difference between them.
        val builder = NumericPropertyBuilder("integer")
        block(builder)
        return builder.build()
    }

    fun number(block: NumericPropertyBuilder.() -> Unit = {}): NumericPropertyDefinition {
        val builder = NumericPropertyBuilder("number")
        block(builder)
        return builder.build()
    }

    fun boolean(block: BooleanPropertyBuilder.() -> Unit = {}): BooleanPropertyDefinition {
        val builder = BooleanPropertyBuilder()
        block(builder)
        return builder.build()
    }

    fun generic(block: GenericPropertyBuilder.() -> Unit = {}): GenericPropertyDefinition {
        val builder = GenericPropertyBuilder()
        block(builder)
        return builder.build()
    }

    fun array(block: ArrayPropertyBuilder.() -> Unit = {}): ArrayPropertyDefinition {
        val builder = ArrayPropertyBuilder()
        block(builder)
        return builder.build()
    }

    fun obj(block: ObjectPropertyBuilder.() -> Unit = {}): ObjectPropertyDefinition {
        val builder = ObjectPropertyBuilder()
        block(builder)
        return builder.build()
    }

    /**
     * The ref string is passed through exactly as given, without any check.
     */
    fun reference(ref: String): ReferencePropertyDefinition = ReferencePropertyDefinition(ref = ref)

    // Schema composition builders
    fun oneOf(block: OneOfPropertyBuilder.() -> Unit = {}): OneOfPropertyDefinition {
        val builder = OneOfPropertyBuilder()
        block(builder)
        return builder.build()
    }

    fun anyOf(block: AnyOfPropertyBuilder.() -> Unit = {}): AnyOfPropertyDefinition {
        val builder = AnyOfPropertyBuilder()
        block(builder)
        return builder.build()
    }

    fun allOf(block: AllOfPropertyBuilder.() -> Unit = {}): AllOfPropertyDefinition {
        val builder = AllOfPropertyBuilder()
        block(builder)
        return builder.build()
    }
}
