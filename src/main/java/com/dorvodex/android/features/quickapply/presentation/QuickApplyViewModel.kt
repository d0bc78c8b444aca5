/*
 * Drives a quick-apply job form. It loads the form details, keeps the user's input in one mutable
 * FormData, and tracks which fields the user has touched. After each change it rebuilds the UI
 * state through QuickApplyReducer. One-off actions (params loaded, apply completed, open a URL,
 * dismiss) go out through a shared event flow. The params must be in the SavedStateHandle under
 * "quick_apply". A successful submit stores "apply_completed", so a recreated instance skips
 * loading the form again. Location typing is debounced, and only one resume upload runs at a time.
 */
package com.dorvodex.android.features.quickapply.presentation

import analytics.QuickApplyAnalyticsHandler
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvodex.android.features.quickapply.domain.FormData
import com.dorvodex.android.features.quickapply.domain.FormDetailsUseCase
import com.dorvodex.android.features.quickapply.domain.FormValidator
import com.dorvodex.android.features.quickapply.domain.LocationSuggestionUseCase
import com.dorvodex.android.features.quickapply.domain.SubmitFormUseCase
import com.dorvodex.android.features.quickapply.domain.Suggestion
import com.dorvodex.android.features.quickapply.domain.UploadResumeUseCase
import com.dorvodex.android.features.quickapply.domain.UploadState
import com.dorvodex.android.ng.domain.Country
import data.ApplyUriBuilder
import data.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import reducer.QuickApplyReducer
import resource.Resource
import ui.QuickApplyEvent
import ui.QuickApplyUiState

