/*
 * Models the create/edit profile screen as one of three states: loading, an error with a retry
 * callback, or editable content. Content bundles the form fields, choice groups and resume state
 * with the callbacks the screen invokes for user actions.
 */
package myprofile.ui

import androidx.annotation.StringRes
import app.snackbar.TextField
import com.dorvodex.android.domain.JoraException
import zalmedex.ZalmeDexViewState
import java.time.LocalDate

/**
 * Being sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class CreateEditProfileState {
    object Loading : CreateEditProfileState()
    /**
     * Data-class equality compares the retry lambda by reference, so two errors with separately
     * created lambdas are unequal.
     */
    data class Error(val onRetryClicked: () -> Unit, val errorType: JoraException) :
        CreateEditProfileState()

    /**
     * The isProfileFailed and isSubmitInProgress flags default to false. The start date is held as
     * a String, while its change callback receives a nullable LocalDate.
     */
    data class Content(
        val firstName: TextField,
        val lastName: TextField,
        val phone: TextField,
        val showAddress: Boolean,
        val location: TextField,
        val address: TextField,
        val role: TextField,
        val showZalmeDex: Boolean,
        val privacyChoice: ChoiceGroupViewState,
        val workRightsChoice: ChoiceGroupViewState,
        val startDate: String,
        @StringRes val workRightsCountryRes: Int,
        val resumeViewState: ResumeViewState,
        val onStartDateChanged: (LocalDate?) -> Unit,
        val onSubmitTapped: () -> Unit,
        val onCancelTapped: () -> Unit,
        val onLocationClicked: () -> Unit,
        val onLocationPermissionGrant: () -> Unit,
        val isProfileFailed: Boolean = false,
        val phoneNumberCountryList: List<PhoneNumberCountry>,
        val defaultPhoneNumberCountry: PhoneNumberCountry,
        val isSubmitInProgress: Boolean = false,
        val isRoleTitleValid: Boolean,
        val zalmeDexViewState: ZalmeDexViewState
    ) : CreateEditProfileState()
}
