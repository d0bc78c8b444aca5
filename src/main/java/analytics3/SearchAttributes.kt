/*
 * Describes one search as Gson fields: query and location, the filters applied, how many jobs came
 * back, plus the session, experiment, colour scheme and quickApply context it ran in.
 */
package analytics3

import com.google.gson.annotations.SerializedName

/**
 * Only category, listedDate, annualSalaryMax and pushNotificationId accept null; radius and
 * annualSalaryMax are strings, not numbers, so callers must format them before building this
 * object.
 */
data class SearchAttributes(
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("siteId") val siteId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("sourcePage") val sourcePage: String,
    @SerializedName("query") val query: String,
    @SerializedName("rawLocation") val rawLocation: String,
    @SerializedName("searchId") val searchId: String,
    @SerializedName("jobCount") val jobCount: Int,
    @SerializedName("jobType") val jobType: String,
    @SerializedName("category") val category: String?,
    @SerializedName("radius") val radius: String,
    @SerializedName("sortBy") val sortBy: String,
    @SerializedName("listedDate") val listedDate: String?,
    @SerializedName("sinceLastVisit") val sinceLastVisit: String,
    @SerializedName("annualSalaryMax") val annualSalaryMax: String?,
    @SerializedName("pushNotificationId") val pushNotificationId: String?,
    @SerializedName("abExperiments") val abExperiments: Set<String>,
    @SerializedName("systemColourScheme") val systemColourScheme: String,
    @SerializedName("quickApply") val quickApply: Boolean
)
