package app.analytics.tracking

import android.content.Context
import android.content.res.Configuration
import analytics3.ClickAttributes
import analytics3.GenericRequestBody
import analytics3.ImpressionAttributes
import analytics3.ImpressionMeta
import analytics3.ImpressionRequestBody
import analytics3.SalaryGraphImpressionAttributes
import analytics3.SearchAttributes
import analytics3.SessionAttributes
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.AnalyticsLogger
import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.ng.domain.analyticaRank
import com.dorvodex.android.ng.domain.analyticaSourcePage
import extensions.subscribeQuietly
import hi.RemoteFlag
import io.reactivex.disposables.Disposable

/**
 * Every send follows the same order: build the attributes, wrap them with a type string, log, then
 * post. The type string and the log action are always the same value.
 */
class AnalyticaEventTrackerImpl(
    private val analyticaService: AnalyticaApi,
    private val context: Context,
    private val logger: AnalyticsLogger
) : AnalyticaEventTracker {

    override fun sendClick(clickEvent: Analytica.ClickEvent): Disposable {
        val attributes = ClickAttributes(
            createdAt = clickEvent.createdAt,
            siteId = clickEvent.siteId,
            userId = clickEvent.userId,
            sessionId = clickEvent.session.id,
            sourcePage = clickEvent.sourcePage,
            what = clickEvent.query,
            where = clickEvent.location,
            searchId = clickEvent.searchId,
            jobId = clickEvent.jobId,
            jobTitle = clickEvent.jobTitle,
            searchRank = clickEvent.searchRanking,
            clickRank = clickEvent.clickType.value,
            jobAlertId = clickEvent.alertId,
            clickToken = clickEvent.clickToken,
            abTags = clickEvent.abExperiments
        )

        val postData = GenericRequestBody(
            type = "TrackingJobClick",
            attributes = attributes
        )

        // Logging happens before the post, so the event is logged even if the request later fails.
        logger.trackEvent(
            category = "Analytica",
            action = "TrackingJobClick",
            data = postData
        )

        // The returned Disposable is the caller's only handle on this request.
        return analyticaService
            .postClick(body = postData)
            .subscribeQuietly()
    }

    override fun sendImpressions(impressionEvent: Analytica.ImpressionEvent): Disposable {

        // Local extension, so every impression shares the event-level createdAt. Source page and
        // rank come from each impression's own tracking params. An empty list still sends a
        // request, with an empty impressions array.
        fun List<Impression>.mapToImpressions() = map {
            ImpressionAttributes(
                createdAt = impressionEvent.createdAt,
                sourcePage = it.trackingParams.analyticaSourcePage(it.page),
                searchRank = it.trackingParams.analyticaRank(),
                jobId = it.jobId,
                jobTitle = it.job.content.title,
                impressionToken = it.trackingParams.impressionToken
            )
        }

        // Session, user and search fields go once in meta rather than in each impression.
        // Converting abTags to a set collapses duplicate experiment tags.
        val impressionMeta = ImpressionMeta(
            siteId = impressionEvent.siteId,
            userId = impressionEvent.userId,
            sessionId = impressionEvent.session.id,
            what = impressionEvent.searchTrackingParams.tk,
            searchId = impressionEvent.searchTrackingParams.searchId,
            abTags = impressionEvent.searchTrackingParams.getAbExperimentTags(RemoteFlag.abExperimentFlags).toSet(),
        )

        val postData = ImpressionRequestBody(
            meta = impressionMeta,
            impressions = impressionEvent.impressions.mapToImpressions(),
            type = "TrackingJobImpression"
        )

        logger.trackEvent(
            category = "Analytica",
            action = "TrackingJobImpression",
            data = postData
        )

        return analyticaService
            .postImpressions(body = postData)
            .subscribeQuietly()
    }

    override fun sendSearch(searchEvent: Analytica.SearchEvent): Disposable {
        // appMode reflects the device night mode at send time. uiMode masked with
        // UI_MODE_NIGHT_MASK equal to UI_MODE_NIGHT_YES gives "dark". UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both give "light".
        val attributes = SearchAttributes(
            createdAt = searchEvent.createdAt,
            siteId = searchEvent.siteId,
            userId = searchEvent.userId,
            sessionId = searchEvent.session.id,
            sourcePage = searchEvent.sourcePage.value,
            what = searchEvent.query,
            where = searchEvent.location,
            searchId = searchEvent.searchId,
            resultCount = searchEvent.jobCount,
            jobType = searchEvent.jobType,
            category = searchEvent.category,
            distance = searchEvent.radius,
            sortBy = searchEvent.sortBy,
            publishedInLast = searchEvent.listedDate,
            sinceLastVisit = searchEvent.sinceLastVisit.value,
            maxSalary = searchEvent.annualSalaryMax,
            jobAlertId = searchEvent.pushNotificationId,
            abTags = searchEvent.abExperiments,
            appMode = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "dark" else "light",
            quickApply = searchEvent.quickApply
        )

        val postData = GenericRequestBody(
            type = "TrackingJobSearch",
            attributes = attributes
        )

        logger.trackEvent(
            category = "Analytica",
            action = "TrackingJobSearch",
            data = postData
        )

        return analyticaService
            .postSearch(body = postData)
            .subscribeQuietly()
    }

    override fun sendSessionHeartbeat(sessionEvent: Analytica.SessionEvent): Disposable {
        // isFirstSession and the session id both come from the same session object.
        val attributes = SessionAttributes(
            createdAt = sessionEvent.createdAt,
            siteId = sessionEvent.siteId,
            userId = sessionEvent.userId,
            sessionId = sessionEvent.session.id,
            isFirstSession = sessionEvent.session.isFirstSession,
            sessionType = sessionEvent.type.value
        )

        val postData = GenericRequestBody(
            type = "AppSessionHeartbeat",
            attributes = attributes
        )

        logger.trackEvent(
            category = "Analytica",
            action = "AppSessionHeartbeat",
            data = postData
        )

        return analyticaService
            .postSessionHeartbeat(body = postData)
            .subscribeQuietly()
    }

    override fun sendSalaryGraphImpression(salaryGraphImpressionEvent: Analytica.SalaryGraphImpressionEvent): Disposable {
        // Source page is derived from the impression's tracking params and page, the same way as
        // in job impressions, so the two event kinds report matching pages.
        val attributes = SalaryGraphImpressionAttributes(
            createdAt = salaryGraphImpressionEvent.createdAt,
            sourcePage = salaryGraphImpressionEvent.impression.trackingParams.analyticaSourcePage(
                salaryGraphImpressionEvent.impression.page
            ),
            searchId = salaryGraphImpressionEvent.searchTrackingParams.searchId,
            jobId = salaryGraphImpressionEvent.impression.jobId,
            sessionId = salaryGraphImpressionEvent.session.id,
            userId = salaryGraphImpressionEvent.userId
        )

        val postData = GenericRequestBody(
            type = "SalaryGraphImpression",
            attributes = attributes
        )

        logger.trackEvent(
            category = "Analytica",
            action = "SalaryGraphImpression",
            data = postData
        )

        return analyticaService
            .postSalaryGraphImpression(body = postData)
            .subscribeQuietly()
    }
}
