/*
 * Renders the profile create or edit form from a CreateEditProfileState, showing a loading screen,
 * an error screen with retry, or the form itself. The form is one scrolling column of fields,
 * choice groups, a start date picker, an optional ZalmeDexView and the resume section, ending in
 * Cancel and Create/Update buttons. Every value and callback comes from the Content state, so this
 * function only reads state and forwards taps. The scroll state is shared between the column and
 * the effect that scrolls to a failure message. A Box stacks a loading overlay over the form while
 * a submit is in progress.
 */
package myprofile.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.snackbar.FormField
import app.snackbar.GoogleLocationRowItemView
import app.theme.AppColors
import app.theme.descriptionStyle
import app.theme.descriptionText
import app.theme.sectionTitle
import app.theme.titleText
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import composables.showErrorScreenWithRetry
import composables.showLoadingScreen
import ui.component.PrimaryButton
import ui.component.SecondaryButton

/**
 * The screen argument is read only to pick the submit button's label: Screen.EditProfile gives the
 * update text, and any other value gives the create text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CreateEditProfileScreen(state: CreateEditProfileState, screen: Screen) {
    // Loading is matched by equality as a single object, while Error and Content are matched by
    // type, so their properties can be read through smart casts in each branch.
    when (state) {
        CreateEditProfileState.Loading -> showLoadingScreen()
        is CreateEditProfileState.Error -> showErrorScreenWithRetry(state.errorType) { state.onRetryClicked() }
        is CreateEditProfileState.Content -> {
            // The focus manager and the keyboard controller come from composition locals, so each
            // one belongs to the window this form is shown in.
            val focusManager = LocalFocusManager.current
            // The controller is nullable, so onDone uses a safe call and does nothing when no
            // controller is present.
            val keyboardController = LocalSoftwareKeyboardController.current

            // Every field uses ImeAction.Next with this callback, which moves focus to the next
            // focusable element in layout order. The order of the fields in this column is
            // therefore the keyboard's next-field order.
            val onNext: () -> Unit = { focusManager.moveFocus(FocusDirection.Next) }
            val onDone = { keyboardController?.hide() }
            // Attached only to the first-name field below through its modifier.
            val focusRequester = FocusRequester()
            // This state is remembered across recompositions and shared by the column's
            // verticalScroll and the failure-message effect. The effect needs the maxValue of this
            // same state to reach the bottom.
            val scrollState = rememberScrollState()

            // Box draws its children in order, so the overlay declared after the column is drawn
            // on top of it rather than below it.
            Box {
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .padding(horizontal = 24.dp)
                ) {
                    Spacer(Modifier.height(16.dp))
                    FormField(
                        Modifier.focusRequester(focusRequester),
                        label = stringResource(R.string.profile_createEdit_firstName_label),
                        field = state.firstName,
                        false,
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        onNext = onNext
                    )
                    Spacer(Modifier.height(16.dp))
                    FormField(
                        Modifier,
                        label = stringResource(R.string.profile_createEdit_lastName_label),
                        field = state.lastName,
                        false,
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        onNext = onNext
                    )
                    Spacer(Modifier.height(16.dp))
                    // The phone field gets a country picker as its leading icon. The picker
                    // receives the same state.phone field, along with the default country and the
                    // list of countries to choose from.
                    FormField(
                        Modifier,
                        label = stringResource(R.string.quickApply_phoneNumber_label),
                        field = state.phone,
                        false,
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Phone,
                        onNext = onNext,
                        leadingIcon = {
                            CountryPickerView(
                                state.defaultPhoneNumberCountry,
                                state.phoneNumberCountryList,
                                state.phone
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // showAddress picks one of two location inputs, and only one is composed at a
                    // time. When it is true, the form shows a full address field, its description
                    // and the current-location row. When it is false, it shows a single
                    // residential suburb field.
                    if (state.showAddress) {
                        FormField(
                            Modifier,
                            label = stringResource(R.string.profile_createEdit_address_label),
                            field = state.address,
                            false,
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.Text,
                            onNext = onNext
                        )
                        Text(
                            stringResource(
                                R.string
                                    .profile_createEdit_address_description
                            ),
                            style = MaterialTheme.typography.descriptionStyle,
                            color = MaterialTheme.colors.descriptionText
                        )
                        // Passes the state's callbacks straight through: one for tapping current
                        // location and one for when location permission is granted.
                        GoogleLocationRowItemView(
                            onCurrentLocationClicked = state.onLocationClicked,
                            onRequestLocation = state.onLocationPermissionGrant
                        )
                    } else {
                        FormField(
                            Modifier,
                            label = stringResource(R.string.profile_createEdit_residentialSuburb_label),
                            field = state.location,
                            false,
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.Text,
                            onNext = onNext
                        )
                    }
                    // The section title is a format string filled with a second resolved string,
                    // the country named by workRightsCountryRes.
                    Text(
                        stringResource(
                            R.string.profile_createEdit_workRights,
                            stringResource(state.workRightsCountryRes)
                        ),
                        modifier = Modifier.padding(vertical = 24.dp),
                        style = MaterialTheme.typography.body1.sectionTitle,
                        color = MaterialTheme.colors.titleText
                    )
                    ChoiceGroup(group = state.workRightsChoice)
                    // The same 32dp vertical and 20dp horizontal divider padding separates each
                    // section that follows.
                    Divider(Modifier.padding(vertical = 32.dp, horizontal = 20.dp))
                    // The current role text is capped at 100 characters through maxLength.
                    FormField(
                        Modifier,
                        label = stringResource(R.string.profile_createEdit_currentRole_label),
                        field = state.role,
                        false,
                        imeAction = ImeAction.Next,
                        maxLength = 100,
                        keyboardType = KeyboardType.Text,
                        onNext = onNext
                    )
                    // The start date picker is visible only while the role text is non-empty and
                    // isRoleTitleValid is true. For example, an empty role keeps it hidden even
                    // when the flag is true, and typing a title that the state marks valid
                    // animates it in.
                    AnimatedVisibility(
                        state.role.state.value.isNotEmpty() &&
                            state.isRoleTitleValid
                    ) {
                        Column(Modifier.padding(top = 16.dp)) {
                            DatePicker(
                                Modifier.wrapContentWidth(),
                                stringResource(R.string.profile_createEdit_currentRole_startDate_label),
                                state.startDate,
                                state.onStartDateChanged
                            )
                        }
                    }
                    Divider(Modifier.padding(vertical = 32.dp, horizontal = 20.dp))
                    // The ZalmeDex section and its trailing separator are composed only when
                    // showZalmeDex is true. Otherwise the privacy title comes straight after the
                    // role divider.
                    if (state.showZalmeDex) {
                        ZalmeDexView(state.zalmeDexViewState)
                        // A collapsed shift view (any time) gets a divider, like the other
                        // sections. An expanded one gets a 40dp spacer instead.
                        if (state.zalmeDexViewState.anytimeSelected) {
                            Divider(Modifier.padding(vertical = 32.dp, horizontal = 20.dp))
                        } else {
                            Spacer(modifier = Modifier.height(40.dp))
                        }
                    }
                    Text(
                        stringResource(R.string.profile_createEdit_privacySettings_title),
                        style = MaterialTheme.typography.body1.sectionTitle,
                        color = MaterialTheme.colors.titleText,
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                    ChoiceGroup(group = state.privacyChoice)
                    Divider(Modifier.padding(vertical = 32.dp, horizontal = 20.dp))
                    drawResumeSection(Modifier, state.resumeViewState)
                    // Both buttons take weight 1f, so they split the row width evenly. The 8dp
                    // padding on each facing side leaves a 16dp gap between them.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp, bottom = 40.dp)
                    ) {
                        SecondaryButton(
                            Modifier
                                .padding(end = 8.dp)
                                .weight(1f),
                            onClick = state.onCancelTapped
                        ) {
                            Text(stringResource(R.string.profile_createEdit_cancel))
                        }
                        // The button is disabled while a submit is in progress, so onSubmitTapped
                        // cannot fire again while the overlay is shown.
                        PrimaryButton(
                            Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            enabled = !state.isSubmitInProgress,
                            onClick = state.onSubmitTapped
                        ) {
                            Text(
                                stringResource(
                                    if (screen == Screen.EditProfile) {
                                        R.string.profile_createEdit_updateButton
                                    } else {
                                        R.string.profile_createEdit_createButton
                                    }
                                )
                            )
                        }
                    }
                    // The error text comes after the buttons, so it sits at the very bottom of the
                    // scroll content and can be off screen when it appears.
                    if (state.isProfileFailed) {
                        Text(
                            text = stringResource(R.string.profile_createEdit_createUpdate_error),
                            style = MaterialTheme.typography.body2,
                            color = MaterialTheme.colors.error,
                            modifier = Modifier.padding(bottom = 32.dp)
                        )
                        // Bring the error message at the bottom of the form into view
                        LaunchedEffect(Unit) {
                            // Because the effect is keyed on Unit, it runs once each time the
                            // error block enters composition and scrolls to maxValue as read when
                            // it starts. If isProfileFailed stays true across later
                            // recompositions, the form does not scroll again.
                            scrollState.animateScrollTo(scrollState.maxValue)
                        }
                    }
                }
                // Overlay shown above the form while the profile is being submitted
                if (state.isSubmitInProgress) {
                    // The overlay uses the loadingOverlay color and, being the Box's last child,
                    // covers the form instead of pushing it down.
                    showLoadingScreen(AppColors.loadingOverlay)
                }
            }
        }
    }
}
