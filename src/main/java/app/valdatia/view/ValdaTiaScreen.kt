/*
 * Builds the apply screen in Compose: a scaffold with a top bar and a snackbar host, whose body
 * switches on the apply view model's state. Content sends each ValdaTiaState to a composable: a
 * loading screen, the job-and-profile review with an optional interim edit dialog, the create or
 * edit profile form, the submitted screen, or an error screen with retry. Clicks are passed
 * straight back to view model methods as references, so the only state held here is the remembered
 * scaffold and scroll state. Snackbar messages come from the apply view model and are reported
 * back to it once they close.
 */
package app.valdatia.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dorvodex.android.features.myprofile.presentation.CreateEditProfileViewModel
import com.dorvodex.android.features.valdatia.presentation.ApplicationSubmittedViewModel
import com.dorvodex.android.features.valdatia.presentation.ValdaTiaViewModel
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import composables.showErrorScreenWithRetry
import composables.showLoadingScreen
import ui.component.CalloutContent
import ui.component.CalloutText
import ui.component.PrimaryButton
import ui.component.SecondaryButton
import ui.component.Status2
import java.time.Clock
import kotlinx.coroutines.launch
import myprofile.ui.CreateEditProfileState
import myprofile.ui.CreateEditProfileScreen
import myprofile.ui.ProfileView
import myprofile.ui.ProfileViewState
import app.snackbar.CustomSnackBarHost
import theme.iconColored

/**
 * The scaffold's content lambda discards its padding parameter, which this lint would otherwise
 * flag.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ValdaTiaScreenView(
    applyViewModel: ValdaTiaViewModel,
    editProfileViewModel: CreateEditProfileViewModel,
    submittedViewModel: ApplicationSubmittedViewModel,
    clock: Clock,
    onBack: () -> Unit
) {
    // Remembered so the snackbar host state survives recomposition while the effect below is
    // showing a message.
    val scaffoldState = rememberScaffoldState()
    // Read once per composition, so the host type and the shown text both come from the same
    // message.
    val message = applyViewModel.snackBarMessage
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ValdaTiaTopBar(
                state = applyViewModel.viewState,
                onBack = onBack,
                onEditClicked = applyViewModel::onEditProfileClicked
            )
        },
        snackbarHost = { hostState ->
            if (message != null) {
                // The message's type is passed to the host for its styling; while the message is
                // null no host is composed at all.
                CustomSnackBarHost(hostState = hostState, type = message.type)
            }
        }
    ) { _ ->
        Content(
            applyViewModel = applyViewModel,
            createEditProfileViewModel = editProfileViewModel,
            submittedViewModel = submittedViewModel,
            clock = clock,
            onApplyCancel = onBack
        )
        // Remembered in the scaffold body, so jobs launched here live as long as this body stays
        // in composition.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Keyed on the message, so each new message object restarts the effect. The work is
        // launched in the remembered scope rather than in the effect's own, so a restart does not
        // cancel a snackbar already on its way.
        LaunchedEffect(message) {
            coroutineScope.launch {
                if (message != null) {
                    // showSnackbar suspends until the Short duration runs out or the snackbar is
                    // dismissed, and message.message is a string resource id resolved through the
                    // context.
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = context.resources.getString(message.message),
                        duration = SnackbarDuration.Short
                    )
                    // Runs only after the suspended showSnackbar call returns, so the view model
                    // hears back once the snackbar has closed.
                    message.onSnackBarMessageDismissed.invoke()
                }
            }
        }
    }
}

/**
 * Picks the body for the current apply state; the other two view models drive the create, edit and
 * submitted branches.
 */
