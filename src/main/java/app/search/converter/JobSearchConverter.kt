/*
 * Converts a job-search response body into domain search models: a full JobSearch or the lighter
 * ObroNixSearch. Both public entry points first build one SearchTrackingParams from the response's
 * meta.search. They then map each data item into a SearchResultItem, which pairs a Job (content
 * plus per-user state) with per-job tracking that refers back to those shared params. toJobSearch
 * also rebuilds SearchParams from the params echoed in the response, and uses them to mark
 * selected facet options and to build pagination and related searches. Server status strings are
 * turned into enums through the lookup tables in StatusMappings.
 */
package app.search.converter

import javax.inject.Inject
import app.obronix.ObroNixSearch
import app.jobs2.JobContent
import app.jobs2.SearchParams
import app.jobs2.UserJobParam
import app.search.domain.SearchResultItem
import app.search.domain.StringResolver
import app.search.domain.UserRepository
import app.search.facets.FacetOption
import app.search.facets.Facets
import app.util.parseInstant
import com.dorvodex.android.features.search.data.network.JobAttributes
import com.dorvodex.android.features.search.data.network.JobLinks
import com.dorvodex.android.features.search.data.network.JobSearchLinks
import com.dorvodex.android.features.search.data.network.JobSearchMeta
import com.dorvodex.android.features.search.data.network.JobSearchResponseBody
import com.dorvodex.android.ng.network.jobsearch.models.RelatedSearch
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobSearchPagination
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.SearchSorting
import com.dorvodex.android.ng.domain.SearchTimeStamps
import com.dorvodex.android.ng.domain.SearchTrackingParams
import com.dorvodex.android.ng.domain.SectionSizes
import com.dorvodex.android.ng.domain.SectionedIndex
import com.dorvodex.android.ng.domain.ShowJobDetailActions
import com.dorvodex.android.ng.domain.UserEngagementState
import com.dorvodex.android.ng.domain.toAbExperimentList
import com.dorvodex.android.sgjobsdb.R
import jsonapi.model.DatumWithLinks
import java.time.Instant

/**
 * StringResolver is implemented by delegation to resource, so the bare getString calls in
 * buildFacets resolve through the injected resolver.
 */
