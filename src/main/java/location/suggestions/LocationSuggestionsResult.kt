package location.suggestions

/**
 * Result returned from location resolving.
 */
sealed class LocationSuggestionsResult {
    /**
     * Indicates that loading failed.
     */
    object LocationSuggestionsFailure : LocationSuggestionsResult()

    /**
     * Indicates that loading succeeded.
     *
     * @property suggestions the resolved suggestions.
     */
    class LocationSuggestionsSuccess(
        val suggestions: List<MatchingSuggestion>,
    ) : LocationSuggestionsResult()

}
