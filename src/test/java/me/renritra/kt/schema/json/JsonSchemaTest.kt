/*
 * Checks the DSL and serializers together. Built schemas are compared with expected JSON, and a
 * document is read and written back. Each custom serializer and builder setter is checked against
 * inputs it accepts or refuses.
 */
package me.renritra.kt.schema.json

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import me.renritra.kt.schema.json.serializers.ArrayEnumSerializer
import me.renritra.kt.schema.json.serializers.BooleanEnumSerializer
import me.renritra.kt.schema.json.serializers.NumericEnumSerializer
import me.renritra.kt.schema.json.serializers.ObjectEnumSerializer
import me.renritra.kt.schema.json.serializers.PolymorphicEnumSerializer

class JsonSchemaTest {
    /**
     * Compares parsed trees, so key order and whitespace in the expected text do not matter. A
     * JsonSchema is converted to a JsonObject first, and any other value is compared as given.
     */
    private fun assertJson(expected: String, actual: Any) =
        assertEquals(Json.parseToJsonElement(expected), if (actual is JsonSchema) actual.encodeToJsonObject() else actual)

    @Test
    fun `jsonSchema builds a document with required properties, additionalProperties and items`() {
        // required lists names in declaration order, name then age; additionalProperties and items
        // take definitions made on standalone PropertyBuilder instances.
        val schema = jsonSchema {
            id = "https://example.com/p"
            schema = "https://json-schema.org/draft/2020-12/schema"
            description = "A person"
            property("name") {
                required = true
                string { minLength = 1 }
            }
            property("nick") { string() }
            property("age") {
                required = true
                integer()
            }
            additionalProperties = PropertyBuilder().string()
            items = PropertyBuilder().obj { property("x") { boolean() } }
        }
        // Inside these raw strings ${'$'} inserts a literal dollar sign, giving the $id and
        // $schema keys.
        assertJson(
            """{"${'$'}id":"https://example.com/p","${'$'}schema":"https://json-schema.org/draft/2020-12/schema",
               "description":"A person","required":["name","age"],"additionalProperties":{"type":"string"},
               "properties":{"name":{"type":"string","minLength":1},"nick":{"type":"string"},"age":{"type":"integer"}},
               "items":{"type":"object","properties":{"x":{"type":"boolean"}}}}""",
            schema,
        )
        // true and false become the JSON literals, while null leaves the key out, so the lookup
        // returns null.
        for ((value, expected) in listOf(true to "true", false to "false", null to null)) {
            val written = jsonSchema { additionalProperties = value }.encodeToJsonObject()
            assertEquals(expected?.let(Json::parseToJsonElement), written["additionalProperties"])
        }
    }

    @Test
    fun `each kind of property and composition is written as JSON Schema`() {
        val schema = jsonSchema {
            // stringEnum fills the enum from its arguments, and the default string is written
            // unchanged.
            property("s") { string { format = "email"; stringEnum("a", "b"); default = "a" } }
            // Expects enum entries as 1.0 and 2.0 but the default as 1, since only enum is turned
            // into doubles by the builder.
            property("i") { integer { enum = listOf(1, 2); default = 1 } }
            property("n") { number { exclusiveMaximum = 1.5; nullable = true } }
            property("b") { boolean { constValue = true } }
            // A generic enum may mix a string, a number and null, and they are written in order.
            property("g") { generic { type = listOf("string", "null"); enum = listOf("a", 1, null) } }
            property("a") { array { items { string() } } }
            property("o") {
                obj {
                    property("x") {
                        required = true
                        number()
                    }
                    additionalProperties = false
                }
            }
            property("r") { reference("#/r") }
            // Options keep insertion order, and a reference option is written as a bare $ref
            // object.
            property("one") { oneOf { string(); integer { minimum = 1.0 }; reference("#/x") } }
            property("any") { anyOf { boolean(); number(); array(); obj() } }
            // Nested compositions and an empty anyOf are kept as options, and the description
            // follows allOf as in the constructor.
            property("all") { allOf { description = "both"; oneOf { string() }; anyOf() } }
        }
        assertJson(
            """{"properties":{
              "s":{"type":"string","format":"email","enum":["a","b"],"default":"a"},
              "i":{"type":"integer","enum":[1.0,2.0],"default":1},
              "n":{"type":"number","exclusiveMaximum":1.5,"nullable":true},
              "b":{"type":"boolean","const":true},
              "g":{"type":["string","null"],"enum":["a",1,null]},
              "a":{"type":"array","items":{"type":"string"}},
              "o":{"type":"object","properties":{"x":{"type":"number"}},"required":["x"],"additionalProperties":false},
              "r":{"${'$'}ref":"#/r"},
              "one":{"oneOf":[{"type":"string"},{"type":"integer","minimum":1.0},{"${'$'}ref":"#/x"}]},
              "any":{"anyOf":[{"type":"boolean"},{"type":"number"},{"type":"array"},{"type":"object"}]},
              "all":{"allOf":[{"oneOf":[{"type":"string"}]},{"anyOf":[]}],"description":"both"}}}""",
            schema,
        )
    }

