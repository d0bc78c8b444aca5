/*
 * Gson fields for an impression tied to one job in a search; unlike ImpressionAttributes, it
 * carries its own sessionId and userId.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class SalaryGraphImpressionAttributes(
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("sourcePage") val sourcePage: String,
    @SerializedName("searchId") val searchId: String,
    @SerializedName("jobId") val jobId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("userId") val userId: String
)
