/*
 * Holds substring helpers: one tests whether any character of one string occurs in another, and
 * one returns the index range of the first match.
 */
package app.util

fun String.containsAnyChar(value: String): Boolean {
    var found = false

    for (char: Char in value) {
        // Once a match sets found, it stays true. An empty argument returns false.
        if (!this.contains(char) && !found) {
            found = false
        } else {
            found = true
        }
    }
    return found
}

fun String.findRange(matchWith: String, ignoreCase: Boolean = false): IntRange {
    val startIndex: Int = indexOf(matchWith, startIndex = 0, ignoreCase = ignoreCase)
    if (startIndex < 0) return IntRange.EMPTY
    // For "abcd".findRange("bc") this gives 1..2.
    return startIndex until startIndex + matchWith.length
}
