/*
 * Holds a user's profile, with nested types for role, phone number, resume, work rights and
 * visibility. Coordinates, current role and the ZalmeDex value may be null.
 */
package profile

import com.google.android.gms.maps.model.LatLng
import java.time.LocalDate

data class Profile(
    val firstName: String,
    val lastName: String,
    val phoneNumber: PhoneNumber,
    val location: String,
    val locationCoordinates: LatLng?,
    val currentRole: Role?,
    val resume: Resume,
    val workRights: Map<String, WorkRight>,
    val visibility: Visibility,
    val zalmeDex: ZalmeDex?
) {
    data class Role(val title: String, val startDate: LocalDate?)
    /**
     * The phone number keeps the country code, the dialling code and the local number as separate
     * strings.
     */
    data class PhoneNumber(
        val countryCode: String,
        val countryDiallingCode: String,
        val number: String
    )

    data class Resume(val filename: String)
    enum class WorkRight { ELIGIBLE, REQUIRE_SPONSORSHIP, UNKNOWN }
    enum class Visibility { STANDARD, HIDDEN }
}
