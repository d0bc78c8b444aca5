/*
 * Checks a ValdaTiaFormData field by field and gathers each nullable Int outcome into the matching
 * slot of one ProfileValidationResult. The DeepenProfileEnabledFeatures value, supplied at
 * creation through assisted injection, switches checks on or off. The suburb check counts only
 * when showAddress is false, the address check only when it is true, and the ZalmeDex check only
 * when showZalmeDex is true.
 */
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
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import zalmedex.DeepenProfileEnabledFeatures

class ValdaTiaFormValidator @AssistedInject constructor(
    private val phoneNumberValidator: PhoneNumberChecker,
    @Assisted private val deepenProfileEnabledFeatures: DeepenProfileEnabledFeatures
) {

    /**
     * Every validator runs on each call, even those whose result takeIf then drops. No trimming
     * happens here; ValdaTiaFormData.trimmed() provides that.
     */
    fun validate(data: ValdaTiaFormData): ProfileValidationResult {
        val firstNameValidationResult: Int? = FirstNameValidator.validate(data.firstName)
        val lastNameValidationResult: Int? = LastNameValidator.validate(data.lastName)
        // Only the phone check uses the injected checker, testing the number against both the
        // country code and the dialing code.
        val phoneNumberValidationResult: Int? = PhoneNumberValidator.validate(
            phoneNumberValidator,
            data.countryCode,
            data.dialingCode,
            data.phoneNumber
        )
        val resumeValidationResult: Int? = ResumeValidator.validate(data.resumeUploaded)
        // The suburb field is only validated when the address location feature is off
        val locationValidationResult: Int? = SuburbValidator.validate(data.location).takeIf {
            !deepenProfileEnabledFeatures.showAddress
        }
        val roleValidationResult: Int? = RoleValidator.validate(data.role)
        val workRightsValidationResult: Int? =
            OptionIndexValidator.validate(data.workRightsSelection)
        val privacyValidationResult: Int? = OptionValidator.validate(data.privacySelection)
        // When showAddress is false, takeIf discards the result, so even a failing address check
        // leaves this null.
        val addressValidationResult: Int? =
            LocationValidator.validate(
                value = data.address,
                lng = data.addressCoordinate,
                isSelected = data.isSelectedLocation
            ).takeIf {
                deepenProfileEnabledFeatures.showAddress
            }
        // The same takeIf gating applies here, keyed on showZalmeDex instead of showAddress.
        val zalmeDexValidationResult: Int? =
            ZalmeDexValidator.validate(
                isAvailable = data.anyTimeShiftSelected,
                specificShiftTime = data.specificShiftTime
            ).takeIf {
                deepenProfileEnabledFeatures.showZalmeDex
            }
        // A null slot can mean either that the validator reported nothing or that takeIf dropped
        // the check.
        return ProfileValidationResult(
            firstNameErrorMessage = firstNameValidationResult,
            lastNameErrorMessage = lastNameValidationResult,
            phoneErrorMessage = phoneNumberValidationResult,
            resumeUploaded = resumeValidationResult,
            locationErrorMessage = locationValidationResult,
            addressErrorMessage = addressValidationResult,
            roleErrorMessage = roleValidationResult,
            workRightsSelectionErrorMessage = workRightsValidationResult,
            privacySelectionErrorMessage = privacyValidationResult,
            zalmeDexErrorMessage = zalmeDexValidationResult
        )
    }
}
