package location.suggestions

/**
 * A suggestion with the range of it that matches the search text, if any.
 */
data class MatchingSuggestion(
    val id: String,
    val suggestion: String,
    val matchRange: IntRange?,
)
