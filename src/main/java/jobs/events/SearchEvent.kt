package jobs.events

import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents a job search request
 *
 * @property requestToken - Unique search identifier per a single request
 * @property pageSize - Number of jobs requested per a single request
 * @property pageNumber - Index of the requested page of results
 * @property totalJobCount - Indicates possible search result size
 * @property sortMode - The sort mode used to rank jobs within a search result
 */
data class SearchEvent(
    private val requestToken: String,
    private val pageSize: Int,
    private val pageNumber: Int,
    private val totalJobCount: Int,
    private val sortMode: SortMode,
    var keywords: String? = null,
    var locations: List<String>? = null,
    var categories: List<String>? = null,
    var workTypes: List<Any>? = null,
    var salaryMin: Double? = null,
    var salaryMax: Double? = null,
    var salaryCurrency: String? = null,
    var salaryType: SalaryType? = null,
    var advertiser: String? = null,
    var employer: String? = null,
    var locationDistance: Int? = null,
    var createdSince: String? = null,
    var updatedSince: String? = null
) : BaseEvent(EventType.SEARCH) {

    /**
     * sortMode and the optional filters are not required keys, so missingKeys never reports them.
     */
    override val keys: Set<String>
        get() = DEFAULT_KEYS

    companion object {
        private val DEFAULT_KEYS = BaseEvent.defaultKeys + setOf(
            "requestToken",
            "pageSize",
            "pageNumber",
            "totalJobCount"
        )
    }

    /**
     * Create [JSONObject] from this instance
     */
    override fun toJson(): JSONObject {
        // Base fields go in first, and the search fields below use different names.
        val json = super.toJson()
        json.put("requestToken", requestToken)
        json.put("pageSize", pageSize)
        json.put("pageNumber", pageNumber)
        json.put("totalJobCount", totalJobCount)
        json.put("sortMode", sortMode)
        // Each optional filter is skipped only when null. An empty string or empty list is still
        // written.
        keywords?.let { keywords -> json.put("keywords", keywords) }
        locations?.let { locations -> json.put("locations", JSONArray(locations)) }
        categories?.let { categories -> json.put("categories", JSONArray(categories)) }
        workTypes?.let { workTypes -> json.put("workTypes", JSONArray(workTypes.map { it.toString() })) }
        // The non-null Double goes to put(String, double), which throws JSONException for NaN or
        // infinite values. salaryMax behaves the same way.
        salaryMin?.let { salaryMin -> json.put("salaryMin", salaryMin) }
        salaryMax?.let { salaryMax -> json.put("salaryMax", salaryMax) }
        salaryCurrency?.let { salaryCurrency -> json.put("salaryCurrency", salaryCurrency) }
        salaryType?.let { salaryType -> json.put("salaryType", salaryType) }
        advertiser?.let { advertiser -> json.put("advertiser", advertiser) }
        employer?.let { employer -> json.put("employer", employer) }
        locationDistance?.let { distance -> json.put("locationDistance", distance) }
        createdSince?.let { createdSince -> json.put("createdSince", createdSince) }
        updatedSince?.let { updatedSince -> json.put("updatedSince", updatedSince) }
        return json
    }
}
