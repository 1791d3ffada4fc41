/*
 * Builds an order schema with a required string, a bounded integer, a string array and a oneOf of
 * a reference and an iban-format string, then pretty-prints it. A first argument names a JSON
 * Schema file that is read into JsonSchema and printed back the same way.
 */
package me.renritra.kt.schema.json

import java.io.File
import kotlinx.serialization.json.Json

/**
 * Prints a schema built with the DSL; given a JSON Schema file, also prints that file read and written back.
 */
fun main(args: Array<String>) {
    val json = Json { prettyPrint = true }
    val schema = jsonSchema {
        id = "https://example.com/order.schema.json"
        description = "An order"
        property("customer") {
            required = true
            string { minLength = 1 }
        }
        property("quantity") { integer { minimum = 1.0 } }
        property("tags") { array { items { string() } } }
        property("payment") { oneOf { reference("#/\$defs/card"); string { format = "iban" } } }
        additionalProperties = false
    }
    println(schema.encodeToString(json))
    args.firstOrNull()?.let { println(json.decodeFromString<JsonSchema>(File(it).readText()).encodeToString(json)) }
}
