/*
 * Turns click and search analytics events into JSON:API request bodies and sends them through the
 * analytics service. Each track method serialises the event with Gson and then subscribes at once,
 * so the request starts as soon as the method is called. Work runs on the computation scheduler
 * and results are observed on the main thread. Success and error both go to do-nothing handlers,
 * so callers learn nothing about the outcome. The returned Disposable is the caller's only way to
 * cancel a pending send.
 */
package com.dorvodex.android.repository.analytics

import com.google.gson.Gson
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.network.AnalyticaService
import com.dorvodex.android.network.models.AnalyticaClickBody
import com.dorvodex.android.network.models.AnalyticaSearchBody
import com.dorvodex.android.presentation.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class AnalyticaRepository(
    private val analyticaService: AnalyticaService,
    private val appPreferences: AppPreferences
) {

    /**
     * A missing user id falls back to the stored preference and then to an empty string. A missing
     * session id falls back to the stored session id.
     */
    fun track(event: Analytica.ClickEvent): Disposable = with(event) {
        // The event's site id wins over the stored one. The body attributes repeat the same
        // fallback, so the path and the body name the same site.
        val siteIdData = siteId ?: appPreferences.siteId
        val type = MediaType.parse("application/vnd.api+json")
        val json = Gson().toJson(
            AnalyticaClickBody(
                AnalyticaClickBody.Data(
                    "TrackingJobClick",
                    AnalyticaClickBody.Data.Attributes(
                        System.currentTimeMillis(),
                        this.siteId ?: appPreferences.siteId,
                        userId ?: appPreferences.userId ?: "",
                        sessionId ?: appPreferences.sessionId,
                        sourcePage.value,
                        query,
                        location,
                        searchId,
                        jobId,
                        jobTitle,
                        searchRanking,
                        clickType.value
                    )
                )
            )
        )

        val requestBody = RequestBody.create(type, json)
        // Subscribing here starts the request; a failed send is handed to ClickErrorIgnorer and
        // leaves no trace.
        analyticaService.sendClickEvent(siteIdData, requestBody)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoOpClickAction, ClickErrorIgnorer)
    }

    /**
     * Unlike clicks, search events send their own siteId, userId and sessionId as they are, with
     * no fallback to stored preferences.
     */
    fun track(event: Analytica.SearchEvent): Disposable =
        with(event) {
            val type = MediaType.parse("application/vnd.api+json")
            val json = Gson().toJson(
                AnalyticaSearchBody(
                    AnalyticaSearchBody.Data(
                        "TrackingJobSearch",
                        AnalyticaSearchBody.Data.Attributes(
                            System.currentTimeMillis(),
                            siteId,
                            userId,
                            sessionId,
                            sourcePage.value,
                            query,
                            location,
                            searchId,
                            jobCount,
                            jobType,
                            category,
                            radius,
                            sortBy,
                            listedDate,
                            sinceLastVisit.value,
                            annualSalaryMax,
                            pushNotificationId
                        )
                    )
                )
            )

            val requestBody = RequestBody.create(type, json)
            // The site id used for the request is the event's own siteId, the same value written
            // into the body.
            analyticaService.sendSearchEvent(siteId, requestBody)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoOpSearchAction, SearchErrorIgnorer)
        }
}
