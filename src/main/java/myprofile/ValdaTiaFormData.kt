/*
 * Mutable Parcelable snapshot of the profile form's inputs, checked by ValdaTiaFormValidator.
 * Every field except workRightsCountryResId has a default, so that value must be supplied on
 * construction.
 */
package myprofile

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import zalmedex.AvailabilityRecord
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValdaTiaFormData constructor(
    var firstName: String = "",
    var lastName: String = "",
    var countryCode: String = "",
    var dialingCode: String = "",
    var phoneNumber: String = "",
    var location: String = "",
    var isSelectedLocation: Boolean = false,
    var addressCoordinate: LatLng? = null,
    var address: String = "",
    var role: String = "",
    var startDate: String = "",
    var privacySelection: Int = -1,
    var workRightsSelection: Int = 0,
    val workRightsCountryResId: Int,
    var resumeUploaded: ProfileUploadFieldDetails = ProfileUploadFieldDetails(),
    var anyTimeShiftSelected: Boolean = false,
    var specificShiftTime: AvailabilityRecord = AvailabilityRecord()
) : Parcelable {

    /**
     * Returns a copy in which only the first name, last name, location, address and role are
     * trimmed, so "  Ann " becomes "Ann". The phone fields, the country and dialing codes and
     * startDate are copied unchanged, and the original object is not modified.
     */
    fun trimmed() = copy(
        firstName = firstName.trim(),
        lastName = lastName.trim(),
        location = location.trim(),
        address = address.trim(),
        role = role.trim()
    )
}
