/*
 * Builds the flat, mixed-type item list that a search results screen is drawn from, and converts
 * between those items and persisted or network models. The companion `map` turns one
 * `SearchResponse` into a fixed sequence: a page header, the job results, an optional
 * related-search title, sort and view options, related searches, a paging item, and then filter
 * options built from the response facets. `SearchResult` converts to and from `SavedJob`, and
 * `RecentSearch` is built from either a stored recent search or a job-count response. Several
 * items override `hashCode` so that it ignores some fields or is shared by a whole class.
 */
package com.dorvodex.android.domain

import com.dorvodex.android.network.models.JobBatchCountResponse
import com.dorvodex.android.network.models.SearchResponse
import com.dorvodex.android.persistence.combinedsearch.RecentCombinedSearch
import com.dorvodex.android.persistence.savedjob.SavedJob
import java.util.Date

/**
 * Each nested class is one kind of row. Callers tell the kinds apart by their subtype, not by any
 * tag field.
 */
sealed class SearchResultsListItem {
    companion object {
        /**
         * A null response still yields a list. It holds a header of zeros, the two sort options,
         * the two view options, a paging item with an empty page number and null links, "Anytime",
         * and the work-type "All". Items always come in this order: header, jobs, related title,
         * sort, view, related searches, paging, listed date, work type, category, distance,
         * salary.
         */
        fun map(searchResponse: SearchResponse?): List<SearchResultsListItem> {
            val list = mutableListOf<SearchResultsListItem>()
            // The header is always the first item. Any missing page, page size or total becomes 0.
            list.add(
                PageHeaderItem(
                    pageNumber = searchResponse?.meta?.search?.params?.page ?: 0,
                    pageSize = searchResponse?.meta?.search?.params?.pageSize ?: 0,
                    total = searchResponse?.meta?.search?.total ?: 0
                )
            )

            // Inside this lambda `searchResponse` is smart-cast to non-null, because the safe call
            // only reaches `map` when it isn't null.
            val jobs = searchResponse?.data?.map { searchResultData ->
                val searchId = searchResponse.meta?.search?.searchId
                // Both ids are read again for every result, but they are the same for the whole
                // response. For example, a search id of "" and a params id of "abc" give "abc" on
                // every result; if both are null, the result is "".
                val paramsSearchId = searchResponse.meta?.search?.params?.searchId

                // Nullable text falls back to "". Nullable flags are compared with `== true`, so
                // null becomes false. Work-type names are joined with ", ", so ["Full time",
                // "Contract"] becomes "Full time, Contract". `salary` is typed nullable, but this
                // path never leaves it null.
                SearchResult(
                    id = searchResultData.id,
                    title = searchResultData.attributes.title ?: "",
                    employer = searchResultData.attributes.employer?.name ?: "",
                    location = searchResultData.attributes.location?.name ?: "",
                    description = searchResultData.attributes.`abstract` ?: "",
                    salary = searchResultData.attributes.formattedSalary ?: "",
                    listedDate = searchResultData.attributes.listedDate,
                    isSaved = searchResultData.attributes.isSaved == true,
                    isExternal = searchResultData.attributes.isExternal == true,
                    externalLink = searchResultData.links.external,
                    isNew = searchResultData.attributes.isNew == true,
                    isQuickApply = searchResultData.attributes.isQuickApply == true,
                    isSponsored = searchResultData.attributes.isSponsored == true,
                    advertiser = searchResultData.attributes.advertiser?.name ?: "",
                    workType = searchResultData.attributes.workTypes?.map { it.name }?.joinToString(", ") ?: "",
                    isExpired = searchResultData.attributes.isExpired == true,
                    // Prefer the search's own id, falling back to the one in the search params
                    searchId = if(!searchId.isNullOrEmpty()) searchId
                    else if(!paramsSearchId.isNullOrEmpty()) paramsSearchId
                    else "",
                    unmatchedTokens = searchResultData.attributes.unmatchedTokens ?: emptyList(),
                    applied = searchResultData.attributes.applied
                )
            } ?: emptyList()
            list.addAll(jobs)

            // The title is added only when there are related searches. The searches themselves are
            // added further down, after the sort and view options, so the title and its entries
            // are not next to each other in the list.
            if(searchResponse?.meta?.relatedSearches?.isNotEmpty() == true) {
                list.add(RelatedSearchTitle())
            }

            // A sort option is selected when `params.sort` equals its value exactly. If sort is
            // null or another string, neither "Relevance" nor "Date" is selected.
            list.add(
                RefineOption(
                    name = "Relevance",
                    value = "score",
                    type = RefineOption.Companion.RefineOptionType.Sort,
                    isSelected = searchResponse?.meta?.search?.params?.sort == "score"
                )
            )

            list.add(
                RefineOption(
                    name = "Date",
                    value = "listedDate",
                    type = RefineOption.Companion.RefineOptionType.Sort,
                    isSelected = searchResponse?.meta?.search?.params?.sort == "listedDate"
                )
            )
            // Both view options are always built unselected here, whatever the response says.
            list.add(
                RefineOption(
                    name = "All",
                    value = "all",
                    type = RefineOption.Companion.RefineOptionType.ViewOptions,
                    isSelected = false
                )
            )
            list.add(
                RefineOption(
                    name = "New",
                    value = "new",
                    type = RefineOption.Companion.RefineOptionType.ViewOptions,
                    isSelected = false
                )
            )
            // This resolves to the `RelatedSearch` overload of `map` by argument type, not to this
            // method itself.
            list.addAll(searchResponse?.meta?.relatedSearches?.map { map(it) } ?: emptyList())

            // The page number is a string here and becomes "" when missing, while the header above
            // uses 0 for the same case.
            list.add(
                SearchPageItem(
                    pageNumber = searchResponse?.meta?.search?.params?.page?.toString() ?: "",
                    next = searchResponse?.links?.next,
                    previous = searchResponse?.links?.prev
                )
            )

            // "Anytime" always comes before the listed-date facets, with an empty value. It is
            // never marked selected, even when no listed-date filter is set.
            list.add(
                RefineOption(
                    name = "Anytime",
                    value = "",
                    type = RefineOption.Companion.RefineOptionType.ListedDate,
                    isSelected = false
                )
            )

            // Each facet's `isSelected` comes from `getSelectedValue`, which compares it against
            // the matching search parameter.
            list.addAll(
                searchResponse?.meta?.facets?.listedDate?.map {
                    RefineOption.map(
                        facet = it,
                        type = RefineOption.Companion.RefineOptionType.ListedDate,
                        params = searchResponse.meta?.search?.params
                    )
                } ?: emptyList()
            )

            // Unlike the category "All", the work-type "All" is added even when there are no
            // work-type facets.
            list.add(
                RefineOption(
                    name = "All",
                    value = "",
                    type = RefineOption.Companion.RefineOptionType.WorkType,
                    isSelected = false
                )
            )
            list.addAll(
                searchResponse?.meta?.facets?.workType?.map {
                    RefineOption.map(
                        facet = it,
                        type = RefineOption.Companion.RefineOptionType.WorkType,
                        params = searchResponse.meta?.search?.params
                    )
                } ?: emptyList()
            )

            val categories = searchResponse?.meta?.facets?.category
            // "All" is shown when there are category facets, or when a category parameter with
            // non-whitespace text is set. For example, with no facets and a category parameter of
            // "x", the list still gets "All" and no other category option.
            if(categories?.isNotEmpty() == true || searchResponse?.meta?.search?.params?.category.isNullOrBlank().not()) {
                list.add(
                    RefineOption(
                        name = "All",
                        value = "",
                        type = RefineOption.Companion.RefineOptionType.Category,
                        isSelected = false
                )
                )
            }
            list.addAll(
                categories?.map {
                    RefineOption.map(
                        facet = it,
                        type = RefineOption.Companion.RefineOptionType.Category,
                        params = searchResponse.meta?.search?.params
                    )
                } ?: emptyList()
            )

            // Distance and salary options get no leading "All" entry; only the facet values are
            // listed.
            list.addAll(
                searchResponse?.meta?.facets?.distanceKms?.map {
                    RefineOption.map(
                        facet = it,
                        type = RefineOption.Companion.RefineOptionType.DistanceKms,
                        params = searchResponse.meta?.search?.params
                    )
                } ?: emptyList()
            )

            list.addAll(
                searchResponse?.meta?.facets?.salaryMin?.map {
                    RefineOption.map(
                        facet = it,
                        type = RefineOption.Companion.RefineOptionType.SalaryMin,
                        params = searchResponse.meta?.search?.params
                    )
                } ?: emptyList()
            )

            return list
        }

        /**
         * The fully qualified parameter type is needed because the nested `RelatedSearch` class
         * shadows the network model's name. Null keywords or location become "".
         */
        fun map(relatedSearch: com.dorvodex.android.network.models.RelatedSearch): SearchResultsListItem.RelatedSearch {
            return SearchResultsListItem.RelatedSearch(
                keyword = relatedSearch.keywords ?: "",
                location = relatedSearch.location ?: ""
            )
        }
    }

