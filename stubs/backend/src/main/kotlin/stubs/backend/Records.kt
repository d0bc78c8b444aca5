// Stand-in for the app's backend, which can't be had here: what the write-only endpoints received
// (Analytica events, Sol events, NPS feedback, device registrations, password-reset and confirmation
// requests), kept in memory so tests can read it back.
package stubs.backend

import com.google.gson.JsonElement
import java.time.Instant

/** One received request body. [endpoint] is e.g. "analytics/click", "sol/v1/events", "support/nps_submissions". */
class RecordedEvent(
    val endpoint: String,
    val siteId: String?,
    val userId: String?,
    val receivedAt: Instant,
    val json: JsonElement,
) {
    val body: String get() = json.toString()
    override fun toString() = "$endpoint $body"
}

/** The last settings the app sent for one device (PATCH devices/{id}). */
class DeviceRegistration(
    val deviceId: String,
    val siteId: String,
    val type: String,
    val userId: String,
    val pushToken: String,
    val savedSearchesEnabled: Boolean,
    val freshJobEnabled: Boolean,
    val notificationsAuthorized: Boolean?,
    val updatedAt: Instant,
)

/** A password-reset or confirmation-resend request (POST reset_password_requests / registration_confirmation_requests). */
class EmailRequest(val kind: String, val email: String, val siteId: String, val receivedAt: Instant)
