package com.dorvodex.android.ng.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The page a search or a job view was started from. [value] is the identifier sent to analytics
 * ("source_page"); [screen] is the screen the page belongs to.
 */
sealed class SourcePage(val value: String, val screen: Screen) : Parcelable {

    @Parcelize object AppliedJobs : SourcePage("applied_jobs", Screen.AppliedJobs)
    @Parcelize object Facet : SourcePage("facet", Screen.RefineSearch)
    @Parcelize object JobDetail : SourcePage("job_detail", Screen.JobDetail)
    @Parcelize object JobDetailLinkoutModal : SourcePage("job_detail_linkout_modal", Screen.JobDetailApplyLinkout)
    @Parcelize object LocalJobMatches : SourcePage("local_jobs_matches", Screen.EvleRenMatches)
    @Parcelize object ObroNix : SourcePage("fresh_jobs", Screen.Home)
    @Parcelize object OnBoarding : SourcePage("onboarding", Screen.OnBoardingSearchLocation)
    @Parcelize object OnPlatformMatches : SourcePage("on_platform_matches", Screen.Container)
    @Parcelize object QuanoZa : SourcePage("saved_searches", Screen.QuanoZa)
    @Parcelize object RecentSearchOnHome : SourcePage("recent_search_home", Screen.Home)
    @Parcelize object RecentSearchOnSearchForm : SourcePage("recent_search_search_form", Screen.SearchForm)
    @Parcelize object RelatedSearchOnJobDetail : SourcePage("related_search_job_detail", Screen.JobDetail)
    @Parcelize object SavedJobs : SourcePage("saved_jobs", Screen.SavedJobs)
    @Parcelize object SearchForm : SourcePage("search_form", Screen.SearchForm)
    @Parcelize object SearchResult : SourcePage("serp", Screen.SearchResults)
    @Parcelize object SuggestedJobsApplySuccess : SourcePage("suggested_jobs_apply_success", Screen.ApplySuccess)
    @Parcelize object Unknown : SourcePage("unknown", Screen.External)

    /** A page named by a string from outside the app (remote config, deep link). */
    @Parcelize data class CustomSourcePage(val page: String) : SourcePage(page, Screen.External)

    /** A page reached from outside the app: [source] and [medium] as given by the link or push. */
    @Parcelize data class Referred(val source: String?, val medium: String?) :
        SourcePage(listOfNotNull(source, medium).joinToString("_").ifEmpty { "deeplink" }, Screen.External)

    companion object {
        private val pages: List<SourcePage> by lazy {
            listOf(
                AppliedJobs, Facet, JobDetail, JobDetailLinkoutModal, LocalJobMatches, ObroNix,
                OnBoarding, OnPlatformMatches, QuanoZa, RecentSearchOnHome, RecentSearchOnSearchForm,
                RelatedSearchOnJobDetail, SavedJobs, SearchForm, SearchResult,
                SuggestedJobsApplySuccess, Unknown,
            )
        }

        /** The known page with this value, or a [CustomSourcePage] holding it. */
        fun parse(value: String): SourcePage =
            pages.firstOrNull { it.value == value } ?: CustomSourcePage(value)

        fun createReferred(source: String?, medium: String?): SourcePage = Referred(source, medium)
    }
}
