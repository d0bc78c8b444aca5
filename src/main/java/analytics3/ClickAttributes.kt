/*
 * Describes one click as Gson fields, pairing the search it came from (query, location, searchId,
 * ranking) with the clicked job, the click kind, session identity and active experiments.
 */
package analytics3

import com.google.gson.annotations.SerializedName

/**
 * alertId and clickToken are the only nullable fields; with default Gson settings a null value is
 * left out of the JSON rather than written as null.
 */
data class ClickAttributes(
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("siteId") val siteId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("sourcePage") val sourcePage: String,
    @SerializedName("query") val query: String,
    @SerializedName("rawLocation") val rawLocation: String,
    @SerializedName("searchId") val searchId: String,
    @SerializedName("jobId") val jobId: String,
    @SerializedName("jobTitle") val jobTitle: String,
    @SerializedName("searchRanking") val searchRanking: Int,
    @SerializedName("clickType") val clickType: String,
    @SerializedName("alertId") val alertId: String?,
    @SerializedName("clickToken") val clickToken: String?,
    @SerializedName("abExperiments") val abExperiments: Set<String>
)
