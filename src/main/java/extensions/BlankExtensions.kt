/*
 * Maps blank strings, including whitespace-only ones, to null; others pass through.
 */
package extensions

fun String.nullIfBlank(): String? {
    return if (isBlank()) null else this
}
