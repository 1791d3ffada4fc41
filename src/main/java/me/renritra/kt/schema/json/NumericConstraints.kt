/*
 * Defines optional numeric bounds; a null value means that bound is absent.
 */
package me.renritra.kt.schema.json

public sealed interface NumericConstraints {
    public val multipleOf: Double?
    public val minimum: Double?
    public val exclusiveMinimum: Double?
    public val maximum: Double?
    public val exclusiveMaximum: Double?
}
