package location.suggestions

/**
 * A suggestion with the range of it that matches the search text, if any.
 */
data class MatchingSuggestion(
    val suggestionId: String,
    val suggestionText: String,
    val matchRange: IntRange?,
)
