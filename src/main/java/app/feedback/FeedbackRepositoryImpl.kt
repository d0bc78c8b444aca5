package app.feedback

import com.dorvodex.android.features.common.data.network.executeApiCall
import javax.inject.Inject

class FeedbackRepositoryImpl @Inject constructor(
    private val dispatchers: dispatchers.DispatcherProvider,
    private val service: com.dorvodex.android.features.nps.data.network.FeedbackService
) : api.feedback.FeedbackRepository {

    override suspend fun submitNpsResponse(
        npsId: String,
        score: Int,
        source: String,
        siteId: String,
        description: String?
    ) {
        // The call runs on the io dispatcher; score, description and npsId go in the body's data
        // attributes, and the site id goes in the query.
        executeApiCall(dispatchers.io()) {
            service.submitNpsResponse(
                com.dorvodex.android.features.nps.data.network.model.NpsFeedbackRequestBody(
                    com.dorvodex.android.features.nps.data.network.model.NpsFeedbackRequestBody.Attributes(
                        score = score,
                        feedback = description.orEmpty(),
                        npsName = npsId
                    )
                ),
                siteId
            )
        }
    }
}