@Composable
fun Content(
    applyViewModel: ValdaTiaViewModel,
    createEditProfileViewModel: CreateEditProfileViewModel,
    submittedViewModel: ApplicationSubmittedViewModel,
    clock: Clock,
    onApplyCancel: () -> Unit
) {
    // Binding the state lets each branch read its own subtype's fields after the smart cast.
    when (val applyUiState = applyViewModel.viewState) {
        // Done and Dismissed both show only the loading screen.
        ValdaTiaState.Done -> showLoadingScreen()
        ValdaTiaState.Dismissed -> showLoadingScreen()
        is ValdaTiaState.ViewJobAndProfile -> {
            ValdaTiaView(
                showEditProfileDialog = applyUiState.isShowEditInterimDialog,
                jobInfo = applyUiState.applyingJobInfo,
                profileViewState = applyUiState.profileViewState,
                onSubmitClicked = applyViewModel::onSubmitClicked,
                onReportThisAdClicked = applyViewModel::onReportThisAdClicked,
                onTermsOfServiceClicked = applyViewModel::onTermsOfServiceClicked,
                onPrivacyPolicyClicked = applyViewModel::onPrivacyPolicyClicked,
                onEditProfileCancelled = applyViewModel::onEditProfileCancelled,
                onEditProfileConfirmed = applyViewModel::onEditProfileConfirmed,
                onApplyCancel = onApplyCancel
            )
        }
        is ValdaTiaState.CreateProfile -> {
            // Keyed on Unit, so the country code is sent once each time this branch enters
            // composition, not again for a later CreateProfile state with a different code.
            LaunchedEffect(Unit) {
                createEditProfileViewModel.notifyEditProfileReceived(applyUiState.countryCode)
            }
            // The form reads the profile view model's state, not the apply state.
            CreateProfileToApply(state = createEditProfileViewModel.state)
        }
        is ValdaTiaState.EditProfile -> {
            LaunchedEffect(Unit) {
                createEditProfileViewModel.notifyEditProfileReceived(applyUiState.countryCode)
            }
            // Same path as create, but with no info callout and with the EditProfile screen type.
            CreateEditProfileScreen(createEditProfileViewModel.state, Screen.EditProfile)
        }
        is ValdaTiaState.Empty -> {
            // The key is constant, so related jobs load once when the submitted screen enters
            // composition. (Loaded from the sending state, they were never loaded when the reply
            // came before the next frame: that state was then never composed.)
            LaunchedEffect(true) {
                submittedViewModel.loadRelatedJobs()
            }
            // The submitted view model supplies the view state and also handles related-job
            // search, NPS score choice and feedback submission.
            ApplicationSubmitted(
                submittedViewModel.getViewState(),
                clock,
                submittedViewModel,
                submittedViewModel::openRelatedJobsSearch,
                submittedViewModel::selectNpsScore,
                submittedViewModel::submitNpsFeedback
            )
        }
        is ValdaTiaState.Error -> showErrorScreenWithRetry(
            errorType = applyUiState.errorType,
            onRetryClicked = { applyUiState.onRetryClicked() }
        )
        else -> {}
    }
}

/**
 * Adds an info callout above the shared profile form in create mode.
 */
@Composable
fun CreateProfileToApply(state: CreateEditProfileState) {
    Column {
        Spacer(modifier = Modifier.height(16.dp))
        CalloutText(
            modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 8.dp),
            tone = Status2.Info,
            descriptionRes = R.string.profile_apply_createProfile_info
        )
        CreateEditProfileScreen(state, Screen.CreateProfile)
    }
}

/**
 * Stateless review screen: every action goes out through a callback, and the dialog's visibility
 * comes in as a flag.
 */
@Composable
fun ValdaTiaView(
    showEditProfileDialog: Boolean,
    jobInfo: String,
    profileViewState: ProfileViewState,
    onSubmitClicked: () -> Unit,
    onReportThisAdClicked: (Context) -> Unit,
    onTermsOfServiceClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onEditProfileCancelled: () -> Unit,
    onEditProfileConfirmed: () -> Unit,
    onApplyCancel: () -> Unit
) {
    // The Box lets the interim dialog sit over the scrolling column instead of taking a place in
    // its flow.
    Box {
        // The scroll position is remembered only while this view stays in composition.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(modifier = Modifier.height(16.dp))
            CalloutContent(
                modifier = Modifier.padding(horizontal = 24.dp),
                tone = Status2.Info,
                title = stringResource(id = R.string.profile_apply_infoCard_title),
                description = jobInfo
            )
            Spacer(modifier = Modifier.height(1.dp))
            ProfileView(viewState = profileViewState)
            // The buttons share the row's inner width by weight: on a 360dp row, minus 32dp of
            // padding, Cancel gets 0.45 × 328 ≈ 148dp and Apply ≈ 180dp, each including its 8dp
            // inner gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 40.dp)
            ) {
                // Test tags let UI tests find these buttons.
                SecondaryButton(
                    modifier = Modifier
                        .testTag("valdaTiaCancel")
                        .padding(end = 8.dp)
                        .weight(0.45f),
                    onClick = onApplyCancel
                ) {
                    Text(text = stringResource(id = R.string.cancel))
                }
                PrimaryButton(
                    modifier = Modifier
                        .testTag("valdaTiaApply")
                        .padding(start = 8.dp)
                        .weight(0.55f),
                    onClick = onSubmitClicked,
                ) {
                    Text(text = stringResource(id = R.string.quick_apply))
                }
            }
            // This section calls back with a Context, since onReportThisAdClicked takes one.
            ReportThisAdSectionView(
                modifier = Modifier.padding(horizontal = 16.dp),
                onReportThisAdClicked = onReportThisAdClicked
            )
            // Padding on an empty Spacer gives it a 16dp height, which acts as the gap.
            Spacer(modifier = Modifier.padding(bottom = 16.dp))
            QuickApplyTermsAndPrivacySectionView(
                modifier = Modifier.padding(horizontal = 16.dp),
                onTermsOfServiceClicked = onTermsOfServiceClicked,
                onPrivacyPolicyClicked = onPrivacyPolicyClicked
            )
            Spacer(modifier = Modifier.padding(bottom = 16.dp))
        }

        // Shown only while the state flag is set; the cancel and confirm callbacks let the view
        // model clear it.
        if (showEditProfileDialog) {
            EditProfileInterimDialog(
                onEditProfileCancelled = onEditProfileCancelled,
                onEditProfileConfirmed = onEditProfileConfirmed
            )
        }
    }
}

