package api.feedback

/**
 * Sends the user's answer to the NPS survey shown after applying.
 */
interface FeedbackRepository {
    suspend fun submitNpsResponse(
        npsId: String,
        score: Int,
        source: String,
        siteId: String,
        description: String?
    )
}
