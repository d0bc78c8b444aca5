/*
 * Holds the per-item Gson fields of one job impression; identity fields such as siteId and
 * sessionId live in ImpressionMeta instead.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class ImpressionAttributes(
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("sourcePage") val sourcePage: String,
    @SerializedName("searchRanking") val searchRanking: Int,
    @SerializedName("jobId") val jobId: String,
    @SerializedName("isSponsored") val isSponsored: Boolean,
    @SerializedName("impressionToken") val impressionToken: String?
)
