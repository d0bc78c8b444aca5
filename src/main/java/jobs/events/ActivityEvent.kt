/*
 * Records one user action on a single job post, adding six activity fields to the shared
 * attributes written by the base class's toJson. Its key set adds the same six names to the base
 * defaults so that missingKeys checks them.
 */
package jobs.events

import org.json.JSONObject

data class ActivityEvent(
    private val activityType: ActivityType,
    private val searchRequestToken: String,
    val jobId: String,
    private val jobAdType: JobAdType,
    private val section: Section,
    private val sectionRank: Int
) : BaseEvent(EventType.ACTIVITY) {

    override val keys: Set<String>
        get() = PROPERTY_NAMES

    companion object {
        /**
         * Each name here matches a key that toJson puts, so missingKeys reports any of them that
         * is absent.
         */
        private val PROPERTY_NAMES = BaseEvent.defaultKeys + setOf(
            "activityType",
            "searchRequestToken",
            "jobId",
            "jobAdType",
            "section",
            "sectionRank"
        )
    }

    /**
     * Create [JSONObject] from this instance
     */
    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("activityType", activityType)
        json.put("searchRequestToken", searchRequestToken)
        json.put("jobId", jobId)
        json.put("jobAdType", jobAdType)
        json.put("section", section)
        json.put("sectionRank", sectionRank)
        return json
    }
}
