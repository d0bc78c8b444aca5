/*
 * Encodes an Instant as a primitive LONG descriptor, so formats write a bare number.
 */
package serialization

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes an [Instant] as its epoch milliseconds.
 */
object InstantSerializer : KSerializer<Instant> {

  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)

  /**
   * Sub-millisecond precision is lost: an Instant with 1,500,000 nanos encodes as 1 ms and decodes
   * back with 1,000,000 nanos.
   */
  override fun deserialize(decoder: Decoder): Instant =
    Instant.ofEpochMilli(decoder.decodeLong())

  override fun serialize(encoder: Encoder, value: Instant) =
    encoder.encodeLong(value.toEpochMilli())
}
