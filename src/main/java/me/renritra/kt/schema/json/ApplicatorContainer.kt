package me.renritra.kt.schema.json

/**
 * Marker for schemas that may hold subschemas.
 */
interface ApplicatorContainer