    /**
     * `isSaved` and `shouldShowOneClickApplyCoach` are `var`, so an item can change in place. Both
     * are constructor properties, so the generated `equals` still compares them.
     */
    data class SearchResult(
        val id: String,
        val title: String,
        val employer: String,
        val location: String,
        val description: String,
        val salary: String?,
        val listedDate: Date?,
        var isSaved: Boolean,
        val isExternal: Boolean,
        val externalLink: String?,
        val isNew: Boolean,
        val isQuickApply: Boolean,
        val isSponsored: Boolean,
        val workType: String,
        val advertiser: String,
        val isExpired: Boolean,
        val searchId: String,
        val unmatchedTokens: List<String>,
        val applied: Boolean,
        var shouldShowOneClickApplyCoach: Boolean = false
    ): SearchResultsListItem() {
        /**
         * The hash uses only `id`, while the generated `equals` compares every constructor
         * property. Equal items still hash alike, and changing `isSaved` leaves the hash
         * unchanged.
         */
        override fun hashCode(): Int {
            return id.hashCode()
        }

        companion object {
            /**
             * `listedDate` is read as epoch milliseconds. The fields a `SavedJob` does not carry
             * are filled with fixed values: `isNew` false, `searchId` "", `unmatchedTokens` empty,
             * and the coach flag at its default of false.
             */
            fun map(savedJob: SavedJob): SearchResult {
                return SearchResult(
                    id = savedJob.jobId,
                    title = savedJob.title,
                    employer = savedJob.employer,
                    location = savedJob.location,
                    description = savedJob.description,
                    salary = savedJob.salary,
                    listedDate = Date(savedJob.listedDate),
                    isSaved = savedJob.isSaved,
                    isExternal = savedJob.isExternal,
                    externalLink = savedJob.externalLink,
                    isNew = false,
                    isQuickApply = savedJob.isQuickApply,
                    isSponsored = savedJob.isSponsored,
                    workType = savedJob.workType,
                    advertiser = savedJob.advertiser,
                    isExpired = savedJob.isExpired,
                    searchId = "",
                    unmatchedTokens = emptyList(),
                    applied = savedJob.applied
                )
            }

            /**
             * A null date is stored as 0L and a null external link as "". Mapping back therefore
             * gives `Date(0)` and "" rather than nulls. `isNew`, `searchId`, `unmatchedTokens` and
             * the coach flag are not stored.
             */
            fun map(searchResult: SearchResult): SavedJob {
                return SavedJob(
                    jobId = searchResult.id,
                    location = searchResult.location,
                    listedDate = searchResult.listedDate?.time ?: 0L,
                    title = searchResult.title,
                    salary = searchResult.salary,
                    description = searchResult.description,
                    employer = searchResult.employer,
                    isExternal = searchResult.isExternal,
                    externalLink = searchResult.externalLink ?: "",
                    isSaved = searchResult.isSaved,
                    workType = searchResult.workType,
                    isQuickApply = searchResult.isQuickApply,
                    isSponsored = searchResult.isSponsored,
                    advertiser = searchResult.advertiser,
                    isExpired = searchResult.isExpired,
                    applied = searchResult.applied
                )
            }
        }
    }

