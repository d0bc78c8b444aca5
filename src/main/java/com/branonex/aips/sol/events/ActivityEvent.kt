/*
 * Models a user activity on a job listing as an ACTIVITY event. It appends six activity fields to
 * the base JSON and extends the base mandatory set with those six names, which are always written.
 */
package com.branonex.aips.sol.events

import org.json.JSONObject

data class ActivityEvent(
        val activityType: ActivityType,
        val searchRequestToken: String,
        val jobId: String,
        val jobAdType: JobAdType,
        val section: Section,
        val sectionRank: Int
) : Event(type = EventType.ACTIVITY) {

    override fun toJsonObject(): JSONObject = super.toJsonObject().apply {
        put("activityType", activityType)
        put("searchRequestToken", searchRequestToken)
        put("jobId", jobId)
        put("jobAdType", jobAdType)
        put("section", section)
        put("sectionRank", sectionRank)
    }

    /**
     * Overridden so the inherited checkMissingFields checks the combined set rather than the base
     * one.
     */
    override fun getMandatoryFields(): Set<String> = mandatoryFieldSet

    companion object {
        val MANDATORY_FIELDS: Set<String> = Event.MANDATORY_FIELDS.plus(setOf(
                        "activityType", "searchRequestToken", "jobId", "jobAdType", "section", "sectionRank"
                ))
    }
    private val mandatoryFieldSet: Set<String> = MANDATORY_FIELDS
}
