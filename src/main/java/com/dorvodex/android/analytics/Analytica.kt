/*
 * Builds analytics events for searches, job clicks, result impressions, salary graph impressions
 * and session heartbeats, and hands each one to a shared tracker. Every event carries a
 * CommonContext with the creation time, user id and current session, and exposes those three
 * fields through interface delegation. Calling track() passes the event itself to the matching
 * send method on the repository and returns the Disposable it gives back. init must run before any
 * track() call, because repository is lateinit and reading it earlier throws.
 */
package com.dorvodex.android.analytics

import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.SearchSorting
import com.dorvodex.android.ng.domain.SearchTrackingParams
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.ng.domain.analyticaRank
import com.dorvodex.android.ng.domain.analyticaSourcePage
import hi.AppPreferences
import hi.RemoteFlag
import app.obronix.ObroNixSearch
import io.reactivex.disposables.Disposable
import app.analytics.tracking.AnalyticaEventTracker
import app.util.currentMillis

object Analytica {
    const val TAG = "Analytica"

    /**
     * Set only through init, and every event's track() reads it.
     */
    lateinit var repository: AnalyticaEventTracker

    fun init(repository: AnalyticaEventTracker) {
        Analytica.repository = repository
    }

    enum class ClickType(val value: String) {
        OnSite("onsite"),
        Redirect("redirect");
        companion object {
            /**
             * Maps true to Redirect and false to OnSite; the when covers both Boolean values, so
             * it needs no else branch.
             */
            fun fromExternal(external: Boolean): ClickType {
                return when (external) {
                    true -> Redirect
                    false -> OnSite
                }
            }
        }
    }

    enum class SinceLastVisit(val value: String) {
        All("all"),
        OnlyNew("lv")
    }

    /**
     * The defaults are evaluated at each construction, so each event gets the time and the
     * AnalyticsSession.current of the moment it is built.
     */
    data class CommonContext(
        override val createdAt: Long = currentMillis(),
        override val userId: String = AppPreferences.userId,
        override val session: AnalyticsSession = AnalyticsSession.current
    ) : ICommonContext

    interface ICommonContext {
        val createdAt: Long
        val session: AnalyticsSession
        val userId: String
    }

    interface AnalyticaEvent {
        fun track(): Disposable
    }

    /**
     * The ICommonContext members are delegated to commonContext. Because commonContext is a
     * constructor property, it takes part in equals, so two searches that are otherwise identical
     * but built a millisecond apart are not equal.
     */
    data class SearchEvent(
        val commonContext: CommonContext = CommonContext(),
        val siteId: String,
        val annualSalaryMax: String?,
        val sourcePage: SourcePage,
        val query: String,
        val location: String,
        val searchId: String,
        val jobCount: Int,
        val jobType: String,
        val category: String?,
        val radius: String,
        val sortBy: String,
        val listedDate: String? = null,
        val sinceLastVisit: SinceLastVisit,
        val pushNotificationId: String? = null,
        val abExperiments: Set<String> = emptySet(),
        val quickApply: Boolean = false,
    ) : AnalyticaEvent, ICommonContext by commonContext {
        override fun track(): Disposable {
            return repository.sendSearch(this)
        }

        /**
         * A missing jobType becomes "all" and a missing distance becomes an empty radius. sortBy
         * is "date" only for ListedDate and "relevance" for every other sort. salaryMin, for
         * example 50000, is sent as the string "50000" in annualSalaryMax.
         */
        constructor(jobSearch: JobSearch) : this(
            siteId = jobSearch.trackingParams.siteId,
            annualSalaryMax = jobSearch.searchParams.salaryMin?.toString(),
            sourcePage = jobSearch.trackingParams.searchSourcePage,
            query = jobSearch.trackingParams.keywords,
            location = jobSearch.trackingParams.location,
            searchId = jobSearch.trackingParams.searchId,
            jobCount = jobSearch.trackingParams.totalJobs,
            jobType = jobSearch.searchParams.jobType ?: "all",
            category = jobSearch.searchParams.category,
            radius = jobSearch.searchParams.distanceKms?.toString() ?: "",
            sortBy = if (jobSearch.searchParams.sort == SearchSorting.ListedDate) "date" else "relevance",
            listedDate = jobSearch.searchParams.listedDate,
            sinceLastVisit = if (jobSearch.searchParams.freshness == SearchFreshness.AllJobs) {
                SinceLastVisit.All
            } else {
                // Every freshness value other than AllJobs lands here and is sent as "lv".
                SinceLastVisit.OnlyNew
            },
            pushNotificationId = jobSearch.trackingParams.notificationId,
            abExperiments = jobSearch.trackingParams.getAbExperimentTags(RemoteFlag.analyticsValues).toSet(),
            quickApply = jobSearch.searchParams.quickApply,
        )

        /**
         * This source supplies only tracking params and result items. jobCount is the size of the
         * result list, the filter fields are empty strings, category is null, and no experiments
         * or quick apply are reported.
         */
        constructor(freshJobSearch: ObroNixSearch) : this(
            siteId = freshJobSearch.searchTrackingParams.siteId,
            annualSalaryMax = "",
            sourcePage = freshJobSearch.searchTrackingParams.searchSourcePage,
            query = freshJobSearch.searchTrackingParams.keywords,
            location = freshJobSearch.searchTrackingParams.location,
            searchId = freshJobSearch.searchTrackingParams.searchId,
            jobCount = freshJobSearch.searchResultItems.size,
            jobType = "",
            category = null,
            radius = "",
            sortBy = "",
            listedDate = "",
            sinceLastVisit = SinceLastVisit.All,
            pushNotificationId = freshJobSearch.searchTrackingParams.notificationId,
            abExperiments = emptySet(),
            quickApply = false,
        )
    }