    /**
     * `map` never sets `clickedUrl`, so it stays null unless a caller copies the item with a
     * value.
     */
    data class SearchPageItem(
        val pageNumber: String,
        val next: String?,
        val previous: String?,
        val clickedUrl: String? = null
    ): SearchResultsListItem()

    data class PageHeaderItem(
        val pageNumber: Int,
        val pageSize: Int,
        val total: Int,
    ): SearchResultsListItem()

    /**
     * Neither `map` in this class creates this item.
     */
    data class ObroNixTitleItem(
        val obroNixCount: Int
    ): SearchResultsListItem() {
        /**
         * Every instance shares one hash, whatever obroNixCount is. Equality still compares
         * obroNixCount.
         */
        override fun hashCode(): Int {
            return javaClass.name.hashCode()
        }
    }

    data class RelatedSearch(
        val keyword: String,
        val location: String,
    ): SearchResultsListItem()

    /**
     * As a plain class, it keeps identity `equals`. Two instances are unequal even though they
     * always share a hash.
     */
    class RelatedSearchTitle(): SearchResultsListItem() {
        override fun hashCode(): Int {
            return javaClass.name.hashCode()
        }
    }

    /**
     * Like `RelatedSearchTitle`, it has identity equality and one hash per class. Nothing in this
     * class creates it.
     */
    class RecentSearchTitle(): SearchResultsListItem() {
        override fun hashCode(): Int {
            return javaClass.name.hashCode()
        }
    }

