/*
 * One-name type lists that the builders start from; SchemaTypeSerializer writes each of them as a
 * plain string such as "array".
 */
package me.renritra.kt.schema.json

/**
 * Constants used by the schema builders.
 */
object JsonSchemaConstants {
    /** The type lists that the builders start from. */
    object Types {
        val STRING_TYPE: List<String> = listOf("string")
        val BOOLEAN_TYPE: List<String> = listOf("boolean")
        val ARRAY_TYPE: List<String> = listOf("array")
        val OBJECT_TYPE: List<String> = listOf("object")
    }
}
