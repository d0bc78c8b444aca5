package app.segments

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException

/**
 * This source ensures that the number of bytes read matches the given [expectedLength].
 *
 * This source may optionally enforce its length by considering all data read over [expectedLength]
 * to be the end of the source.
 */
public class FixedLengthSource(
    delegate: Source,
    private val expectedLength: Long,
    private val enforceLength: Boolean
) : ForwardingSource(delegate) {
    /**
     * Includes any bytes beyond expectedLength, which trigger the exception.
     */
    private var bytesRead = 0L

    // Keeps only the first byteCount bytes of sink and drops the rest.
    private fun discardExcess(sink: Buffer, byteCount: Long) {
        val tempBuffer = Buffer().apply {
            writeAll(sink)
        }

        // sink is empty after writeAll, so this puts back exactly byteCount bytes.
        sink.write(tempBuffer, byteCount)
        tempBuffer.clear()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Read nothing once past the expected length
        var remaining = byteCount
        if (bytesRead > expectedLength) {
            remaining = 0L
        } else if (enforceLength) {
            // Never negative here, since bytesRead does not exceed expectedLength.
            val maxBytesToRead = expectedLength - bytesRead
            if (maxBytesToRead == 0L) {
                // End the stream when all data is read
                return -1
            }
            remaining = minOf(remaining, maxBytesToRead)
        }

        val read = super.read(sink, remaining)
        // End of stream leaves the count unchanged.
        if (read != -1L) {
            bytesRead += read
        }

        // Throws on a short stream or on excess. E.g. expectedLength 10 with 12 bytes read trims 2
        // bytes from sink, then throws.
        if (bytesRead < expectedLength && read == -1L || bytesRead > expectedLength) {
            if (read > 0 && bytesRead > expectedLength) {
                // Discard the bytes beyond the expected length.
                discardExcess(sink, sink.size - (bytesRead - expectedLength))
            }

            throw IOException("expected ${expectedLength} bytes but got $bytesRead")
        }

        return read
    }
}
