package me.renritra.kt.schema.json

/**
 * Interface that defines common constraints for string-based JSON schema properties.
 * Implementing classes can specify optional constraints like minimum or maximum length,
 * pattern matching, format specification, and content-related properties.
 */
interface StringConstraints {
    /** Minimum length for the string value with optional value */
    val minLength: Int?

    /** Maximum length for the string value with optional value */
    val maxLength: Int?

    /** Pattern constraint in regex format with optional value */
    val pattern: String?

    /** Format specification for the string with optional value */
    val format: String?

    /** Content encoding for the string (e.g., base64) with optional value */
    val contentEncoding: String?

    /** Media type of the content within the string with optional value */
    val contentMediaType: String?

    /** Schema defining the structure of the content within the string, if applicable, with optional value */
    val contentSchema: PropertyDefinition?
}
