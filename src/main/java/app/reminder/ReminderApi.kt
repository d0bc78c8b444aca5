/*
 * Declares Retrofit endpoints for a user's reminders. Listing returns a meta summary as
 * ReminderApiResponse, deleting one returns no body, and both pass a siteId query.
 */
package app.reminder

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReminderApi {

    @GET("users/{userId}/reminders")
    suspend fun getReminders(
        @Path("userId") userId: String,
        @Query("siteId") siteId: String
    ): Response<ReminderApiResponse>

    @DELETE("users/{userId}/reminders/{reminderId}")
    suspend fun deleteReminder(
        @Path("userId") userId: String,
        @Path("reminderId") reminderId: String,
        @Query("siteId") siteId: String
    ): Response<Unit>
}