class QuickApplyViewModel(
    private val getFormDetails: FormDetailsUseCase,
    private val uploadResume: UploadResumeUseCase,
    private val submitForm: SubmitFormUseCase,
    private val locationSuggestion: LocationSuggestionUseCase,
    private val formValidator: FormValidator,
    private val quickApplyAnalyticsHandler: QuickApplyAnalyticsHandler,
    private val userRepository: UserRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never suspends and always returns true.
     * A collector that falls behind gets the newest event, and the older pending one is dropped.
     */
    private val _events = MutableSharedFlow<QuickApplyEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: MutableSharedFlow<QuickApplyEvent>
        get() = _events

    /**
     * Held as Compose state, so composables that read uiState recompose on every assignment. It
     * starts as Loading until the first form result arrives.
     */
    private val _uiState = mutableStateOf<QuickApplyUiState>(QuickApplyUiState.Loading)
    var uiState: QuickApplyUiState
        get() = _uiState.value
        set(value) { _uiState.value = value }

    /**
     * Holds the results of the most recent debounced location lookup. They are cleared when the
     * location field gains focus or a suggestion is picked.
     */
    var suggestions: List<Suggestion> = emptyList()
        private set
    /**
     * Both jobs are kept so that new input cancels the previous lookup or upload before starting
     * another.
     */
    private var locationDebounceJob: Job? = null
    private var uploadJob: Job? = null

    /**
     * This class only ever sets these flags to true. They are passed to the reducer as focusState
     * together with the validation result.
     */
    data class FieldInteractionState(
        val emailHasBeenFocused: Boolean = false,
        val fullNameHasBeenFocused: Boolean = false,
        val phoneHasBeenFocused: Boolean = false,
        val coverLetterFocused: Boolean = false,
        val locationFocused: Boolean = false,
        val roleFocused: Boolean = false,
        val formSubmitted: Boolean = false
    ) {
        companion object {
            /**
             * Used on submit, so every field counts as touched, including ones the user never
             * focused.
             */
            fun allFocused() = FieldInteractionState(
                emailHasBeenFocused = true,
                fullNameHasBeenFocused = true,
                phoneHasBeenFocused = true,
                coverLetterFocused = true,
                locationFocused = true,
                roleFocused = true,
                formSubmitted = true
            )
        }
    }

    /**
     * A single instance that every handler mutates in place. The validator and the reducers read
     * it directly.
     */
    private val formData = FormData()
    /**
     * Re-read from the repository on each access, not cached.
     */
    private val isThailand: Boolean
        get() = userRepository.country == Country.th
    private var fieldInteractions = FieldInteractionState()
    /**
     * Throws while the ViewModel is being constructed if the navigation arguments lack
     * "quick_apply".
     */
    private val params: QuickApplyParams =
        savedStateHandle.get<QuickApplyParams>("quick_apply")
            ?: throw IllegalArgumentException("Parameters must not be empty")
    /**
     * Read once at construction. Setting the saved key later in onSubmitClicked does not change
     * this value; only a newly created instance sees true.
     */
    private val applyCompleted: Boolean =
        savedStateHandle.get<Boolean>("apply_completed") ?: false

    /**
     * Runs the validator again on every access. onSubmitClicked reads it twice: once through
     * refreshState and once for its own check.
     */
    private val validation get() = formValidator.validate(formData)

    init {
        // Emit the params right away
        _events.tryEmit(QuickApplyEvent.ParamsLoaded(params))
        // Skip form loading if apply was already completed
        if (!applyCompleted) {
            loadForm()
        }
    }

    /**
     * Shared by every field handler. It merges the current form, validation, touched flags and
     * params into a new state derived from the previous one.
     */
    private fun refreshState() {
        uiState = QuickApplyReducer.refresh(
            this,
            formDetails = formData,
            validation = validation,
            focusState = fieldInteractions,
            params = params,
            state = uiState,
            isThailand = isThailand
        )
    }

    /**
     * Each emission from the use case, whether loading, success or another result, becomes a new
     * uiState. Only a success re-sends ParamsLoaded.
     */
    fun loadForm() {
        viewModelScope.launch {
            getFormDetails.load(params.jobId, params.sourceId, params.applyUrl).collect { result ->
                // Re-emit the params whenever the form has loaded successfully
                if (result is Resource.Success) {
                    events.tryEmit(QuickApplyEvent.ParamsLoaded(params))
                }
                uiState = QuickApplyReducer.formDetails(
                    this@QuickApplyViewModel,
                    formDetails = formData,
                    formDetailsState = result,
                    focusState = fieldInteractions,
                    params = params,
                    state = uiState,
                    validation = validation,
                    isThailand = isThailand
                )
            }
        }
    }

    fun onFileSelected(uri: Uri) {
        // Cancelling first stops emissions from an earlier file from overwriting state for the new
        // one.
        uploadJob?.cancel()
        formData.resume.selectFile(uri)

        uploadJob = viewModelScope.launch {
            // The reducer runs before formData.resume is updated. So it sees the resume as it was
            // before this emission.
            uploadResume.upload(uri).collect { uploadState ->
                uiState = QuickApplyReducer.upload(
                    this@QuickApplyViewModel,
                    uploadState = uploadState,
                    resumeData = formData.resume,
                    state = uiState
                )

                when (uploadState) {
                    is Resource.Loading -> {
                        // Expects a Loading result to carry UploadStarted and a Success result to
                        // carry UploadCompleted. Any other payload makes these casts throw.
                        val started = uploadState.data as UploadState.UploadStarted
                        formData.resume.onUploadStarted(started.file)
                    }

                    is Resource.Success -> {
                        val completed = uploadState.data as UploadState.UploadCompleted
                        formData.resume.onUploadCompleted(completed.file)
                    }

                    else -> {}
                }
            }
        }
    }

    fun resetUpload() {
        uploadJob?.cancel()
        // Only cancels the running upload. The job reference stays set until the next file is
        // selected.
        uiState = QuickApplyReducer.reset(
            this,
            resumeData = formData.resume,
            state = uiState
        )
    }

    fun onLocationChanged(newValue: String, delayMs: Long = 500) {
        // Repeating the same text does nothing. This avoids a redundant lookup when the field
        // re-reports its value.
        if (newValue != formData.location) {
            formData.location = newValue
            refreshState()

            // Example: typing "Ba" and then "Ban" within 500 ms cancels the first job during its
            // delay. Only "Ban" is looked up, about 500 ms after the last keystroke.
            locationDebounceJob?.cancel()
            locationDebounceJob = viewModelScope.launch {
                delay(delayMs)
                // Loading is shown only after the debounce delay. It is replaced by the
                // refreshState that follows the lookup.
                uiState = QuickApplyReducer.loading(loading = true, state = uiState)
                suggestions = locationSuggestion.suggest(newValue, maxSuggestions = 5)
                refreshState()
            }
        }
    }

    fun onLocationFocused() {
        // Focusing the field clears stale suggestions left from earlier typing.
        fieldInteractions = fieldInteractions.copy(locationFocused = true)
        suggestions = emptyList()
        refreshState()
    }

    fun onLocationSelected(selection: String) {
        // Sets the chosen text directly, without going through onLocationChanged, so no new lookup
        // is started.
        formData.location = selection
        suggestions = emptyList()
        refreshState()
    }

    fun onEmailChanged(newValue: String) {
        formData.email = newValue
        refreshState()
    }

    fun onEmailFocused() {
        fieldInteractions = fieldInteractions.copy(emailHasBeenFocused = true)
        refreshState()
    }

    fun onFullNameChanged(newValue: String) {
        formData.fullName = newValue
        refreshState()
    }

    fun onFullNameFocused() {
        fieldInteractions = fieldInteractions.copy(fullNameHasBeenFocused = true)
        refreshState()
    }

    fun onRoleChanged(newValue: String) {
        formData.role = newValue
        refreshState()
    }

    fun onRoleFocused() {
        fieldInteractions = fieldInteractions.copy(roleFocused = true)
        refreshState()
    }

    fun onPhoneChanged(newValue: String) {
        formData.phone = newValue
        refreshState()
    }

    fun onPhoneFocused() {
        fieldInteractions = fieldInteractions.copy(phoneHasBeenFocused = true)
        refreshState()
    }

    fun onCoverLetterChanged(newValue: String) {
        formData.coverLetter = newValue
        refreshState()
    }

    fun onCoverLetterFocused() {
        fieldInteractions = fieldInteractions.copy(coverLetterFocused = true)
        refreshState()
    }

    fun onSubmitClicked() {
        // Every field is marked touched before validating, so all errors can appear even for
        // fields the user never visited.
        fieldInteractions = FieldInteractionState.allFocused()
        refreshState()

        // An invalid form stops here, after the state refresh, and nothing is sent.
        if (!validation.isValid) return

        // Each valid click launches its own submit collection, and each emission replaces uiState.
        viewModelScope.launch {
            submitForm.submit(
                id = params.jobId,
                source = params.sourceId,
                fallbackUrl = params.applyUrl,
                formData = formData
            ).collect { result ->
                uiState = QuickApplyReducer.submit(
                    this@QuickApplyViewModel,
                    submitState = result
                )
                when (result) {
                    is Resource.Success -> {
                        quickApplyAnalyticsHandler.trackApply(
                            jobId = params.jobId,
                            sourceId = params.sourceId
                        )
                        // Persisted so that a recreated ViewModel reads applyCompleted as true and
                        // skips loadForm.
                        savedStateHandle["apply_completed"] = true
                        events.tryEmit(QuickApplyEvent.ApplyCompleted(params.jobId))
                    }

                    else -> {}
                }
            }
        }
    }

    fun emitDismissEvent() {
        _events.tryEmit(QuickApplyEvent.Dismiss)
    }

    fun openApply(context: Context) {
        // The target depends on the user's current country and the job id.
        val uri = ApplyUriBuilder.build(context, userRepository.country, params.jobId)
        _events.tryEmit(QuickApplyEvent.OpenUrl(uri))
    }

    /**
     * Returns the value read at construction, not the one saved after a later success.
     */
    fun isApplyCompleted(): Boolean = applyCompleted

    fun openPrivacyPolicy() {
        // The policy and terms links both come from the user's current country.
        _events.tryEmit(QuickApplyEvent.OpenUrl(Uri.parse(userRepository.country.privacyPolicyUrl)))
    }

    fun openTermsOfService() {
        _events.tryEmit(QuickApplyEvent.OpenUrl(Uri.parse(userRepository.country.termOfServiceUrl)))
    }
}
