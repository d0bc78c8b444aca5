/*
 * Holds the string resource ids from profile validation, one per field: null means the field
 * passed, and any other value is the message to show.
 */
package myprofile

import androidx.annotation.StringRes

data class ProfileValidationResult(
    @StringRes val firstNameErrorMessage: Int?,
    @StringRes val lastNameErrorMessage: Int?,
    @StringRes val phoneErrorMessage: Int?,
    @StringRes val resumeUploaded: Int?,
    @StringRes val locationErrorMessage: Int?,
    @StringRes val addressErrorMessage: Int?,
    @StringRes val roleErrorMessage: Int?,
    @StringRes val workRightsSelectionErrorMessage: Int?,
    @StringRes val privacySelectionErrorMessage: Int?,
    @StringRes val zalmeDexErrorMessage: Int?
) {

    /**
     * This is computed once when the object is built. It is true only when all ten ids are null,
     * so a single phone error alone makes it false.
     */
    val isEmpty = firstNameErrorMessage == null &&
            lastNameErrorMessage == null &&
            phoneErrorMessage == null &&
            resumeUploaded == null &&
            addressErrorMessage == null &&
            locationErrorMessage == null &&
            roleErrorMessage == null &&
            workRightsSelectionErrorMessage == null &&
            privacySelectionErrorMessage == null &&
            zalmeDexErrorMessage == null
}
