/*
 * Converts profile data both ways between the API models and the domain Profile: toUpdateRequest
 * flattens a Profile into a ProfileUpdateRequest, and mapToDomain rebuilds a Profile from a
 * ProfileUpdateResponse. The private helpers come in pairs, so visibility, shift availability,
 * work rights and the role start date each have a forward and a reverse conversion. Unparseable
 * dates, unknown shift names and unknown countries are logged and dropped instead of thrown. The
 * injected FeatureRepository is the only state, and only mapToDomain reads it.
 */
package app.profile.mapping

import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.jobdetail.model.SearchVisibility
import app.jobdetail.model.WorkRightsStatus
import app.jobdetail.model.dateFormatter
import io.Logger
import com.google.android.gms.maps.model.LatLng
import com.dorvodex.android.features.myprofile.data.model.GeoCoordinate
import com.dorvodex.android.features.myprofile.data.model.ProfileUpdateRequest
import com.dorvodex.android.features.myprofile.data.model.ProfileUpdateResponse
import com.dorvodex.android.features.myprofile.data.model.ZalmeDexAttribute
import com.dorvodex.android.features.myprofile.data.model.SpecificZalmeDex
import com.dorvodex.android.ng.domain.Country
import profile.DayPeriod
import profile.Profile
import profile.ZalmeDex
import profile.ShiftDays
import profile.ShiftType
import java.time.LocalDate
import javax.inject.Inject

class ApiUserProfileMapper @Inject constructor(private val featureManager: FeatureRepository) {

    /**
     * Yields a Role only when the title has non-whitespace text, and the start date is optional.
     * For example, title "Nurse" with an unparseable date gives Role("Nurse", null) after a debug
     * log, so the role is kept.
     */
    private fun toCurrentRole(title: String?, startDate: String?): Profile.Role? {
        return if (title.isNullOrBlank().not()) {
            val startDateParsed = if (startDate != null) {
                runCatching {
                    LocalDate.parse(startDate, dateFormatter)
                }.onFailure {
                    Logger.d(it, "Failed to parse current role start date: $startDate")
                }.getOrNull()
            } else {
                null
            }

            Profile.Role(
                title, startDateParsed
            )
        } else {
            null
        }
    }

    /**
     * Only the exact strings "ANY_TIME" and "SPECIFIC" are recognised, and a null attribute, null
     * type or any other string yields null. For SPECIFIC, a missing availability block gives seven
     * empty day sets.
     */
    private fun toZalmeDex(attribute: ZalmeDexAttribute?): ZalmeDex? {
        return when (attribute?.type) {
            "ANY_TIME" -> ZalmeDex.AnyTime(shiftType = ShiftType.ANY_TIME)
            "SPECIFIC" -> ZalmeDex.Specific(
                shiftType = ShiftType.SPECIFIC,
                shiftDays = ShiftDays(
                    monday = toShiftSet(attribute.availability?.monday),
                    tuesday = toShiftSet(attribute.availability?.tuesday),
                    wednesday = toShiftSet(attribute.availability?.wednesday),
                    thursday = toShiftSet(attribute.availability?.thursday),
                    friday = toShiftSet(attribute.availability?.friday),
                    saturday = toShiftSet(attribute.availability?.saturday),
                    sunday = toShiftSet(attribute.availability?.sunday)
                )
            )
            else -> null
        }
    }

    /**
     * A null list becomes an empty set. Names that are not an exact, case-sensitive DayPeriod
     * constant are logged and skipped, and repeated names collapse into one entry.
     */
    private fun toShiftSet(list: List<String>?): Set<DayPeriod> {
        return list?.mapNotNull {
            runCatching {
                DayPeriod.valueOf(it)
            }.onFailure { e ->
                Logger.d(e, "Failed to parse shift: $it")
            }.getOrNull()
        }?.toSet() ?: emptySet()
    }

    /**
     * Reverse of toShiftSet: it emits enum constant names, so values survive a round trip, and
     * list order follows the set's iteration order.
     */
    private fun Set<DayPeriod>.toShiftNames(): List<String> {
        return this.map { it.name }
    }

    /**
     * Outbound counterpart of toZalmeDex using the same type strings. A null receiver, or any
     * subtype other than AnyTime and Specific, produces no attribute.
     */
    private fun ZalmeDex?.toApiShiftAttribute(): ZalmeDexAttribute? =
        when (this) {
            is ZalmeDex.AnyTime -> ZalmeDexAttribute(type = "ANY_TIME")
            is ZalmeDex.Specific -> ZalmeDexAttribute(
                type = "SPECIFIC",
                availability = SpecificZalmeDex(
                    monday = this.shiftDays.monday.toShiftNames(),
                    tuesday = this.shiftDays.tuesday.toShiftNames(),
                    wednesday = this.shiftDays.wednesday.toShiftNames(),
                    thursday = this.shiftDays.thursday.toShiftNames(),
                    friday = this.shiftDays.friday.toShiftNames(),
                    saturday = this.shiftDays.saturday.toShiftNames(),
                    sunday = this.shiftDays.sunday.toShiftNames()
                )
            )
            else -> null
        }

