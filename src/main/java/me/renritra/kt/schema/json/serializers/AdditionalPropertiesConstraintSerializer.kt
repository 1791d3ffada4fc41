/*
 * Maps the sealed constraint to JSON and back. The two objects become bare booleans, and a schema
 * is handed to the PropertyDefinition serializer. Reading decodes through that same serializer
 * before unwrapping the result.
 */
package me.renritra.kt.schema.json.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import me.renritra.kt.schema.json.AdditionalPropertiesConstraint
import me.renritra.kt.schema.json.AdditionalPropertiesSchema
import me.renritra.kt.schema.json.AllowAdditionalProperties
import me.renritra.kt.schema.json.BooleanSchemaDefinition
import me.renritra.kt.schema.json.DenyAdditionalProperties
import me.renritra.kt.schema.json.PropertyDefinition

/**
 * Writes [AdditionalPropertiesConstraint] as `true`, `false` or a schema, and reads each back.
 */
class AdditionalPropertiesConstraintSerializer : KSerializer<AdditionalPropertiesConstraint> {
    /**
     * Borrows JsonElement's descriptor under its own name, because the value may be written as a
     * boolean or as an object.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("me.renritra.kt.schema.json.AdditionalPropertiesConstraint", JsonElement.serializer().descriptor)

    override fun serialize(encoder: Encoder, value: AdditionalPropertiesConstraint) =
        when (value) {
            AllowAdditionalProperties -> encoder.encodeBoolean(true)
            DenyAdditionalProperties -> encoder.encodeBoolean(false)
            is AdditionalPropertiesSchema -> encoder.encodeSerializableValue(PropertyDefinition.serializer(), value.schema)
        }

    /**
     * A BooleanSchemaDefinition is unwrapped, so false reads as DenyAdditionalProperties rather
     * than as a schema holding false. Any other definition, such as {"type":"number"}, is wrapped.
     */
    override fun deserialize(decoder: Decoder): AdditionalPropertiesConstraint =
        when (val schema = decoder.decodeSerializableValue(PropertyDefinition.serializer())) {
            is BooleanSchemaDefinition -> if (schema.value) AllowAdditionalProperties else DenyAdditionalProperties
            else -> AdditionalPropertiesSchema(schema)
        }
}
