/*
 * Converts camel-case text to snake case in a single pass. It lowercases every character, puts an
 * underscore before each uppercase letter, and puts one before the first digit of a run. The first
 * character never gets a separator, and empty input gives "".
 */
package app.util

object CaseConverter {
    fun toSnakeCase(value: CharSequence): String {
        fun StringBuilder.appendLower(char: Char) = append(char.lowercaseChar())
        fun StringBuilder.appendWithBreak(char: Char) = append('_').appendLower(char)

        return buildString {
            for ((index, char) in value.withIndex()) {
                if (index == 0) {
                    appendLower(char)
                } else if (char.isUpperCase()) {
                    appendWithBreak(char)
                } else if (char.isDigit()) {
                    // A run of digits gets a single separator before its first digit
                    if (value[index - 1].isDigit()) {
                        append(char)
                    } else {
                        appendWithBreak(char)
                    }
                } else {
                    append(char)
                }
            }
        }
    }
}
