/*
 * Gson model of the reminders response; its meta ids become the repository's save and apply
 * reminders.
 */
package app.reminder

import com.google.gson.annotations.SerializedName

data class ReminderApiResponse(
    @SerializedName("meta")
    val meta: Meta
) {
    data class Meta(
        @SerializedName("count")
        val count: Int,
        @SerializedName("lastId")
        val lastId: String,
        @SerializedName("lastAppliedJobId")
        val lastAppliedJobId: String
    )
}
