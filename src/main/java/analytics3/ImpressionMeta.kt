/*
 * Carries the fields shared by every impression in a batch, serialized once under "meta" by
 * AnalyticaImpressionRequestBody.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class ImpressionMeta(
    @SerializedName("siteId") val siteId: String,
    @SerializedName("tk") val tk: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("searchId") val searchId: String,
    @SerializedName("abExperiments") val abExperiments: Set<String>
)
