package me.renritra.kt.schema.json

/**
 * Marker annotation for JSON Schema DSL.
 */
@DslMarker
public annotation class JsonSchemaDsl
