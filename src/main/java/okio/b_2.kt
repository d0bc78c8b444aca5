/*
 * Sink that discards everything written by skipping those bytes from the source; flush and close
 * do nothing, and there is no timeout.
 */
package okio

internal class b_2 : Sink {
  override fun write(source: Buffer, byteCount: Long) {
    // Eat all the data!
    source.skip(byteCount)
  }

  override fun flush() {
  }

  override fun close() {
  }

  override fun timeout(): Timeout {
    return Timeout.NONE
  }
}