class JobSearchConverter @Inject constructor(
    private val resource: StringResolver,
    private val userRepository: UserRepository,
) : StringResolver by resource {
    /**
     * Missing text fields become empty strings and missing flags become false, while
     * fullDescription, shareLink, externalLink and quickApplyLink stay nullable. Work types are
     * joined with ", ", so types named Full time and Contract give "Full time, Contract". Every
     * job in a response receives the same related-search list from the meta.
     */
    private fun buildJob(
        b: DatumWithLinks<JobAttributes, JobLinks>,
        list: List<RelatedSearch>?,
    ): JobContent =
        JobContent(
            id = b.id,
            title = b.attributes.title.orEmpty(),
            employer = b.attributes.employer?.name.orEmpty(),
            location = b.attributes.location?.name.orEmpty(),
            countryCode = b.attributes.location?.countryCode.orEmpty(),
            abstract = b.attributes.abstract.orEmpty(),
            fullDescription = b.attributes.content,
            missingTerms = b.attributes.unmatchedTokens.orEmpty(),
            shareLink = b.links.share,
            salary = b.attributes.formattedSalary.orEmpty(),
            listedDate = b.attributes.listedDate?.let { parseInstant(it) },
            isExternal = b.attributes.isExternal ?: false,
            isDirectPosting = b.attributes.isDirectPosting ?: false,
            externalLink = b.links.external,
            quickApplyLink = b.links.quickApply,
            isQuickApply = b.attributes.isQuickApply ?: false,
            isSponsored = b.attributes.isSponsored ?: false,
            workType = b.attributes.workTypes?.joinToString(separator = ", ") { it.name }.orEmpty(),
            advertiser = b.attributes.advertiser?.name.orEmpty(),
            isExpired = b.attributes.isExpired ?: false,
            relatedSearch =
                list?.map {
                    // The site id is read from userRepository at conversion time, whereas the
                    // relatedSearches list built in buildJobSearch takes it from the rebuilt
                    // search params.
                    SearchParams(
                        siteId = userRepository.getSiteId(),
                        keywords = it.keywords.orEmpty(),
                        location = it.location.orEmpty(),
                        freshness = SearchFreshness.AllJobs,
                    )
                }.orEmpty(),
        )

    /**
     * Labels are fixed strings. At most one option is selected, and none is selected when sorting
     * is null.
     */
    private fun sortingOptions(sorting: SearchSorting?): List<FacetOption<SearchSorting>> =
        listOf(
            FacetOption(
                name = "Relevance",
                value = SearchSorting.Score,
                isSelected = sorting == SearchSorting.Score,
            ),
            FacetOption(
                name = "Date",
                value = SearchSorting.ListedDate,
                isSelected = sorting == SearchSorting.ListedDate,
            ),
        )

    /**
     * Engagement and application strings not found in the lookup tables fall back to Unknown
     * through getOrDefault. Timestamps are parsed only when present.
     */
    private fun buildJobState(b: DatumWithLinks<JobAttributes, JobLinks>) =
        UserJobParam(
            jobId = b.id,
            appliedAt = b.attributes.appliedAt?.let { parseInstant(it) },
            applyStatusUpdatedAt = b.attributes.applicationStatusUpdatedAt?.let { parseInstant(it) },
            isSaved = b.attributes.isSaved ?: false,
            userEngagementState =
                engagementStateMap.getOrDefault(
                    b.attributes.userEngagementState,
                    UserEngagementState.Unknown,
                ),
            userEngagementStateUpdatedAt = b.attributes.userEngagementStateUpdatedAt?.let { parseInstant(it) },
            applicationStatus =
                applicationStatusMap.getOrDefault(
                    b.attributes.applicationStatus,
                    ApplicationStatus.Unknown,
                ),
        )

    /**
     * Only an onlyNew flag that is exactly true yields NewJobs. Null params, or a null or false
     * flag, give AllJobs.
     */
    private fun toFreshness(params: JobSearchMeta.Search.Params?): SearchFreshness =
        if (params?.onlyNew == true) {
            SearchFreshness.NewJobs(toTimeStamps(params))
        } else {
            SearchFreshness.AllJobs
        }

    /**
     * Both timestamps are treated as epoch seconds, not milliseconds.
     */
    private fun toTimeStamps(params: JobSearchMeta.Search.Params): SearchTimeStamps =
        SearchTimeStamps(
            lastAccess = Instant.ofEpochSecond(params.lastAccessTimestamp),
            newSince = Instant.ofEpochSecond(params.newSinceTimestamp),
        )

    /**
     * An option is marked selected by comparing its value with the matching field of b. Job type,
     * salary and listed-date lists gain a leading default option labelled from string resources;
     * distance does not. A missing facet group yields an empty list.
     */
    private fun buildFacets(
        facets: JobSearchMeta.Facets,
        b: SearchParams,
    ): Facets {
        val sorts = sortingOptions(b.sort)

        // The default option carries an empty value, so it is selected only when b.jobType equals
        // that empty string.
        val jobTypes =
            facets.workType
                ?.withPredefined(getString(R.string.search_refine_filter_default_jobType))
                ?.map { facet ->
                    FacetOption(
                        name = facet.label,
                        value = facet.value,
                        isSelected = b.jobType == facet.value,
                    )
                }.orEmpty()

        // toInt throws NumberFormatException on a non-numeric value, whereas the salary facets
        // parse with toLongOrNull.
        val distanceKmsFacets =
            facets.distanceKms?.map { facet ->
                FacetOption(
                    name = facet.label,
                    value = facet.value.toInt(),
                    isSelected = b.distanceKms == facet.value.toInt(),
                )
            }.orEmpty()

        // The default option's empty value fails to parse and becomes 0L, so it is selected when
        // b.salaryMin is 0. A null salaryMin matches no option, because null is not equal to 0L.
        val salaryMinFacets =
            facets.salaryMin
                ?.withPredefined(getString(R.string.search_refine_filter_default_salary))
                ?.map { facet ->
                    FacetOption(
                        name = facet.label,
                        value = facet.value.toLongOrNull() ?: 0L,
                        isSelected = b.salaryMin == (facet.value.toLongOrNull() ?: 0L),
                    )
                }.orEmpty()

        val listedDateFacets =
            facets.listedDate
                ?.withPredefined(getString(R.string.search_refine_filter_default_time))
                ?.map { facet ->
                    FacetOption(
                        name = facet.label,
                        value = facet.value,
                        isSelected = b.listedDate == facet.value,
                    )
                }.orEmpty()

        return Facets(
            sorts = sorts,
            jobTypes = jobTypes,
            distanceKms = distanceKmsFacets,
            salaryMins = salaryMinFacets,
            listedDates = listedDateFacets,
        )
    }

    /**
     * ShowJobDetailActions.parse receives OpenJobDetailActivity as its second argument. The
     * tracking params link each job back to the shared search-level params.
     */
    private fun toJobItem(
        b: DatumWithLinks<JobAttributes, JobLinks>,
        params: SearchTrackingParams,
        list: List<RelatedSearch>?,
    ): SearchResultItem {
        val content = buildJob(b, list)
        val state = buildJobState(b)
        return SearchResultItem(
            primaryJob =
                Job(
                    content = content,
                    userParam = state,
                    defaultAction =
                        ShowJobDetailActions.parse(
                            b.attributes.defaultAction,
                            ShowJobDetailActions.OpenJobDetailActivity,
                        ),
                ),
            trackingParams =
                JobTrackingParams(
                    parent = params,
                    sectionedIndex = SectionedIndex.parse(b.attributes.section, b.attributes.sectionIndex),
                    impressionToken = b.attributes.impressionToken,
                    clickToken = b.attributes.clickToken,
                    solTags = b.attributes.solMetadata?.tags.orEmpty(),
                ),
        )
    }

    /**
     * Missing page links become empty strings rather than null, so a last page has nextPageUrl
     * equal to "".
     */
    private fun buildPagination(
        meta: JobSearchMeta,
        links: JobSearchLinks,
    ): JobSearchPagination =
        JobSearchPagination(
            currentPage = meta.search.params.page,
            pageSize = meta.search.params.pageSize,
            totalJobs = meta.search.total,
            currentPageUrl = links.self.orEmpty(),
            previousPageUrl = links.prev.orEmpty(),
            nextPageUrl = links.next.orEmpty(),
        )

    /**
     * Only site, keywords and location are carried over, with AllJobs freshness. The original
     * search's other filters are not copied into the related search.
     */
    private fun toRelatedSearchParams(
        siteId: String,
        search: RelatedSearch,
    ): SearchParams =
        SearchParams(
            siteId = siteId,
            keywords = search.keywords.orEmpty(),
            location = search.location.orEmpty(),
            freshness = SearchFreshness.AllJobs,
        )

    /**
     * Salary and distance arrive as strings; values that do not parse become null. A null
     * quickApply becomes false.
     */
    private fun toSearchParams(params: JobSearchMeta.Search.Params) =
        SearchParams(
            siteId = params.siteId,
            keywords = params.keywords.orEmpty(),
            location = params.location.orEmpty(),
            salaryMin = params.salaryMin?.toLongOrNull(),
            distanceKms = params.distanceKms?.toIntOrNull(),
            sort = SearchSorting.parse(params.sort),
            jobType = params.workType,
            category = params.category,
            freshness = toFreshness(params),
            listedDate = params.listedDate,
            quickApply = params.quickApply ?: false,
        )

    /**
     * One instance is built per response and shared by every result item. It merges server search
     * metadata with the caller's context (source page and notification id).
     */
    private fun buildTrackingParams(
        context: SearchContext,
        search: JobSearchMeta.Search,
    ): SearchTrackingParams =
        SearchTrackingParams(
            keywords = search.params.keywords.orEmpty(),
            location = search.params.location.orEmpty(),
            searchId = search.searchId,
            searchRequestToken = search.searchRequestToken ?: "00000000-0000-4000-8000-000000000000",
            tk = search.tk,
            pageNumber = search.params.page,
            pageSize = search.params.pageSize,
            totalJobs = search.total,
            searchSourcePage = context.sourcePage,
            sectionSizes = SectionSizes.parse(search.sections),
            flightId = search.flightId,
            notificationId = context.notificationId,
            siteId = search.params.siteId,
            currency = search.currency,
            serverExperimentTags = search.abExperiments.toAbExperimentList(),
            solTags = search.solMetadata?.tags.orEmpty(),
        )

    /**
     * Items keep the response order. The timestamps are computed from the params even when
     * freshness is AllJobs. The same SearchParams b drives facet selection and the site id of the
     * related searches.
     */
    private fun buildJobSearch(
        body: JobSearchResponseBody,
        params: SearchTrackingParams,
        b: SearchParams,
    ): JobSearch {
        val search =
            JobSearch(
                id = body.meta.search.searchId,
                searchResultItems =
                    body.data.map {
                        toJobItem(
                            b = it,
                            params = params,
                            list = body.meta.relatedSearches,
                        )
                    },
                relatedSearches =
                    body.meta?.relatedSearches
                        ?.map { relatedSearch ->
                            toRelatedSearchParams(siteId = b.siteId, search = relatedSearch)
                        }.orEmpty(),
                pagination = buildPagination(body.meta, body.links),
                searchParams = b,
                trackingParams = params,
                timeStamps = toTimeStamps(body.meta.search.params),
                facets = buildFacets(facets = body.meta.facets, b = b),
            )
        // markAsSaved runs on the finished object and only when isSaved is exactly true. Null or
        // false leaves it unchanged.
        return search.also { if (body.meta.search.isSaved == true) it.markAsSaved() }
    }

    /**
     * The tracking params and search params are each built once, then passed into buildJobSearch.
     */
    fun toJobSearch(
        response: JobSearchResponseBody,
        searchContext: SearchContext,
    ): JobSearch =
        buildJobSearch(
            body = response,
            params =
                buildTrackingParams(
                    context = searchContext,
                    search = response.meta.search,
                ),
            b = toSearchParams(params = response.meta.search.params),
        )

    /**
     * Produces only the items and tracking params, with no facets, pagination or related-search
     * list. The Job here is built without a defaultAction argument.
     */
    fun toSearchResults(
        searchContext: SearchContext,
        response: JobSearchResponseBody,
    ): ObroNixSearch {
        val params = buildTrackingParams(searchContext, response.meta.search)
        val results =
            response.data.map { b ->
                SearchResultItem(
                    primaryJob =
                        Job(
                            content = buildJob(b, response.meta.relatedSearches),
                            userParam = buildJobState(b),
                        ),
                    trackingParams =
                        JobTrackingParams(
                            parent = params,
                            sectionedIndex = SectionedIndex.parse(b.attributes.section, b.attributes.sectionIndex),
                            impressionToken = b.attributes.impressionToken,
                            clickToken = b.attributes.clickToken,
                            solTags = b?.attributes?.solMetadata?.tags.orEmpty(),
                        ),
                )
            }
        return ObroNixSearch(
            searchResultItems = results,
            searchTrackingParams = params,
        )
    }

    // Puts a default option with an empty value in front of the facets.
    private fun List<JobSearchMeta.Facets.Facet>.withPredefined(title: String): Iterable<JobSearchMeta.Facets.Facet> =
        sequence {
            // The default is yielded first, so a server list of two facets becomes three, with the
            // default at index 0.
            yield(JobSearchMeta.Facets.Facet(title, "", 0))
            yieldAll(this@withPredefined)
        }.asIterable()
}
