/*
 * Describes a session event as Gson fields, naming it by eventName and flagging whether it is the
 * user's first session.
 */
package analytics3

import com.google.gson.annotations.SerializedName

data class SessionAttributes(
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("siteId") val siteId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("isFirstSession") val isFirstSession: Boolean,
    @SerializedName("eventName") val eventName: String
)
