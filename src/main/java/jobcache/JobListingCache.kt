/*
 * Holds job listing content in an LRU map keyed by job id, filled from my-jobs lists, search
 * results and job detail responses. Each builder maps nullable API attributes into a JobContent,
 * turning missing text into empty strings and missing flags into false, then hands it to
 * storeListing. storeListing keeps the first entry it sees for an id and lets a later one replace
 * it only when that record carries a share link. As a result, detail data that has a share link is
 * not overwritten by later list data. Each stored record is also emitted on a private shared flow.
 */
package jobcache

import android.util.LruCache
import app.jobs2.JobContent
import app.jobs2.SearchParams
import hi.AppPreferences
import app.util.parseInstant
import com.dorvodex.android.features.myjobs.data.network.MyJobsResponseBody
import com.dorvodex.android.features.search.data.network.JobSearchResponseBody
import com.dorvodex.android.network.models.JobDetailResponse
import com.dorvodex.android.ng.domain.SearchFreshness
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobListingCache @Inject constructor(): LruCache<String, JobContent>(10 * 1024 * 1024) { //10MiB

    /**
     * Same one-slot DROP_OLDEST setup as the engagement cache: tryEmit never fails, and older
     * unconsumed values are discarded.
     */
    private val mutableListings = MutableSharedFlow<JobContent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val listings: SharedFlow<JobContent> = mutableListings.asSharedFlow()

    fun cacheMyJobs(response: MyJobsResponseBody) {
        // Unlike the search path, this one sets neither isSponsored nor relatedSearch, so both
        // keep JobContent's defaults.
        response.data.forEach {
            storeListing(
                JobContent(
                    id = it.id,
                    title = it.attributes.title ?: "",
                    employer = it.attributes.employer?.name ?: "",
                    location = it.attributes.location?.name ?: "",
                    countryCode = it.attributes.location?.countryCode ?: "",
                    `abstract` = it.attributes.`abstract` ?: "",
                    fullDescription = it.attributes.content,
                    salary = it.attributes.formattedSalary,
                    listedDate = it.attributes.listedDate?.let { date -> parseInstant(date) },
                    isDirectPosting = it.attributes.isDirectPosting ?: false,
                    isQuickApply = it.attributes.isQuickApply ?: false,
                    workType = (it.attributes.workTypes?.joinToString(separator = ", ", prefix = "", postfix = "") { it.name } ?: ""),
                    advertiser = it.attributes.advertiser?.name ?: "",
                    isExpired = it.attributes.isExpired ?: false,
                )
            )
        }
    }

    fun cacheSearchResults(response: JobSearchResponseBody) {
        // Every listing in the page gets the same relatedSearch list, built from the response
        // meta. Each entry uses the current AppPreferences.siteId and freshness AllJobs, and a
        // null list becomes empty. Work types are joined with ", ", so Full time and Contract give
        // "Full time, Contract".
        response.data.forEach {
            storeListing(
                JobContent(
                    id = it.id,
                    title = it.attributes.title ?: "",
                    employer = it.attributes.employer?.name ?: "",
                    location = it.attributes.location?.name ?: "",
                    countryCode = it.attributes.location?.countryCode ?: "",
                    `abstract` = it.attributes.`abstract` ?: "",
                    fullDescription = it.attributes.content,
                    salary = it.attributes.formattedSalary,
                    listedDate = it.attributes.listedDate?.let { date -> parseInstant(date) },
                    isDirectPosting = it.attributes.isDirectPosting ?: false,
                    isQuickApply = it.attributes.isQuickApply ?: false,
                    isSponsored = it.attributes.isSponsored ?: false,
                    workType = (it.attributes.workTypes?.joinToString(separator = ", ", prefix = "", postfix = "") { it.name } ?: ""),
                    advertiser = it.attributes.advertiser?.name ?: "",
                    isExpired = it.attributes.isExpired ?: false,
                    relatedSearch = response.meta.relatedSearches?.map { relatedSearch ->
                        SearchParams(
                            siteId = AppPreferences.siteId,
                            keywords = relatedSearch.keywords ?: "",
                            location = relatedSearch.location ?: "",
                            freshness = SearchFreshness.AllJobs,
                        )
                    } ?: listOf()
                )
            )
        }

    }

    /**
     * A true isSponsored argument wins; otherwise the attribute must be exactly true, so null
     * counts as false. This is the only builder that fills normalisedTitle and the share, external
     * and quick-apply links. When share is non-null, that is what lets it replace an entry that is
     * already cached.
     */
    fun cacheJobDetail(response: JobDetailResponse, isSponsored: Boolean) {
        val attributes = response.data.attributes

        storeListing(
            JobContent(
                id = response.data.id,
                title = attributes.title ?: "",
                employer = attributes.employer?.name ?: "",
                location = attributes.location?.name ?: "",
                countryCode = attributes.location?.countryCode ?: "",
                `abstract` = attributes.`abstract` ?: "",
                fullDescription = attributes.content,
                normalisedTitle = attributes.normalisedTitle,
                shareLink = response.data.links.share,
                salary = attributes.formattedSalary,
                listedDate = attributes.listedDate?.let { date -> parseInstant(date) },
                isDirectPosting = attributes.isDirectPosting ?: false,
                externalLink = response.data.links.external,
                quickApplyLink = response.data.links.quickApply,
                isSponsored = if (isSponsored) true else (attributes.isSponsored == true),
                isQuickApply = attributes.isQuickApply ?: false,
                workType = (attributes.workTypes?.joinToString(separator = ", ", prefix = "", postfix = "") { it.name ?: "" } ?: ""),
                advertiser = attributes.advertiser?.name ?: "",
                isExpired = attributes.isExpired ?: false,
                relatedSearch = response.meta.relatedSearches?.map { relatedSearch ->
                    SearchParams(
                        siteId = AppPreferences.siteId,
                        keywords = relatedSearch.keywords ?: "",
                        location = relatedSearch.location ?: "",
                        freshness = SearchFreshness.AllJobs,
                    )
                } ?: listOf()

             )
        )
    }

    // Only replaces an existing entry when the new one carries detail data
    private fun storeListing(listing: JobContent) {
        // The get call also refreshes the entry's recency. Example: a search result for an already
        // cached job has no share link, so it is dropped with no emission, even if flags such as
        // isExpired differ. A detail response with a non-null share link replaces the entry.
        if (get(listing.id) == null || listing.shareLink != null) {
            put(listing.id, listing)
            mutableListings.tryEmit(listing)
        }
    }

    fun getListing(jobId: String): JobContent = get(jobId)
}
