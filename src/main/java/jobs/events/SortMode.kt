package jobs.events

/**
 * Represents values for the search sort
 *
 *
 * Possible values:
 * - RELEVANCE: Highest relevance jobs first
 * - DATE: Latest jobs first
 *
 */
enum class SortMode {
    /**
     * SearchEvent.toJson always writes this under "sortMode".
     */
    RELEVANCE,
    DATE
}