    @Test
    fun `encodeToString and encodeToJsonObject use the Json passed in`() {
        val schema = jsonSchema { property("a") { string() } }
        // The no-argument form gives compact text with null fields left out.
        assertEquals("""{"properties":{"a":{"type":"string"}}}""", schema.encodeToString())
        val pretty = Json { prettyPrint = true }
        // Equal output shows that the pretty Json passed in is the one used.
        assertEquals(pretty.encodeToString(schema.encodeToJsonObject()), schema.encodeToString(pretty))
        val withDefaults = Json { encodeDefaults = true }
        // encodeDefaults makes the unset description appear as an explicit JSON null.
        assertEquals(JsonNull, schema.encodeToJsonObject(withDefaults)["description"])
    }

    @Test
    fun `a JSON Schema document is read into the model and written back`() {
        // The title keys are not written back, so they are removed from the text before the
        // round-trip comparison.
        val text = """{"${'$'}id":"x","title":"ignored","required":["a"],"additionalProperties":false,"properties":{
            "a":{"type":"string","minLength":2},
            "b":{"type":["string","null"]},
            "c":{"${'$'}ref":"#/c"},
            "d":{"oneOf":[{"type":"integer"},true]},
            "e":{"type":"object","title":"E","properties":{"f":{"type":"boolean","enum":[true]}},
                 "additionalProperties":{"type":"number"}},
            "g":{"enum":[1,"x",null]}}}"""
        val schema = Json.decodeFromString<JsonSchema>(text)
        // A type of [string, null] still selects the string definition and keeps both names.
        assertEquals(listOf("string", "null"), assertIs<StringPropertyDefinition>(schema.properties["b"]).type)
        // A bare true inside oneOf reads back as a boolean schema.
        assertEquals(BooleanSchemaDefinition(true), assertIs<OneOfPropertyDefinition>(schema.properties["d"]).oneOf[1])
        val e = assertIs<ObjectPropertyDefinition>(schema.properties["e"])
        assertIs<AdditionalPropertiesSchema>(e.additionalProperties)
        // With no type or keyword, an enum-only schema falls to the generic definition.
        assertIs<GenericPropertyDefinition>(schema.properties["g"])
        assertJson(text.replace(""""title":"ignored",""", "").replace(""""title":"E",""", ""), schema)
    }

