package myprofile

import app.validation.FirstNameValidator
import app.validation.LastNameValidator
import app.validation.LocationValidator
import app.validation.OptionIndexValidator
import app.validation.OptionValidator
import app.validation.PhoneNumberChecker
import app.validation.PhoneNumberValidator
import app.validation.ResumeValidator
import app.validation.RoleValidator
import app.validation.ZalmeDexValidator
import app.validation.SuburbValidator
import deepenprofile.DeepenProfileEnabledFeatures

class ValdaTiaFormValidator constructor(
    private val phoneNumberValidator: PhoneNumberChecker,
    private val deepenProfileEnabledFeatures: DeepenProfileEnabledFeatures
) {

    /**
     * Every field is validated in one pass with no short-circuit, so all field results come back
     * together.
     */
    fun validate(data: ValdaTiaFormData): ProfileValidationResult {
        val firstNameValidationResult: Int? = FirstNameValidator.validate(data.firstName)
        val lastNameValidationResult: Int? = LastNameValidator.validate(data.lastName)
        // The injected checker gets the country code, dialing code and number together.
        val phoneNumberValidationResult: Int? = PhoneNumberValidator.validate(
            phoneNumberValidator,
            data.countryCode,
            data.dialingCode,
            data.phoneNumber
        )
        val resumeValidationResult: Int? = ResumeValidator.validate(data.resumeUploaded)
        // The suburb field is only validated when the address location feature is off
        val locationValidationResult: Int? = SuburbValidator.validate(data.location).takeIf {
            // SuburbValidator still runs when the feature is on; takeIf only discards its result.
            !deepenProfileEnabledFeatures.isLocationEnabled()
        }
        val roleValidationResult: Int? = RoleValidator.validate(data.role)
        val workRightsValidationResult: Int? =
            OptionIndexValidator.validate(data.workRightsSelection)
        val privacyValidationResult: Int? = OptionValidator.validate(data.privacySelection)
        // Exactly one of suburb and address is reported, since both depend on the same location
        // flag with opposite conditions.
        val addressValidationResult: Int? =
            LocationValidator.validate(
                location = data.address,
                latLng = data.addressCoordinate,
                isSelectedLocation = data.isSelectedLocation
            ).takeIf {
                deepenProfileEnabledFeatures.isLocationEnabled()
            }
        // The shift result is kept only when shift availability is enabled; otherwise it is always
        // null regardless of the selections.
        val zalmeDexValidationResult: Int? =
            ZalmeDexValidator.validate(
                isFlexibleShiftSelected = data.anyTimeShiftSelected,
                specificShiftTime = data.specificShiftTime
            ).takeIf {
                deepenProfileEnabledFeatures.isZalmeDexEnabled()
            }
        return ProfileValidationResult(
            firstNameValidationResult = firstNameValidationResult,
            lastNameValidationResult = lastNameValidationResult,
            phoneNumberValidationResult = phoneNumberValidationResult,
            resumeValidationResult = resumeValidationResult,
            locationValidationResult = locationValidationResult,
            addressValidationResult = addressValidationResult,
            roleValidationResult = roleValidationResult,
            workRightsValidationResult = workRightsValidationResult,
            privacyValidationResult = privacyValidationResult,
            zalmeDexValidationResult = zalmeDexValidationResult
        )
    }
}
