/*
 * Serializes ULong as an inline value wrapping a Long.
 */
package app.serialization

import app.dispatch.KSerializer
import serialization.decoding.Decoder
import serialization.decoding.Encoder
import serialization.descriptors.SerialDescriptor

object ULongSerializer : KSerializer<ULong> {
    override val descriptor: SerialDescriptor = inlineDescriptor("kotlin.ULong", LongValueSerializer)

    /**
     * toLong keeps the bits, so ULong.MAX_VALUE is written as -1 and toULong restores it.
     */
    override fun serialize(encoder: Encoder, value: ULong) = encoder.encodeInline(descriptor).encodeLong(value.toLong())

    override fun deserialize(decoder: Decoder) = decoder.decodeInline(descriptor).decodeLong().toULong()
}