    @Test
    fun `PropertyDefinitionSerializer picks the definition by keyword and type and refuses other JSON`() {
        fun read(text: String) = Json.decodeFromString<PropertyDefinition>(text)
        assertEquals(BooleanSchemaDefinition(false), read("false"))
        assertEquals("false", Json.encodeToString<PropertyDefinition>(BooleanSchemaDefinition(false)))
        // "null" is skipped when choosing, so this reads as numeric.
        assertIs<NumericPropertyDefinition>(read("""{"type":["null","integer"]}"""))
        assertIs<ArrayPropertyDefinition>(read("""{"type":"array"}"""))
        // The anyOf keyword wins even though a type is present.
        assertIs<AnyOfPropertyDefinition>(read("""{"anyOf":[],"type":"string"}"""))
        // Two non-null names leave singleOrNull with nothing, so the generic definition is used.
        assertIs<GenericPropertyDefinition>(read("""{"type":["string","integer"]}"""))
        assertIs<GenericPropertyDefinition>(read("""{}"""))
        // A number, a quoted "true", an array and null are all refused with
        // SerializationException.
        for (text in listOf("1", "\"true\"", "[]", "null")) {
            assertFailsWith<SerializationException>(text) { read(text) }
        }
    }

    @Test
    fun `enum and number serializers convert and refuse as documented`() {
        // Expects numbers and numeric strings alike to become doubles, while a boolean entry is
        // refused.
        assertEquals(listOf(1.0, 1.0, 2.5), Json.decodeFromString(NumericEnumSerializer(), """[1,"1",2.5]"""))
        assertFailsWith<SerializationException> { Json.decodeFromString(NumericEnumSerializer(), "[true]") }
        // Expects the text TRUE as true, 0 as false and a non-zero number such as -0.5 as true;
        // the string "1" and a null entry are refused.
        assertEquals(
            listOf(true, false, true, false),
            Json.decodeFromString(BooleanEnumSerializer(), """["TRUE",0,-0.5,false]"""),
        )
        assertFailsWith<SerializationException> { Json.decodeFromString(BooleanEnumSerializer(), """["1"]""") }
        assertFailsWith<SerializationException> { Json.decodeFromString(BooleanEnumSerializer(), "[null]") }
        // Array and object enums refuse entries of another JSON kind.
        assertFailsWith<SerializationException> { Json.decodeFromString(ArrayEnumSerializer(), "[[1],2]") }
        assertFailsWith<SerializationException> { Json.decodeFromString(ObjectEnumSerializer(), "[{},[]]") }
        // The polymorphic enum keeps JsonNull as an element instead of refusing it.
        assertEquals(listOf(JsonPrimitive(1), JsonNull), Json.decodeFromString(PolymorphicEnumSerializer(), "[1,null]"))
        // A whole null enum reads as null, but a bare number in place of an array is refused.
        assertEquals(null, Json.decodeFromString(NumericEnumSerializer(), "null"))
        assertFailsWith<SerializationException> { Json.decodeFromString(NumericEnumSerializer(), "1") }
        // Doubles are written with their decimal part, as [1.0].
        assertEquals("[1.0]", Json.encodeToString(NumericEnumSerializer(), listOf(1.0)))
        // Fractional lengths are expected to truncate toward zero: 3.9 becomes 3 and -2.7 becomes
        // -2.
        val read = Json.decodeFromString<StringPropertyDefinition>("""{"type":"string","minLength":3.9,"maxLength":-2.7}""")
        assertEquals(3 to -2, read.minLength to read.maxLength)
    }

    @Test
    fun `builder setters refuse values they do not accept`() {
        // Setters check kinds at assignment. Wrong kinds for additionalProperties, default and
        // constValue give IllegalStateException, while the generic and string enum setters give
        // IllegalArgumentException.
        assertFailsWith<IllegalStateException> { jsonSchema { additionalProperties = "x" } }
        assertFailsWith<IllegalStateException> { ObjectPropertyBuilder().additionalProperties = 1 }
        assertFailsWith<IllegalStateException> { GenericPropertyBuilder().default = "x" }
        assertFailsWith<IllegalArgumentException> { GenericPropertyBuilder().enum = listOf(Any()) }
        assertFailsWith<IllegalArgumentException> { StringPropertyBuilder().enum = listOf(JsonPrimitive(1)) }
        assertFailsWith<IllegalStateException> { StringPropertyBuilder().default = 1 }
        assertFailsWith<IllegalStateException> { NumericPropertyBuilder("number").default = "1" }
        assertFailsWith<IllegalStateException> { BooleanPropertyBuilder().constValue = 1 }
    }
}
