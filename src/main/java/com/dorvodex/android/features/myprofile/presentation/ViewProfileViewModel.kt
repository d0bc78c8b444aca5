/*
 * Turns a profile stream into Compose state for a profile screen and manages its snackbar. Each
 * profile result is combined with two feature flags and passed through ResumeViewMapper to produce
 * uiState. The mapped state carries callbacks back into this class for retry and resume download.
 * The saved-state key "profile_updated_successfully" drives a success snackbar, and dismissing any
 * message built here resets that key. snackBarMessage is written by both the saved-state collector
 * and the download collector, so the latest write wins.
 */
package com.dorvodex.android.features.myprofile.presentation

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import profile.Profile
import com.dorvodex.android.sgjobsdb.R
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.profile.editform.ResumeViewMapper
import myprofile.DownloadResumeUseCase
import myprofile.ObserveProfile
import app.network.api.Result
import app.snackbar.SnackBarMessage
import myprofile.ui.ProfileResult

@HiltViewModel
class ViewProfileViewModel @Inject constructor(
    private val observeProfile: ObserveProfile,
    private val downloadResume: DownloadResumeUseCase,
    private val viewProfileMapper: ResumeViewMapper,
    private val savedStateHandle: SavedStateHandle,
    private val featureManager: FeatureRepository
) : ViewModel() {

    /**
     * Stays Loading until observeProfile emits its first result and the mapper replaces it.
     */
    var uiState by mutableStateOf<ProfileResult>(ProfileResult.Loading)
        private set

    var snackBarMessage by mutableStateOf<SnackBarMessage?>(null)
        private set

    /**
     * Emits the stored value (false when absent) and again on each later write to the key, such as
     * the one in onSnackBarMessageDismissed.
     */
    private val profileUpdatedFlow: StateFlow<Boolean> =
        savedStateHandle.getStateFlow("profile_updated_successfully", false)

    init {
        loadProfile()
        viewModelScope.launch {
            // Shows the success message while the saved-state flag is set.
            profileUpdatedFlow.collect { updated ->
                snackBarMessage = if (updated == true) {
                    SnackBarMessage(
                        message = R.string.profile_view_createUpdate_success,
                        type = SnackBarMessage.MessageType.Success,
                        onSnackBarMessageDismissed = ::onSnackBarMessageDismissed
                    )
                } else null
            }
        }
    }

    private fun loadProfile() {
        viewModelScope.launch {
            observeProfile()
                .collect { profileResult ->
                    val resumeEnable= featureManager.isEnabled(FeatureFlag.PROFILE_RESUME_DOWNLOAD)
                    val showZalmeDex= featureManager.isEnabled(FeatureFlag.PROFILE_SHIFT_AVAILABILITY)
                    uiState = viewProfileMapper.toViewState(
                        resource = profileResult,
                        onViewResumeClicked = ::onViewResumeClicked,
                        onErrorRetryClicked = ::loadProfile,
                        isDownloadEnabled = resumeEnable,
                        showZalmeDex = showZalmeDex
                    )
                }
        }
    }

    private fun onSnackBarMessageDismissed() {
        // Changing the key from true to false makes profileUpdatedFlow emit false, which clears
        // the success message in the init collector.
        savedStateHandle["profile_updated_successfully"] = false
    }

    /** Clears the message once it has been shown, unless a newer one has replaced it meanwhile. */
    private fun snackBar(@StringRes message: Int, type: SnackBarMessage.MessageType): SnackBarMessage {
        // lateinit lets the dismiss lambda refer to the object it belongs to, so the identity
        // check can match that exact instance.
        lateinit var shown: SnackBarMessage
        shown = SnackBarMessage(message = message, type = type, onSnackBarMessageDismissed = {
            onSnackBarMessageDismissed()
            if (snackBarMessage === shown) snackBarMessage = null
        })
        return shown
    }
    private fun onViewResumeClicked(resume: Profile.Resume) {
        viewModelScope.launch {
            // Each emission replaces the current message. For example, Success followed by Loaded
            // shows the "start soon" text and then the success text.
            downloadResume.download(resume)
                .collect { resumeResult ->
                    snackBarMessage = when (resumeResult) {
                        is Result.Success -> snackBar(R.string.profile_view_resume_download_startSoon, SnackBarMessage.MessageType.Success)

                        is Result.Loaded -> snackBar(R.string.profile_view_resume_download_success, SnackBarMessage.MessageType.Success)

                        is Result.Error -> snackBar(R.string.profile_view_resume_download_error, SnackBarMessage.MessageType.Error)
                    }
                }
        }
    }
}
