package extensions

/**
 * [joinWithDot] should be used to construct a string value from another, joined by a . separator.
 * If either value is empty then no . separator is inserted, returning instead whichever argument was non empty.
 */
fun String.joinWithDot(value: String): String = when {
  // For example, "".joinWithDot("b") gives "b" and "a".joinWithDot("") gives "a".
  isEmpty() -> value
  value.isNotEmpty() -> "$this.$value"
  else -> this
}
