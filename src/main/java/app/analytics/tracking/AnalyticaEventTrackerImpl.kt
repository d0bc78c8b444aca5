/*
 * Turns domain analytics events into request bodies and uploads them. Each send method follows the
 * same path: copy the event's fields into an attributes object, wrap it with a type string, log
 * that same body through the logger, then post it through the API and subscribe at once, handing
 * back the resulting Disposable. Within each method the type string and the logged event name are
 * the same literal. The application context is read only by the search method, to report the
 * system colour scheme.
 */
package app.analytics.tracking

import android.content.Context
import android.content.res.Configuration
import analytics3.ClickAttributes
import analytics3.AnalyticaGenericRequestBody
import analytics3.ImpressionAttributes
import analytics3.ImpressionMeta
import analytics3.AnalyticaImpressionRequestBody
import analytics3.SalaryGraphImpressionAttributes
import analytics3.SearchAttributes
import analytics3.SessionAttributes
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.AnalyticsLogger
import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.ng.domain.analyticaRank
import com.dorvodex.android.ng.domain.analyticaSourcePage
import dagger.hilt.android.qualifiers.ApplicationContext
import extensions.subscribeQuietly
import hi.RemoteFlag
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AnalyticaEventTrackerImpl @Inject constructor(
    private val analyticaService: AnalyticaApi,
    @ApplicationContext private val context: Context,
    private val logger: AnalyticsLogger
) : AnalyticaEventTracker {

    override fun sendClick(clickEvent: Analytica.ClickEvent): Disposable {
        // clickType is flattened with .value before going into the body, as are sourcePage and
        // sinceLastVisit in the search method.
        val attributes = ClickAttributes(
            createdAt = clickEvent.createdAt,
            siteId = clickEvent.siteId,
            userId = clickEvent.userId,
            sessionId = clickEvent.session.id,
            sourcePage = clickEvent.sourcePage,
            query = clickEvent.query,
            rawLocation = clickEvent.location,
            searchId = clickEvent.searchId,
            jobId = clickEvent.jobId,
            jobTitle = clickEvent.jobTitle,
            searchRanking = clickEvent.searchRanking,
            clickType = clickEvent.clickType.value,
            alertId = clickEvent.alertId,
            clickToken = clickEvent.clickToken,
            abExperiments = clickEvent.abExperiments
        )

        // This type string and the eventName passed to the logger are the same literal; change
        // both together so logged and uploaded events keep matching.
        val postData = AnalyticaGenericRequestBody(
            type = "TrackingJobClick",
            attributes = attributes
        )

        logger.trackEvent(
            tag = "Analytica",
            eventName = "TrackingJobClick",
            data = postData
        )

        // Subscribing here starts the request right away; the returned Disposable is the only
        // handle the caller gets on it.
        return analyticaService
            .postClick(body = postData)
            .subscribeQuietly()
    }

    override fun sendImpressions(impressionEvent: Analytica.ImpressionEvent): Disposable {

        // Local extension so each mapped impression can reuse the enclosing event's createdAt;
        // every impression in a batch therefore shares one timestamp, while source page and rank
        // come from each impression's own tracking params.
        fun List<Impression>.mapToImpressions() = map {
            ImpressionAttributes(
                createdAt = impressionEvent.createdAt,
                sourcePage = it.trackingParams.analyticaSourcePage(it.page),
                searchRanking = it.trackingParams.analyticaRank(),
                jobId = it.jobId,
                isSponsored = it.job.content.isSponsored,
                impressionToken = it.trackingParams.impressionToken
            )
        }

        // Meta holds the fields shared by the whole batch. Experiment tags come from the search
        // tracking params given the remote flag values, and toSet drops any tag listed twice.
        val impressionMeta = ImpressionMeta(
            siteId = impressionEvent.siteId,
            userId = impressionEvent.userId,
            sessionId = impressionEvent.session.id,
            tk = impressionEvent.searchTrackingParams.tk,
            searchId = impressionEvent.searchTrackingParams.searchId,
            abExperiments = impressionEvent.searchTrackingParams.getAbExperimentTags(RemoteFlag.analyticsValues).toSet(),
        )

        // One request per event carries all its impressions; an empty impression list still
        // produces a request, with an empty data list.
        val postData = AnalyticaImpressionRequestBody(
            meta = impressionMeta,
            data = impressionEvent.impressions.mapToImpressions(),
            impressionType = "TrackingJobImpression"
        )

        logger.trackEvent(
            tag = "Analytica",
            eventName = "TrackingJobImpression",
            data = postData
        )

        return analyticaService
            .postImpressions(body = postData)
            .subscribeQuietly()
    }

    override fun sendSearch(searchEvent: Analytica.SearchEvent): Disposable {
        // systemColourScheme masks uiMode with UI_MODE_NIGHT_MASK and is read from the context at
        // send time: UI_MODE_NIGHT_YES gives "dark", while UI_MODE_NIGHT_NO or an undefined night
        // mode both give "light".
        val attributes = SearchAttributes(
            createdAt = searchEvent.createdAt,
            siteId = searchEvent.siteId,
            userId = searchEvent.userId,
            sessionId = searchEvent.session.id,
            sourcePage = searchEvent.sourcePage.value,
            query = searchEvent.query,
            rawLocation = searchEvent.location,
            searchId = searchEvent.searchId,
            jobCount = searchEvent.jobCount,
            jobType = searchEvent.jobType,
            category = searchEvent.category,
            radius = searchEvent.radius,
            sortBy = searchEvent.sortBy,
            listedDate = searchEvent.listedDate,
            sinceLastVisit = searchEvent.sinceLastVisit.value,
            annualSalaryMax = searchEvent.annualSalaryMax,
            pushNotificationId = searchEvent.pushNotificationId,
            abExperiments = searchEvent.abExperiments,
            systemColourScheme = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "dark" else "light",
            quickApply = searchEvent.quickApply
        )

        val postData = AnalyticaGenericRequestBody(
            type = "TrackingJobSearch",
            attributes = attributes
        )

        logger.trackEvent(
            tag = "Analytica",
            eventName = "TrackingJobSearch",
            data = postData
        )

        return analyticaService
            .postSearch(body = postData)
            .subscribeQuietly()
    }

    /**
     * Heartbeat attributes pair the session id with its first-session flag; eventName carries the
     * event's own type value, which is separate from the fixed AppSessionHeartbeat body type.
     */
    override fun sendSessionHeartbeat(sessionEvent: Analytica.SessionEvent): Disposable {
        val attributes = SessionAttributes(
            createdAt = sessionEvent.createdAt,
            siteId = sessionEvent.siteId,
            userId = sessionEvent.userId,
            sessionId = sessionEvent.session.id,
            isFirstSession = sessionEvent.session.isFirstSession,
            eventName = sessionEvent.type.value
        )

        val postData = AnalyticaGenericRequestBody(
            type = "AppSessionHeartbeat",
            attributes = attributes
        )

        logger.trackEvent(
            tag = "Analytica",
            eventName = "AppSessionHeartbeat",
            data = postData
        )

        return analyticaService
            .postSessionHeartbeat(body = postData)
            .subscribeQuietly()
    }

    /**
     * The source page is derived from the impression's tracking params and page exactly as for job
     * impressions, while searchId comes from the search tracking params rather than the
     * impression.
     */
    override fun sendSalaryGraphImpression(salaryGraphImpressionEvent: Analytica.SalaryGraphImpressionEvent): Disposable {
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

        val postData = AnalyticaGenericRequestBody(
            type = "SalaryGraphImpression",
            attributes = attributes
        )

        logger.trackEvent(
            tag = "Analytica",
            eventName = "SalaryGraphImpression",
            data = postData
        )

        return analyticaService
            .postSalaryGraphImpression(body = postData)
            .subscribeQuietly()
    }
}
