/*
 * Models a search event: a page of results with paging counts and a sort order, plus optional
 * filters that can be set at construction or later through the mutable properties. Serialization
 * starts from the base event JSON, always adds the paging fields and adds each filter only when it
 * is non-null.
 */
package com.branonex.aips.sol.events

import org.json.JSONArray
import org.json.JSONObject

/**
 * JvmOverloads gives Java callers constructors that stop after any of the optional filters, which
 * then default to null.
 */
data class SearchEvent @JvmOverloads constructor(

        val requestToken: String,
        val pageSize: Int,
        val pageNumber: Int,
        val totalJobCount: Int,
        val sortMode: SortMode,
        var keywords: String? = null,
        var locations: List<String>? = null,
        var categories: List<String>? = null,
        var workTypes: List<WorkType>? = null,
        var salaryMin: Double? = null,
        var salaryMax: Double? = null,
        var salaryCurrency: String? = null,
        var salaryType: SalaryType? = null,
        var advertiser: String? = null,
        var employer: String? = null,
        var locationDistance: Int? = null,
        var createdSince: String? = null,
        var updatedSince: String? = null) : Event(EventType.SEARCH) {

    companion object {
        /**
         * Combines the base mandatory names with the four paging fields; sortMode is always
         * written but is not listed here.
         */
        private val defaultMandatoryFields: Set<String> = Event.MANDATORY_FIELDS + setOf(
                "requestToken", "pageSize", "pageNumber", "totalJobCount")
        val MANDATORY_FIELDS: Set<String>
            get() = SearchEvent.defaultMandatoryFields
    }

    override val mandatoryFields = defaultMandatoryFields

    override fun toJsonObject(): JSONObject {
        val json = super.toJsonObject()
        json.put("requestToken", requestToken)
        json.put("pageSize", pageSize)
        json.put("pageNumber", pageNumber)
        json.put("totalJobCount", totalJobCount)
        // sortMode and salaryType are passed to put as enum objects, whereas workTypes is mapped
        // to names before it is wrapped.
        json.put("sortMode", sortMode)
        // A null filter leaves its key out of the JSON entirely rather than writing a null value.
        keywords?.run { json.put("keywords", this) }
        locations?.run { json.put("locations", JSONArray(this)) }
        categories?.run { json.put("categories", JSONArray(this)) }
        workTypes?.run { json.put("workTypes", JSONArray(this.map { it.name })) }
        salaryMin?.run { json.put("salaryMin", this) }
        salaryMax?.run { json.put("salaryMax", this) }
        salaryCurrency?.run { json.put("salaryCurrency", this) }
        salaryType?.run { json.put("salaryType", this) }
        advertiser?.run { json.put("advertiser", this) }
        employer?.run { json.put("employer", this) }
        locationDistance?.run { json.put("locationDistance", this) }
        createdSince?.run { json.put("createdSince", this) }
        updatedSince?.run { json.put("updatedSince", this) }
        return json
    }
}