    /**
     * Outbound rule: keys are lowercased, only ELIGIBLE stays ELIGIBLE, and any other value, null
     * included, becomes REQUIRE_SPONSORSHIP. Keys that collide after lowercasing, such as "AU" and
     * "au", collapse into one entry, and toMap keeps the later value. No country check happens in
     * this direction.
     */
    private fun Map<String, Profile.WorkRight?>.mapWorkingRights(): Map<String, WorkRightsStatus> {
        return this.map {
            it.key.lowercase() to if (it.value == Profile.WorkRight.ELIGIBLE) {
                WorkRightsStatus.ELIGIBLE
            } else {
                WorkRightsStatus.REQUIRE_SPONSORSHIP
            }
        }.toMap()
    }

    /**
     * toApiVisibility below is the exact inverse of this mapping.
     */
    private fun Profile.Visibility.toVisibility() =
        when (this) {
            Profile.Visibility.STANDARD -> SearchVisibility.STANDARD
            Profile.Visibility.HIDDEN -> SearchVisibility.HIDDEN
        }

    private fun SearchVisibility.toApiVisibility() =
        when (this) {
            SearchVisibility.STANDARD -> Profile.Visibility.STANDARD
            SearchVisibility.HIDDEN -> Profile.Visibility.HIDDEN
        }

    /**
     * Inbound rule: each key is lowercased and looked up with Country.Manager. An unrecognised
     * country is logged and mapped to null, which filterNotNull removes. Recognised entries follow
     * the mapWorkingRights rule, so a null status becomes REQUIRE_SPONSORSHIP.
     */
    private fun Map<String, WorkRightsStatus?>.toApiWorkingRights(): Map<String, Profile.WorkRight> {
        return this.map {
            val countryCode = it.key.lowercase()

            if (Country.Manager.forCountryCode(countryCode) != null) {
                countryCode to if (it.value == WorkRightsStatus.ELIGIBLE) {
                    Profile.WorkRight.ELIGIBLE
                } else {
                    Profile.WorkRight.REQUIRE_SPONSORSHIP
                }
            } else {
                Logger.log("User Working Rights country is not found for ${it.key}")
                //we do not send the unknown countries
                null
            }
        }
            .filterNotNull()
            .toMap()
    }

    /**
     * Coordinates go from LatLng to GeoCoordinate, and a null current role leaves both role fields
     * null. The start date is formatted with the same dateFormatter that toCurrentRole parses
     * with. Shift availability is sent regardless of the feature flag.
     */
    fun toUpdateRequest(profile: Profile): ProfileUpdateRequest {
        return with(profile) {
            ProfileUpdateRequest(
                currentLocation = location,
                currentLocationCoordinates = locationCoordinates?.let {
                    GeoCoordinate(
                        it.latitude,
                        it.longitude
                    )
                },
                currentRole = currentRole?.title,
                currentRoleStartDate = currentRole?.startDate?.format(dateFormatter),
                givenName = this.firstName,
                phoneNumber = this.phoneNumber.number,
                phoneNumberCountryAlpha2 = this.phoneNumber.countryCode,
                phoneNumberCountryCallingCode = this.phoneNumber.countryDiallingCode,
                privacySetting = this.visibility.toVisibility(),
                resume = this.resume.filename,
                surName = this.lastName,
                workEligibility = this.workRights.mapWorkingRights(),
                zalmeDex = this.zalmeDex.toApiShiftAttribute()
            )
        }
    }

    /**
     * Lowercases the phone country code, and missing coordinates give a null LatLng.
     */
    suspend fun mapToDomain(profile: ProfileUpdateResponse): Profile {
        val firstName = profile.givenName
        val lastName = profile.surName
        val phoneNumber = Profile.PhoneNumber(
            countryCode = profile.phoneNumberCountryAlpha2.lowercase(),
            countryDiallingCode = profile.phoneNumberCountryCallingCode,
            number = profile.phoneNumber
        )
        val location = profile.currentLocation
        val locationCoordinate = profile.currentLocationCoordinates
        val locationLatLng =
            locationCoordinate?.let { LatLng(it.lat, it.long) }

        val currentRole = toCurrentRole(profile.currentRole, profile.currentRoleStartDate)
        val resume = Profile.Resume(profile.resume)
        val workRights: Map<String, Profile.WorkRight> = profile.workEligibility.toApiWorkingRights()
        val visibility = profile.privacySetting.toApiVisibility()

        // Availability is parsed, with any debug logging, before the flag is read. It is then
        // discarded when PROFILE_SHIFT_AVAILABILITY is off, so callers see null whatever the
        // server sent.
        val zalmeDex: ZalmeDex? = toZalmeDex(profile.zalmeDex)
        val isProfileZalmeDexFeatureOff =
            featureManager.isEnabled(FeatureFlag.PROFILE_SHIFT_AVAILABILITY).not()
        return Profile(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            location = location,
            locationCoordinates = locationLatLng,
            currentRole = currentRole,
            resume = resume,
            workRights = workRights,
            visibility = visibility,
            zalmeDex = if (isProfileZalmeDexFeatureOff) {
                null
            } else {
                zalmeDex
            }
        )

    }

}
