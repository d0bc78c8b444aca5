package jobs.events

/**
 * Represents the possible section values in a search result
 *
 * @property MAIN - Main section such as organic or sponsored jobs
 * @property TOP - The top section
 * @property BOTTOM - The bottom section
 */
enum class Section {
    /**
     * ActivityEvent.toJson always writes this under "section".
     */
    MAIN,
    TOP,
    BOTTOM
}
