/*
 * Drives a job application screen that shows the job next to the user's profile and submits the
 * application. Job details come from ValdaTiaParams stored in the SavedStateHandle, and a profile
 * load starts as soon as the ViewModel is built. Each profile load maps its result to a
 * ValdaTiaState, which is held in Compose state. One-shot actions such as opening a link,
 * dismissing or reporting a successful apply go out as ValdaTiaEffect values on the events flow.
 * Submitting records analytics, calls submitApplication, and on a loaded result writes
 * "apply_completed" into the saved state before emitting ApplySuccess.
 */
package com.dorvodex.android.features.valdatia.presentation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apply.ValdaTiaTracker
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.network.api.Result
import app.profile.editform.ResumeViewMapper
import app.valdatia.view.ValdaTiaEffect
import app.valdatia.view.ValdaTiaState
import app.search.domain.ReportAdUrlBuilder
import app.snackbar.SnackBarMessage
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R
import valdatia.SubmitApplicationUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import myprofile.DownloadResumeUseCase
import myprofile.GetProfileUseCase
import profile.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ValdaTiaViewModel @Inject constructor(
    private val downloadResume: DownloadResumeUseCase,
    private val getProfile: GetProfileUseCase,
    private val submitApplication: SubmitApplicationUseCase,
    private val profileViewStateMapper: ResumeViewMapper,
    private val savedStateHandle: SavedStateHandle,
    private val featureManager: FeatureRepository,
    private val analyticsHandler: ValdaTiaTracker,
) : ViewModel() {
    /**
     * requireNotNull throws IllegalArgumentException if the screen was opened without the
     * "job_apply_profile" argument, so construction fails at once rather than on first use.
     */
    private val jobArgs: ValdaTiaParams =
        requireNotNull(savedStateHandle.get<ValdaTiaParams>("job_apply_profile")) { "Parameters must not be empty" }

    /**
     * Compose-backed, so UI reading viewState recomposes on every change; it stays Done until the
     * first profile result arrives.
     */
    private val viewStateHolder = mutableStateOf<ValdaTiaState>(ValdaTiaState.Done)
    private val snackBarMessageHolder = mutableStateOf<SnackBarMessage?>(null)
    /**
     * Read once at construction, so the write in onSubmitClicked is seen here only when a
     * ViewModel is created again from the same handle.
     */
    private val applyCompleted = savedStateHandle.get<Boolean>("apply_completed") ?: false

    /**
     * With no replay, an effect emitted while nothing collects is lost; the single extra slot with
     * DROP_OLDEST means tryEmit never fails, and a newer effect replaces one not yet consumed.
     */
    internal val events = MutableSharedFlow<ValdaTiaEffect>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val viewState: ValdaTiaState
        get() = viewStateHolder.value

    val snackBarMessage: SnackBarMessage?
        get() = snackBarMessageHolder.value

    init {
        // The initial-load flag makes the start-of-apply analytics fire on this first load.
        loadForm(isInitialLoad = true)
    }

    fun setViewState(state: ValdaTiaState) {
        viewStateHolder.value = state
    }

    private fun setSnackBarMessage(message: SnackBarMessage?) {
        snackBarMessageHolder.value = message
    }

    private fun onSnackBarMessageDismissed() {
        setSnackBarMessage(null)
    }

    private fun onViewResumeClicked(resume: Profile.Resume) {
        viewModelScope.launch {
            // Each emission from the download flow replaces the current snackbar, so only the
            // latest result is shown; dismissing it calls back to clear the message to null.
            downloadResume.download(resume).collect { result ->
                val messageState: SnackBarMessage = when (result) {
                    is Result.Success -> SnackBarMessage(
                        message = R.string.profile_view_resume_download_startSoon,
                        type = SnackBarMessage.MessageType.Success,
                        onSnackBarMessageDismissed = ::onSnackBarMessageDismissed
                    )

                    is Result.Loaded -> SnackBarMessage(
                        message = R.string.profile_view_resume_download_success,
                        type = SnackBarMessage.MessageType.Success,
                        onSnackBarMessageDismissed = ::onSnackBarMessageDismissed
                    )

                    is Result.Error -> SnackBarMessage(
                        message = R.string.profile_view_resume_download_error,
                        type = SnackBarMessage.MessageType.Error,
                        onSnackBarMessageDismissed = ::onSnackBarMessageDismissed
                    )
                }
                setSnackBarMessage(messageState)
            }
        }
    }

    private fun loadForm(
        isInitialLoad: Boolean
    ) {
        // Every call starts a new collection, and the last emission to arrive sets the state.
        viewModelScope.launch {
            getProfile.execute().collect { result ->
                when (result) {
                    is Result.Error -> {
                        // The retry lambda reuses the same flag, so retrying a failed first load
                        // still records the start event.
                        setViewState(
                            ValdaTiaState.Error(
                                onRetryClicked = { loadForm(isInitialLoad) },
                                errorType = result.cause.mapToErrorType()
                            )
                        )
                    }

                    is Result.Success -> {
                        setViewState(ValdaTiaState.Done)
                    }

                    is Result.Loaded -> {
                        val profile = result.value
                        // A null profile leads to profile creation, with the job's country code
                        // lowercased, e.g. "XY" becomes "xy".
                        when {
                            // If there is no previous profile, show create profile
                            profile == null ->
                                setViewState(ValdaTiaState.CreateProfile(jobArgs.jobCountryCode.lowercase()))

                            // Otherwise show the ViewJobAndProfile Screen
                            else -> {
                                if(isInitialLoad) {
                                    // Analytics fire only on initial loads, not on reloads after a
                                    // submit result or back press; the !! throws if the country
                                    // code has no Country.
                                    val country: Country = Country.Manager.forCountryCode(jobArgs.jobCountryCode)!!
                                    analyticsHandler.startValdaTia(jobId = jobArgs.jobId, siteId = country.siteId, sourcePage = jobArgs.sourcePage)
                                }

                                // Flags are read on every load, so a reload uses their current
                                // values.
                                val isResumeDownloadEnabled = featureManager.isEnabled(FeatureFlag.PROFILE_RESUME_DOWNLOAD )
                                val jobCountryCode = jobArgs.jobCountryCode.lowercase()
                                val isZalmeDex = featureManager.isEnabled(FeatureFlag.PROFILE_SHIFT_AVAILABILITY)

                                val profileViewState = profileViewStateMapper.mapResume(
                                    resume = profile,
                                    onViewResumeClicked = ::onViewResumeClicked,
                                    isResumeDownloadEnabled = isResumeDownloadEnabled,
                                    countryCode = jobCountryCode,
                                    isZalmeDex = isZalmeDex
                                )
                                setViewState(
                                    ValdaTiaState.ViewJobAndProfile(
                                        formatLocation(),
                                        profileViewState
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * E.g. title "Cook", employer "Cafe", location "Town" gives "Cook, Cafe - Town".
     */
    private fun formatLocation(): String {
        return "${jobArgs.jobTitle}, ${jobArgs.employer} - ${jobArgs.jobLocation}"
    }

    fun onPrivacyPolicyClicked() {
        // Throws NullPointerException if jobCountryCode matches no Country, as in the other link
        // handlers.
        val country: Country =
            Country.Manager.forCountryCode(jobArgs.jobCountryCode)!!
        val privacyPolicyUri: Uri =
            Uri.parse(country.getPrivacyPolicyUrl())
        events.tryEmit(ValdaTiaEffect.OpenUri(privacyPolicyUri))
    }

    fun onRetryFormClicked() {
        // In create-only mode, retry leaves the flow with the job id instead of loading the form
        // again.
        if(jobArgs.profileCreateOnly) {
            events.tryEmit(ValdaTiaEffect.ExitAfterProfileCreate(jobArgs.jobId))
        } else {
            loadForm(
                isInitialLoad = true
            )
        }
    }

    /**
     * Success only adds a snackbar; the form is reloaded in both cases, without repeating the
     * start analytics.
     */
    fun onSubmitResult(success: Boolean) {
        if (success) {
            setSnackBarMessage(
                SnackBarMessage(
                    message = R.string.profile_view_createUpdate_success,
                    type = SnackBarMessage.MessageType.Success,
                    onSnackBarMessageDismissed = ::onSnackBarMessageDismissed
                )
            )
        }
        loadForm(
            isInitialLoad = false
        )
    }

    fun onReportThisAdClicked(context: Context) {
        val country: Country =
            Country.Manager.forCountryCode(jobArgs.jobCountryCode)!!
        val reportAdUrl: Uri =
            ReportAdUrlBuilder.buildReportUri(
                context = context,
                country = country,
                jobId = jobArgs.jobId
            )

        events.tryEmit(ValdaTiaEffect.OpenUri(reportAdUrl))
    }

    fun onSubmitClicked() {
        // Recorded before the request runs, so it is logged even when submission later fails.
        analyticsHandler.trackValdaTia(
            jobId = jobArgs.jobId,
            jobTitle = jobArgs.jobTitle,
            jobLocation = jobArgs.jobLocation,
            isSponsored = jobArgs.isSponsored
        )

        viewModelScope.launch {
            val jobId = jobArgs.jobId
            val country: Country = Country.Manager.forCountryCode(jobArgs.jobCountryCode)!!
            // Error shows a generic snackbar, Success sets Dismissed, and Loaded completes the
            // apply.
            submitApplication(
                jobId = jobId,
                siteId = country.siteId,
                sourcePage = jobArgs.sourcePage
            ).collect { result ->
                when(result) {
                    is Result.Error -> {
                        setSnackBarMessage(
                            SnackBarMessage(
                                message = R.string.error_generic_message,
                                type = SnackBarMessage.MessageType.Error,
                                onSnackBarMessageDismissed = ::onSnackBarMessageDismissed
                            )
                        )

                        setViewState(viewState)
                    }
                    is Result.Success -> {
                        setViewState(ValdaTiaState.Dismissed)
                    }
                    is Result.Loaded -> {
                        // Stored before the effect is emitted, so a ViewModel rebuilt from this
                        // handle reports jobAlreadyApplied as true.
                        savedStateHandle["apply_completed"] = true
                        analyticsHandler.trackApplicationEnd(
                            jobId = jobArgs.jobId,
                            isSponsored = jobArgs.isSponsored,
                            trackingParams = jobArgs.trackingParams
                        )
                        events.tryEmit(ValdaTiaEffect.ApplySuccess(requestParam = jobArgs))
                        // Empty replaces the form once the success effect has been handed to the
                        // UI.
                        setViewState(ValdaTiaState.Empty)
                    }
                }
            }
        }
    }

    /**
     * Inside run, this is the parsed terms-of-service Uri, which is sent as an OpenUri effect.
     */
    fun onTermsOfServiceClicked(): Unit =
        Uri.parse(Country.Manager.forCountryCode(jobArgs.jobCountryCode)!!.getTermOfServiceUrl()).run {
            events.tryEmit(ValdaTiaEffect.OpenUri(this))
        }

    fun onBackPress() {
        // If we were trying to edit the profile and failed - then try to get the previous form
        if (viewState is ValdaTiaState.EditProfile)
            // A non-initial reload replaces the EditProfile state with whatever the profile load
            // yields, without analytics.
            loadForm(isInitialLoad = false)
        else
        // reset and exit
            events.tryEmit(ValdaTiaEffect.Dismiss)
    }

    fun onEditProfileCancelled() {
        // Ignored in any other state, since only ViewJobAndProfile carries the dialog flag.
        val currentState = (viewState as? ValdaTiaState.ViewJobAndProfile) ?: return
        setViewState(currentState.copy(isShowEditInterimDialog = false))
    }

    fun onEditProfileClicked() {
        // Opens an interim dialog first; the edit state is entered only through
        // onEditProfileConfirmed.
        val currentState = (viewState as? ValdaTiaState.ViewJobAndProfile) ?: return
        setViewState(currentState.copy(isShowEditInterimDialog = true))
    }

    /**
     * Reflects the saved flag as it was when this instance was created.
     */
    val jobAlreadyApplied: Boolean
        get() = applyCompleted

    /**
     * Leaving this state by back press triggers the reload in onBackPress.
     */
    fun onEditProfileConfirmed() {
        setViewState(
            ValdaTiaState.EditProfile(jobArgs.jobCountryCode.lowercase())
        )
    }
}
