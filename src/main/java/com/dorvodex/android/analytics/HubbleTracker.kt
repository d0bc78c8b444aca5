package com.dorvodex.android.analytics

import repository.UserRepository
import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.SearchTrackingParams
import com.dorvodex.android.ng.domain.SolMetadata
import com.dorvodex.android.ng.domain.SourcePage
import java.util.UUID
import events.SalaryRange
import events.SalaryFrequency
import events.SearchAdditional
import events.SearchResultsDisplayedData
import events.Venue
import events.DisplayState
import events.HubbleEvent
import events.HubbleCountry
import events.AdSnippetViewedData
import events.ApplyDisplayedData
import events.ApplyLinkoutDisplayedData
import events.ApplySucceededData
import events.JobDetailsDisplayedData
import events.JobMetadata
import client.Hubble
import ue.D_2
import ue.E_2
import ue.j_2
import util.UserIdMapper

/**
 * This kind of a wrapper around the real Hubble library is needed because Hubble requires some
 * check before usage, e.g. to check if country supports events tracking via Hubble.
 * So this class wraps those checks into self
 */
class HubbleTracker(
    private val deviceId: String,
    private val logger: AnalyticsLogger,
    private val hubble: Hubble,
    private val userRepository: UserRepository,
) {

    /**
     * Starts true, so events may be sent before init() resolves the site. Only updateSiteId() with
     * a site lacking a Hubble country clears it.
     */
    private var countryIsValid = true

    private val ableToOperate: Boolean
        get() = countryIsValid && inSmarterSearchCountry

    /**
     * Read from the repository on every check, so a change of current user takes effect on the
     * next event without calling init() again.
     */
    private val inSmarterSearchCountry: Boolean
        get() = userRepository.currentUser().usesSmarterSearch

    fun init() {
        updateUserId(userRepository.userId)
        updateSiteId(userRepository.siteId)
        hubble.setDeviceId(deviceId)
    }

    fun updateSiteId(siteId: String) {
        // A supported site re-enables tracking after an unsupported one disabled it. The Hubble
        // country already set is left unchanged when the site is unsupported.
        hubbleCountryFor(siteId)?.also { hubbleCountry ->
            countryIsValid = true
            hubble.setCountry(hubbleCountry)
        } ?: run { countryIsValid = false }
    }

    /**
     * Returns the Hubble country for [siteId] if it supports Hubble,
     * null otherwise
     */
    private fun hubbleCountryFor(siteId: String): HubbleCountry? {
        // Null when Country.Manager does not know the site id, or when its code matches no
        // HubbleCountry. Codes are compared ignoring case.
        val neededCountry = Country.Manager.forSiteId(siteId)
            ?: return null

        return HubbleCountry.values().firstOrNull {
            it.code.equals(neededCountry.code, true)
        }
    }

    fun updateUserId(userId: String?) {
        // A null user id is passed through as null, without mapping.
        hubble.setUserId(userId?.let { UserIdMapper.map(it) })
    }

    private fun jobMetadata(content: String): JobMetadata {
        return JobMetadata(
            imp_id = null,
            content = content
        )
    }

    fun trackApplyDisplayed(
        job: Job,
        trackingParams: JobTrackingParams?,
    ) {
        // A fresh id on every call, so showing the same job twice yields two distinct impressions.
        val impressionId = UUID.randomUUID().toString()

        val solMetaData = solMetadata(SolTrackingParams.from(trackingParams))

        val data = ApplyDisplayedData(
            impid = impressionId,
            solMetaData = solMetaData,
            employerName = job.id,
            jobMetadata = jobMetadata(job.content.metadata)
        )

        sendEvent(
            event = HubbleEvent.ApplyDisplayed(
                eventData = data
            )
        )
    }

    fun trackAdSnippetViewed(
        impression: Impression,
    ) {
        val impressionId = UUID.randomUUID().toString()

        val solMetaData = solMetadata(SolTrackingParams.from(impression.trackingParams))

        val data = AdSnippetViewedData(
            impid = impressionId,
            solMetaData = solMetaData,
            jobId = impression.job.id
        )

        sendEvent(
            event = HubbleEvent.AdSnippetViewed(
                eventData = data
            )
        )
    }

    fun trackApplySucceeded(
        jobId: String,
        trackingParams: JobTrackingParams?,
    ) {
        val impressionId = UUID.randomUUID().toString()

        val solMetaData = solMetadata(SolTrackingParams.from(trackingParams))

        val data = ApplySucceededData(
            impid = impressionId,
            solMetaData = solMetaData,
            jobId = jobId
        )

        sendEvent(
            event = HubbleEvent.ApplySucceeded(
                eventData = data
            )
        )
    }

    fun trackApplyLinkoutDisplayed(
        job: Job,
        trackingParams: JobTrackingParams?,
    ) {
        val impressionId = UUID.randomUUID().toString()

        val solMetaData = solMetadata(SolTrackingParams.from(trackingParams))

        val data = ApplyLinkoutDisplayedData(
            impid = impressionId,
            solMetaData = solMetaData,
            employerName = job.id,
            jobMetadata = jobMetadata(job.content.metadata)
        )

        sendEvent(
            event = HubbleEvent.ApplyLinkoutDisplayed(
                eventData = data
            )
        )
    }

    fun trackJobDetailsDisplayed(
        job: Job,
        trackingParams: JobTrackingParams?,
    ) {
        val impressionId = UUID.randomUUID().toString()

        val solMetaData = solMetadata(SolTrackingParams.from(trackingParams))

        // isJobRemoved is the inverse of isActive. The state and isExternalRedirect values are the
        // same on every call.
        val data = JobDetailsDisplayedData(
            state = DisplayState.NotShown,
            impid = impressionId,
            employerName = job.id,
            jobMetadata = jobMetadata(job.content.metadata),
            isJobRemoved = !job.content.isActive,
            solMetaData = solMetaData,
            isExternalRedirect = false
        )

        sendEvent(HubbleEvent.JobDetailsDisplayed(eventData = data))
    }

    fun trackPageView(screen: Screen) {
        // Page views bypass sendEvent, so the country and smarter-search check has to be repeated
        // here.
        if (!ableToOperate) {
            return
        }

        logger.trackEvent(HUBBLE_TAG, "HubblePageView") { screen }

        // Uses the same venue as sendEvent.
        hubble.trackPageView(screenName = screen.value, venue = Venue.ForValidation)
    }

    fun trackSearchResultsDisplayed(
        search: JobSearch,
    ) {
        val impressionId = UUID.randomUUID().toString()

        val solMetaData = solMetadata(SolTrackingParams.from(search.trackingParams)) {
            // apply only brings jobType and freshness into scope; putIfNotNull still writes to the
            // builder. These entries are added after the sol metadata.
            search.searchParams.apply {
                putIfNotNull("jora:job_type", jobType)
                // Always a Boolean, so this key is always written as true or false. A null jobType
                // is skipped.
                putIfNotNull("jora:only_new", freshness is SearchFreshness.NewJobs)
            }
        }

        val data = SearchResultsDisplayedData(
            impid = impressionId,
            additional = SearchAdditional(
                domain = search.searchParams.domain,

                inputLocations = listOf(search.searchParams.location),

                page = search.pagination.currentPage,
                salaryRange = SalaryRange(
                    currency = search.trackingParams.currency,
                    rangeCeiling = search.searchParams.salary?.toString(),
                    rangeFloor = search.searchParams.salary?.toString(),
                    salaryFrequency = SalaryFrequency.Annual
                ),

                totalResults = search.pagination.totalJobs
            ),
            solMetaData = solMetaData
        )

        sendEvent(HubbleEvent.SearchResultsDisplayed(eventData = data))
    }

    private fun sendEvent(
        event: HubbleEvent,
    ) {
        // Callers build the event data before this check, so a disabled tracker still does that
        // work but neither logs nor sends anything.
        if (!ableToOperate) {
            return
        }
        logger.trackEvent(HUBBLE_TAG, event.name) { event }

        hubble.trackEvent(
            event = event,
            venue = Venue.ForValidation
        )
    }

    /**
     * Builds the sol metadata json from [params] and then applies [additional] to the builder.
     */
    private fun solMetadata(
        params: SolTrackingParams?,
        additional: E_2.() -> Unit = {}
    ): D_2 {
        val builder = E_2()

        // With null params the result holds only what additional puts. With the default additional
        // as well, nothing is put at all.
        params?.also { trackingParams -> putSolMetaData(builder, trackingParams) }

        // Runs last, so its entries are written after the sol metadata entries.
        additional.invoke(builder)

        return builder.a()
    }

    /**
     * Collects all "sol metadata" (see [SolMetadata]) from [params] and puts it into json [builder].
     * Also, the method adds to "tags" such optional pairs as ("jora:source_page" / value) or
     * ("jora:push_id" / value). The resulting "tags" item is also a json.
     * To do that we temporary collect nested items from a map, put them into a builder
     * for nested json and then append it to the [builder] for the main json.
     */
    private fun putSolMetaData(builder: E_2, params: SolTrackingParams) {
        // for every json tag
        params.solMetaData?.meta?.forEach { (tag, map) ->

            // case of non-json content, just use a value as it is without any wrapping
            if (map !is Map<*, *>) {
                // Null values are skipped here, so a meta entry with a null value produces no key.
                builder.putIfNotNull(tag, map)
                return@forEach
            }

            // for json content map value has to be converted to a json
            // using builder for nested json
            val nestedBuilder = E_2()

            // "tags" also carry the source page, alert and push ids
            if (tag == "tags") {
                // These are added only when "tags" holds a map; a non-map "tags" value goes in
                // as-is without them. They are put before the map's own entries, and a null alert
                // or push id is left out.
                nestedBuilder.putIfNotNull("jora:source_page", params.searchSourcePage.value)
                nestedBuilder.putIfNotNull("jora:alert_id", params.searchSourcePage.alertId)
                nestedBuilder.putIfNotNull("jora:push_id", params.searchSourcePage.notificationId)
            }

            nestedBuilder.putMap(map)

            // json-nested item is ready to be put into main json
            val objectJson = nestedBuilder.a()
            // One nested object per map-valued meta entry. A null solMetaData or meta adds
            // nothing.
            builder.b(tag, objectJson)
        }
    }

    /**
     * Puts items from [map] into this json builder. Nested maps are
     * handled with a recursive call of this method.
     */
    private fun E_2.putMap(map: Map<*, *>) {
        map.forEach { (key, value) ->
            if (value !is Map<*, *>) {
                // Keys of any type are written via toString(), and null values produce no key.
                putIfNotNull(key.toString(), value)
                return@forEach
            }

            // handling nested map
            val nestedBuilder = E_2()
            nestedBuilder.putMap(value)
            b(key.toString(), nestedBuilder.a())
        }
    }

    /**
     * If [value] is not null puts it under [key] into this json builder, otherwise does nothing.
     * Numbers and booleans are kept as they are, anything else is put as its string form.
     */
    private fun E_2.putIfNotNull(key: String, value: Any?) {
        if (value == null) {
            return
        }

        // Example: 42 and false keep their types, while an enum value is written as its toString()
        // text.
        when (value) {
            is Number -> b(key, j_2.b(value))
            is Boolean -> b(key, j_2.a(value))
            else -> b(key, j_2.c(value.toString()))
        }
    }

    /**
     * Data needed for building sol-metadata of Hubble events
     */
    private data class SolTrackingParams(
        val solMetaData: SolMetadata?,
        val searchSourcePage: SourcePage,
    ) {
        companion object {
            /**
             * Null in gives null out, which solMetadata treats as no sol metadata.
             */
            fun from(params: JobTrackingParams?): SolTrackingParams? {
                if (params != null) {
                    return SolTrackingParams(
                        solMetaData = params.solMetaData,
                        searchSourcePage = params.searchSourcePage
                    )
                }
                return null
            }

            fun from(params: SearchTrackingParams?): SolTrackingParams? {
                if (params != null) {
                    return SolTrackingParams(
                        solMetaData = params.solMetaData,
                        searchSourcePage = params.searchSourcePage
                    )
                }
                return null
            }
        }
    }

    private companion object {
        const val HUBBLE_TAG = "HUBBLE"
    }
}
