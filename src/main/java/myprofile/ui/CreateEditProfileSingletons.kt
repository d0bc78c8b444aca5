/*
 * Supplies fixed composable lambdas for the create or edit profile screen. One fills a row's
 * secondary slot with a cancel label. The other assembles a fully populated
 * CreateEditProfileState.Content and renders it with Screen(Screen.EditProfile). The content
 * lambda builds every text field, choice group, resume state and phone country inline, and wires
 * every callback to an empty lambda, so input events reach no handler. None of these values is
 * wrapped in remember, so they are rebuilt each time the lambda recomposes and always start from
 * the same values.
 */
package myprofile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.snackbar.TextField
import availability.AvailabilityViewState
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R

/**
 * Both members are vals on an object, so each lambda is created once when the object is first
 * used, and every caller receives the same instance. The content lambda exercises several less
 * common branches at once: a fixed country code with the phone picker shown but an empty country
 * list, a second address field, an attempted resume upload that carries an error string, and an
 * enabled submit button.
 */
internal object CreateEditProfileSingletons {

    /**
     * The RowScope receiver means this can only be invoked inside a Row or a slot that provides
     * one, such as a button row. stringResource resolves R.string.permission_cancel against the
     * current composition's resources, so the label follows the device locale at render time.
     */
    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.permission_cancel))
    }

    // Sample data for previewing the edit profile screen.
    val contentLambda: @Composable () -> Unit = {
        val fullName = TextField(
            state = TextField.State(value = "Jack"),
            callbacks = TextField.Callbacks(onValueChanged = {}, onFocusLost = {})
        )
        val preferredName = TextField(
            state = TextField.State(value = "Fruit"),
            callbacks = TextField.Callbacks(onValueChanged = {}, onFocusLost = {})
        )

        val phone = TextField(
            state = TextField.State(value = "0046123456789"),
            callbacks = TextField.Callbacks(onValueChanged = {}, onFocusLost = {})
        )

        val location = TextField(
            state = TextField.State(value = "New York, NY"),
            callbacks = TextField.Callbacks(onValueChanged = {}, onFocusLost = {})
        )

        val homeAddress = TextField(
            state = TextField.State(value = "New York, NY"),
            callbacks = TextField.Callbacks(onValueChanged = {}, onFocusLost = {})
        )

        val role = TextField(
            state = TextField.State(value = "Software Engineer"),
            callbacks = TextField.Callbacks(onValueChanged = {}, onFocusLost = {})
        )


        val selectableVisibilityChoice =  ChoiceGroupViewState(
            selectedIndex = R.string.profile_createEdit_privacyStandard,
            selectableItems = listOf(
                ChoiceViewState(
                    title = R.string.profile_createEdit_privacyStandard,
                    titleTag = R.string.profile_createEdit_privacyTag_label,
                    description = R.string.profile_createEdit_privacyStandard_body
                ),
                ChoiceViewState(
                    title = R.string.profile_createEdit_privacyHidden,
                    description = R.string.profile_createEdit_privacyHidden_body
                )
            ),
            onSelectionChange = {}
        )

        val selectableWorkRightsChoice =  ChoiceGroupViewState(
            selectedIndex = R.string.profile_createEdit_workRights_eligible,
            selectableItems = listOf(
                ChoiceViewState(
                    title = R.string.profile_createEdit_workRights_eligible,
                    titleArguments = listOf(R.string.country_australia)
                ),
                ChoiceViewState(
                    title = R.string.profile_createEdit_workRights_requireSponsor,
                    titleArguments = listOf(R.string.country_australia)
                )
            ),
            onSelectionChange = {}
        )

        val zalmeDex = AvailabilityViewState(
            onToggled = { },
            onItemSelected = { }
        )

        val selectResumeViewState: ResumeViewState = ResumeViewState.AttemptedFileUpload(
            filename = "JackFruit Resume.pdf",
            onRemove = {  },
            onOpen = {  },
            error = R.string.quickApply_resume_error_empty
        )

        val selectedCountry = PhoneNumberCountry(code = "Australia", regionCode = "au", countryCode = 61, emoji = Country.AU.flag)

        CreateEditProfileState.Content(
            fullName = fullName,
            preferredName = preferredName,
            phone = phone,
            fixedCountryCode = true,
            location = location,
            homeAddress = homeAddress,
            role = role,
            showAnotherAddress = true,
            visibilityChoice = selectableVisibilityChoice,
            workRightsChoice = selectableWorkRightsChoice,
            eligibilityDate = "February 08, 2023",
            eligibilityCountryName = R.string.country_australia,
            resumeViewState = selectResumeViewState,
            onSubmit = { },
            onSecondaryAction = { },
            onSelectLocation = { },
            onSelectZalmeDex = { },
            onSelectRole = { },
            shouldShowPhoneNumberPicker = true,
            phoneCountries = emptyList(),
            selectedPhoneCountry = selectedCountry,
            isSubmitEnabled = true,
            zalmeDexViewState = zalmeDex
        ).Screen(Screen.EditProfile)
    }
}
