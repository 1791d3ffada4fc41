package me.renritra.kt.schema.json

/**
 * Top-level DSL builder for creating a JSON Schema.
 */
public fun jsonSchema(block: JsonSchemaBuilder.() -> Unit): JsonSchema {
    val builder = JsonSchemaBuilder()
    builder.block()
    // build runs only after the block, so the result reflects every setting the block made; a
    // fresh builder per call carries nothing over from earlier calls.
    return builder.build()
}

// ===== Composition operators for property definitions =====

/**
 * DSL function to define a string property.
 */
public fun PolymorphicOptionsCollector.string(
    block: StringPropertyBuilder.() -> Unit = {},
) {
    val builder = StringPropertyBuilder()
    builder.block()
    // Each call adds exactly one option, so calling this twice adds two.
    addOption(builder.build())
}

/**
 * DSL function to define an integer property.
 */
public fun PolymorphicOptionsCollector.integer(
    block: NumericPropertyBuilder.() -> Unit = {},
) {
    // integer and number share one builder; the type string passed here is the only difference
    // between them.
    val builder = NumericPropertyBuilder("integer")
    builder.block()
    addOption(builder.build())
}

/**
 * DSL function to define a number property.
 */
public fun PolymorphicOptionsCollector.number(
    block: NumericPropertyBuilder.() -> Unit = {},
) {
    val builder = NumericPropertyBuilder("number")
    builder.block()
    addOption(builder.build())
}

/**
 * DSL function to define a boolean property.
 */
public fun PolymorphicOptionsCollector.boolean(
    block: BooleanPropertyBuilder.() -> Unit = {},
) {
    val builder = BooleanPropertyBuilder()
    builder.block()
    addOption(builder.build())
}

/**
 * DSL function to define an array property.
 */
public fun PolymorphicOptionsCollector.array(
    block: ArrayPropertyBuilder.() -> Unit = {},
) {
    val builder = ArrayPropertyBuilder()
    builder.block()
    addOption(builder.build())
}

/**
 * DSL function to define an object property.
 */
public fun PolymorphicOptionsCollector.obj(
    block: ObjectPropertyBuilder.() -> Unit = {},
) {
    val builder = ObjectPropertyBuilder()
    builder.block()
    addOption(builder.build())
}

/**
 * Creates a reference to another schema.
 */
public fun PolymorphicOptionsCollector.reference(ref: String) {
    // No builder here: the ref string is stored as given, with no check in this call that it
    // resolves.
    addOption(ReferencePropertyDefinition(ref))
}

/**
 * Creates an oneOf composition (exactly one must match).
 */
public fun PolymorphicOptionsCollector.oneOf(
    block: OneOfPropertyBuilder.() -> Unit = {},
) {
    val builder = OneOfPropertyBuilder()
    builder.block()
    addOption(builder.build())
}

/**
 * Creates an anyOf composition (at least one must match).
 */
public fun PolymorphicOptionsCollector.anyOf(
    block: AnyOfPropertyBuilder.() -> Unit = {},
) {
    val builder = AnyOfPropertyBuilder()
    builder.block()
    addOption(builder.build())
}

/**
 * Creates an allOf composition (all must match).
 */
public fun PolymorphicOptionsCollector.allOf(
    block: AllOfPropertyBuilder.() -> Unit = {},
) {
    val builder = AllOfPropertyBuilder()
    builder.block()
    addOption(builder.build())
}
