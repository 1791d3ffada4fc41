/*
 * Chooses and runs the concrete serializer for a schema. Writing dispatches on the runtime class
 * to that class's generated serializer. Reading parses the input into a JsonElement and returns a
 * boolean schema for true or false. Otherwise it picks a strategy by keyword, in the order $ref,
 * oneOf, anyOf, allOf, falls back to the type name, and decodes the same element again with the
 * decoder's Json. Only Json decoding is handled, since the decoder is cast to JsonDecoder.
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import me.renritra.kt.schema.json.AllOfPropertyDefinition
import me.renritra.kt.schema.json.AnyOfPropertyDefinition
import me.renritra.kt.schema.json.ArrayPropertyDefinition
import me.renritra.kt.schema.json.BooleanPropertyDefinition
import me.renritra.kt.schema.json.BooleanSchemaDefinition
import me.renritra.kt.schema.json.GenericPropertyDefinition
import me.renritra.kt.schema.json.NumericPropertyDefinition
import me.renritra.kt.schema.json.ObjectPropertyDefinition
import me.renritra.kt.schema.json.OneOfPropertyDefinition
import me.renritra.kt.schema.json.PropertyDefinition
import me.renritra.kt.schema.json.ReferencePropertyDefinition
import me.renritra.kt.schema.json.StringPropertyDefinition

/**
 * Writes each [PropertyDefinition] in its JSON Schema form, a boolean schema as a bare `true` or
 * `false`, and reads a schema back by its `$ref`, composition keyword or type name.
 */
class PropertyDefinitionSerializer : KSerializer<PropertyDefinition> {
    /**
     * Borrows JsonElement's descriptor because the written form is either a boolean or an object.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("me.renritra.kt.schema.json.PropertyDefinition", JsonElement.serializer().descriptor)

    /**
     * Each branch uses the concrete serializer directly, so no class discriminator is added and
     * only the class's own fields are written.
     */
    override fun serialize(encoder: Encoder, value: PropertyDefinition) =
        when (value) {
            is BooleanSchemaDefinition -> encoder.encodeBoolean(value.value)
            is StringPropertyDefinition -> encoder.encodeSerializableValue(StringPropertyDefinition.serializer(), value)
            is NumericPropertyDefinition -> encoder.encodeSerializableValue(NumericPropertyDefinition.serializer(), value)
            is BooleanPropertyDefinition -> encoder.encodeSerializableValue(BooleanPropertyDefinition.serializer(), value)
            is ArrayPropertyDefinition -> encoder.encodeSerializableValue(ArrayPropertyDefinition.serializer(), value)
            is ObjectPropertyDefinition -> encoder.encodeSerializableValue(ObjectPropertyDefinition.serializer(), value)
            is GenericPropertyDefinition -> encoder.encodeSerializableValue(GenericPropertyDefinition.serializer(), value)
            is ReferencePropertyDefinition -> encoder.encodeSerializableValue(ReferencePropertyDefinition.serializer(), value)
            is OneOfPropertyDefinition -> encoder.encodeSerializableValue(OneOfPropertyDefinition.serializer(), value)
            is AnyOfPropertyDefinition -> encoder.encodeSerializableValue(AnyOfPropertyDefinition.serializer(), value)
            is AllOfPropertyDefinition -> encoder.encodeSerializableValue(AllOfPropertyDefinition.serializer(), value)
        }

    override fun deserialize(decoder: Decoder): PropertyDefinition {
        // The Json instance is kept so that the type parsing and the final decode use the caller's
        // configuration.
        val json = (decoder as JsonDecoder).json
        val element = decoder.decodeJsonElement()
        // Only an unquoted primitive can be a boolean schema: true and false return here, while 1
        // or the quoted "true" fall through to the object check.
        if (element is JsonPrimitive && !element.isString) {
            element.booleanOrNull?.let { return BooleanSchemaDefinition(it) }
        }
        // Arrays, JSON null, numbers and strings all end here with SerializationException.
        if (element !is JsonObject) throw SerializationException("A schema must be an object or a boolean, got $element")
        // Keywords win over type, so {"anyOf":[],"type":"string"} becomes anyOf. Otherwise type is
        // parsed with SchemaTypeSerializer, and singleOrNull keeps the one entry that is not
        // "null". So ["null","integer"] picks the numeric definition, while ["string","integer"],
        // no type or an unknown name picks the generic one.
        val strategy: DeserializationStrategy<PropertyDefinition> =
            when {
                "\$ref" in element -> ReferencePropertyDefinition.serializer()
                "oneOf" in element -> OneOfPropertyDefinition.serializer()
                "anyOf" in element -> AnyOfPropertyDefinition.serializer()
                "allOf" in element -> AllOfPropertyDefinition.serializer()
                else ->
                    when (element["type"]?.let { json.decodeFromJsonElement(SchemaTypeSerializer, it) }?.singleOrNull { it != "null" }) {
                        "string" -> StringPropertyDefinition.serializer()
                        "integer", "number" -> NumericPropertyDefinition.serializer()
                        "boolean" -> BooleanPropertyDefinition.serializer()
                        "array" -> ArrayPropertyDefinition.serializer()
                        "object" -> ObjectPropertyDefinition.serializer()
                        else -> GenericPropertyDefinition.serializer()
                    }
            }
        // The chosen serializer reads the whole element again, so a specific class keeps both
        // names of ["string","null"] in its type.
        return json.decodeFromJsonElement(strategy, element)
    }
}
