/*
 * Adds an in-place reverse to MutableList by delegating to java.util.Collections.reverse.
 */
package collections

fun <T> MutableList<T>.reverse() {
    java.util.Collections.reverse(this)
}
