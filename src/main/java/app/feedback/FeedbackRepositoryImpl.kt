package app.feedback

import com.dorvodex.android.features.common.data.network.executeApiCall

class FeedbackRepositoryImpl(
    private val dispatchers: app.dispatchers.DispatcherProvider,
    private val service: com.dorvodex.android.features.nps.data.network.FeedbackService
) : api.feedback.FeedbackRepository {

    override suspend fun submitNpsResponse(
        npsId: String,
        score: Int,
        source: String,
        userId: String,
        description: String?
    ) {
        // The call runs on the io dispatcher; score, source and description go in the body's data
        // attributes, and userId is passed separately.
        executeApiCall(dispatchers.io()) {
            service.submitNpsResponse(
                com.dorvodex.android.features.nps.data.network.model.NpsFeedbackRequestBody(
                    data = com.dorvodex.android.features.nps.data.network.model.NpsFeedbackRequestBody.Attributes(
                        score = score,
                        source = source,
                        description = description
                    )
                ),
                userId
            )
        }
    }
}
