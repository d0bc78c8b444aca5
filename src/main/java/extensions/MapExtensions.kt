/*
 * Yields map values lazily in ascending key order, e.g. {3: c, 1: a} gives a, c.
 */
package extensions

fun <T> Map<Int, T>.sortedValues(): Sequence<T> {
  return asSequence()
    .sortedBy { it.key }
    .map { it.value }
}