    /**
     * Most fields have empty or zero defaults, so a click needs only siteId, sourcePage, jobId and
     * clickType.
     */
    data class ClickEvent constructor(
        val commonContext: CommonContext = CommonContext(),
        val siteId: String,
        val sourcePage: String,
        val query: String = "",
        val location: String = "",
        val searchId: String = "",
        val jobId: String,
        val jobTitle: String = "",
        val searchRanking: Int = 0,
        val clickType: ClickType,
        val alertId: String? = null,
        val clickToken: String? = null,
        val abExperiments: Set<String> = emptySet(),
    ) : AnalyticaEvent,  ICommonContext by commonContext {
        override fun track(): Disposable {
            return repository.sendClick(this)
        }

        /**
         * siteId comes from AppPreferences rather than from trackingParams. The source page and
         * rank are computed by the extension functions on trackingParams, and the experiment tags
         * are read from its parent.
         */
        constructor(
            job: Job,
            trackingParams: JobTrackingParams,
            clickType: ClickType,
            sourcePage: SourcePage
        ) : this(
            siteId = AppPreferences.siteId,
            sourcePage = trackingParams.analyticaSourcePage(sourcePage),
            query = trackingParams.keywords,
            location = trackingParams.location,
            searchId = trackingParams.searchId,
            jobId = job.id,
            jobTitle = job.content.title,
            searchRanking = trackingParams.analyticaRank(),
            clickType = clickType,
            alertId = trackingParams.alertId,
            clickToken = trackingParams.clickToken,
            abExperiments = trackingParams.parent.getAbExperimentTags(RemoteFlag.analyticsValues)
        )
    }

    data class ImpressionEvent(
        val commonContext: CommonContext = CommonContext(),
        val searchTrackingParams: SearchTrackingParams,
        val impressions: List<Impression>,
    ) : AnalyticaEvent,  ICommonContext by commonContext {
        /**
         * This property is declared in the body, so it is left out of equals, hashCode, toString
         * and copy. A copy reads AppPreferences.siteId again.
         */
        val siteId: String = AppPreferences.siteId

        override fun track(): Disposable {
            return repository.sendImpressions(this)
        }
    }

    /**
     * Carries a single impression, where ImpressionEvent carries a list.
     */
    data class SalaryGraphImpressionEvent constructor(
        val commonContext: CommonContext = CommonContext(),
        val searchTrackingParams: SearchTrackingParams,
        val impression: Impression
    ) : AnalyticaEvent,  ICommonContext by commonContext {
        override fun track(): Disposable {
            return repository.sendSalaryGraphImpression(this)
        }
    }

    data class SessionEvent(
        val commonContext: CommonContext = CommonContext(),
        val siteId: String = AppPreferences.siteId,
        val type: Type = Type.ScreenView
    ) : AnalyticaEvent,  ICommonContext by commonContext {
        /**
         * ScreenView is the only type and the default, so every session event is sent as
         * "screen_view".
         */
        enum class Type(val value: String) {
            ScreenView("screen_view")
        }
        override fun track(): Disposable {
            return repository.sendSessionHeartbeat(this)
        }
    }
}