    data class RecentSearch(
        val keyword: String,
        val location: String,
        val count: Int
    ): SearchResultsListItem() {
        /**
         * The hash ignores `count`, so the same search with different counts hashes alike but is
         * not equal. Keyword "a b" with location "c" and keyword "a" with location "b c" both hash
         * the string "a b c".
         */
        override fun hashCode(): Int {
            return (keyword + " " + location).hashCode()
        }
        companion object {
            /**
             * A stored recent search has no count, so it is set to 0.
             */
            fun map(recentCombinedSearch: RecentCombinedSearch): RecentSearch {
                return RecentSearch(
                    keyword = recentCombinedSearch.keyword,
                    location = recentCombinedSearch.location,
                    count = 0
                )
            }

            /**
             * Unlike the overload above, this one takes the count from the batch response.
             */
            fun map(recentCombinedSearch: JobBatchCountResponse.Attributes.JobCount): RecentSearch {
                return RecentSearch(
                    keyword = recentCombinedSearch.keywords,
                    location = recentCombinedSearch.location,
                    count = recentCombinedSearch.count
                )
            }
        }
    }

    data class RefineOption(
        val name: String,
        val value: String,
        val type: RefineOptionType,
        val isSelected: Boolean
    ): SearchResultsListItem() {
        companion object {
            fun map(facet: SearchResponse.Meta.Facets.Facet, type: RefineOptionType, params: SearchResponse.Meta.Search.Params?): RefineOption {
                return RefineOption(
                    name = facet.label ?: "",
                    value = facet.value ?: "",
                    type = type,
                    isSelected = getSelectedValue(params, facet, type)
                )
            }

            /**
             * Each filter type is checked against its own parameter with Kotlin `==`, so two nulls
             * count as a match. When `params` is null, only a facet whose value is null is
             * selected. Sort and view options always return false here; they get their selection
             * where they are built in the list `map`.
             */
            private fun getSelectedValue(params: SearchResponse.Meta.Search.Params?, facet: SearchResponse.Meta.Facets.Facet, type: RefineOptionType): Boolean {
                return when (type) {
                    RefineOptionType.DistanceKms -> {
                        params?.distanceKms == facet.value
                    }
                    RefineOptionType.WorkType -> {
                        params?.workType == facet.value
                    }
                    RefineOptionType.SalaryMin -> {
                        params?.salaryMin == facet.value
                    }
                    RefineOptionType.Category -> {
                        params?.category == facet.value
                    }
                    RefineOptionType.ListedDate -> {
                        params?.listedDate == facet.value
                    }
                    else -> {
                        false
                    }
                }
            }

            /**
             * The strings for the five filter types match the parameter properties compared in
             * `getSelectedValue`; for example, `DistanceKms` pairs with `params.distanceKms`.
             */
            enum class RefineOptionType(val type: String) {
                DistanceKms("distanceKms"),
                WorkType("workType"),
                SalaryMin("salaryMin"),
                Category("category"),
                ListedDate("listedDate"),
                Sort("sort"),
                ViewOptions("viewOptions")
            }
        }
    }
}