@Composable
private fun EditProfileInterimDialog(
    onEditProfileCancelled: () -> Unit,
    onEditProfileConfirmed: () -> Unit,
) {
    // Dismissing the dialog by back press or an outside tap goes through the same callback as the
    // Cancel button.
    Dialog(onDismissRequest = onEditProfileCancelled) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(2.dp)),
            color = MaterialTheme.colors.background
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative, so its null content description keeps screen readers
                // from announcing it.
                Image(
                    painter = painterResource(id = R.drawable.profile_apply_edit_profile),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.profile_apply_editProfile_interimDialog_title),
                    modifier = Modifier.padding(top = 32.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = stringResource(id = R.string.profile_apply_editProfile_interimDialog_body),
                    modifier = Modifier.padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                ) {
                    SecondaryButton(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(0.45f),
                        onClick = onEditProfileCancelled
                    ) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                    PrimaryButton(
                        modifier = Modifier
                            .testTag("valdaTiaEditProfileConfirm")
                            .padding(start = 8.dp)
                            .weight(0.55f),
                        onClick = onEditProfileConfirmed,
                    ) {
                        Text(text = stringResource(id = R.string.profile_apply_editProfile_interimDialog_confirm))
                    }
                }
            }
        }
    }
}

/**
 * Top bar whose title and edit action depend on the current apply state.
 */
@Composable
private fun ValdaTiaTopBar(
    state: ValdaTiaState,
    onBack: () -> Unit,
    onEditClicked: () -> Unit
) {
    // The back button's width is 72dp less the 4dp icon padding, so 68dp.
    val iconPadding = 4.dp
    val navigationIconModifier = Modifier
        .fillMaxHeight()
        .width(72.dp - iconPadding)
    TopAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.surface
    ) {
        // Back button, title and edit icon are stacked in one 32dp Box. The title fills the full
        // width, so it centres on the whole bar and not on the space left beside the icons.
        Box(modifier = Modifier.height(32.dp)) {
            IconButton(
                onClick = onBack,
                modifier = navigationIconModifier,
                enabled = true
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = null
                )
            }

            // The title is hidden for Done and Error; Dismissed, Empty and ViewJobAndProfile all
            // fall through to the quick apply title.
            if (state !is ValdaTiaState.Done && state !is ValdaTiaState.Error) {
                Text(
                    text = stringResource(
                        id = when (state) {
                            is ValdaTiaState.CreateProfile -> R.string.profile_createEdit_createButton
                            is ValdaTiaState.EditProfile -> R.string.profile_createEdit_edit_title
                            else -> R.string.quick_apply
                        }
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
            }

            // The edit icon appears only on the review state. Its clickable comes after the
            // padding, so the 16dp end gap lies outside the tap area.
            if (state is ValdaTiaState.ViewJobAndProfile) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_edit),
                    tint = MaterialTheme.colors.iconColored,
                    contentDescription = stringResource(id = R.string.profile_createEdit_editButton),
                    modifier = Modifier
                        .testTag("valdaTiaEdit")
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                        .clickable { onEditClicked() }
                )
            }
        }
    }
}
