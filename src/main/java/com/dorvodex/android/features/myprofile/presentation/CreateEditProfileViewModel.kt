package com.dorvodex.android.features.myprofile.presentation

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.network.api.Result
import app.profile.analytics.ProfileAnalytics
import app.profile.editform.ProfileFormMapper
import app.search.domain.ProductLinksRepository
import com.dorvodex.android.domain.mapToErrorType
import contract.Converter
import contract.Resolver
import dagger.hilt.android.lifecycle.HiltViewModel
import io.Logger
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import location.suggestions.GetGoogleLocationSuggestionsUseCase
import location.suggestions.GetLocationSuggestionsUseCase
import location.suggestions.GoogleLocationResolverUseCase
import location.suggestions.LocationSuggestionsResult
import location.suggestions.MatchingSuggestion
import myprofile.GetProfileUseCase
import myprofile.ProfileRepository
import myprofile.ProfileUploadFieldDetails
import myprofile.SaveOutcome
import myprofile.UpdateUserProfileUseCase
import myprofile.UploadProfileResumeUseCase
import myprofile.ValdaTiaFormData
import myprofile.ValdaTiaFormValidator
import myprofile.dateFormatter
import myprofile.ui.CreateEditProfileState
import myprofile.ui.PhoneNumberCountry
import profile.Profile
import profile.UploadState
import zalmedex.AvailabilityRecord
import zalmedex.DeepenProfileEnabledFeatures
import java.time.LocalDate

/**
 * Holds the create / edit profile form. CreateEditProfileFragment starts it with its screen
 * argument; ValdaTiaActivity starts it through notifyEditProfileReceived with the job's country.
 * The form data is kept here and the whole screen state is rebuilt by ProfileFormMapper after
 * every change.
 */
@HiltViewModel
class CreateEditProfileViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mapperFactory: Converter,
    private val validatorFactory: Resolver,
    private val featureRepository: FeatureRepository,
    private val getProfile: GetProfileUseCase,
    private val updateUserProfile: UpdateUserProfileUseCase,
    private val uploadProfileResume: UploadProfileResumeUseCase,
    private val profileRepository: ProfileRepository,
    private val placesRepository: ProductLinksRepository,
    private val getLocationSuggestions: GetLocationSuggestionsUseCase,
    private val getGoogleLocationSuggestions: GetGoogleLocationSuggestionsUseCase,
    private val resolveCurrentLocation: GoogleLocationResolverUseCase,
    private val analytics: ProfileAnalytics,
) : ViewModel() {

    /**
     * Which fields the user has left at least once, and whether submit was tapped. A field shows
     * its validation message only after that.
     */
    data class FieldInteractionState(
        val firstNameFocused: Boolean = false,
        val lastNameFocused: Boolean = false,
        val phoneFocused: Boolean = false,
        val locationFocused: Boolean = false,
        val addressFocused: Boolean = false,
        val roleFocused: Boolean = false,
        val formSubmitted: Boolean = false,
    ) {
        companion object {
            fun allFocused() = FieldInteractionState(
                firstNameFocused = true,
                lastNameFocused = true,
                phoneFocused = true,
                locationFocused = true,
                addressFocused = true,
                roleFocused = true,
                formSubmitted = true
            )
        }
    }

    var state: CreateEditProfileState by mutableStateOf(CreateEditProfileState.Loading)
        private set

    /**
     * Suggestions of the location (suburb) or address field, whichever the form shows.
     */
    var suggestions: List<MatchingSuggestion> = emptyList()
        private set

    /**
     * True while address suggestions or the current location are being looked up.
     */
    var isLoading: Boolean = false
        private set

    private val mutableEvents = MutableSharedFlow<ViewProfileEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<ViewProfileEvent> = mutableEvents

    private lateinit var mapper: ProfileFormMapper
    private lateinit var validator: ValdaTiaFormValidator
    private var formData: ValdaTiaFormData? = null
    private var existingProfile: Profile? = null
    private var fieldInteractionState = FieldInteractionState()
    private var countryCode: String? = null

    private var loadJob: Job? = null
    private var uploadJob: Job? = null
    private var suggestionsJob: Job? = null
    private var submitJob: Job? = null

    init {
        // The fragment passes its screen; ValdaTia passes the country through
        // notifyEditProfileReceived instead.
        if (savedStateHandle.contains(ARG_SCREEN)) {
            loadProfile()
        }
    }

    /**
     * Loads the form for the given country: its work rights and default phone region.
     */
    fun notifyEditProfileReceived(countryCode: String) {
        this.countryCode = countryCode
        loadProfile()
    }

    private fun loadProfile() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            state = CreateEditProfileState.Loading
            val features = DeepenProfileEnabledFeatures(
                showAddress = featureRepository.isEnabled(FeatureFlag.PROFILE_LOCATION_FIELD),
                showZalmeDex = featureRepository.isEnabled(FeatureFlag.PROFILE_SHIFT_AVAILABILITY)
            )
            mapper = mapperFactory.convert(features)
            validator = validatorFactory.resolve(features)
            countryCode?.let(mapper::selectCountry)
            getProfile.execute().collect { result ->
                when (result) {
                    is Result.Success -> state = CreateEditProfileState.Loading
                    is Result.Error -> state = CreateEditProfileState.Error(
                        onRetryClicked = ::loadProfile,
                        errorType = result.cause.mapToErrorType()
                    )
                    is Result.Loaded -> {
                        existingProfile = result.value
                        formData = result.value?.let(mapper::fromProfile) ?: mapper.createEmptyFormData()
                        fieldInteractionState = FieldInteractionState()
                        refresh()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the screen from the current form data; does nothing before the form is loaded.
     */
    private fun refresh() {
        val data = formData ?: return
        val content = mapper.buildFormState(this, validator.validate(data), fieldInteractionState, data)
        // A running submit keeps its overlay while the form changes underneath.
        state = content.copy(isSubmitInProgress = (state as? CreateEditProfileState.Content)?.isSubmitInProgress == true)
    }

    private fun updateForm(update: ValdaTiaFormData.() -> ValdaTiaFormData) {
        formData = formData?.update()
        refresh()
    }

    private fun updateInteraction(update: FieldInteractionState.() -> FieldInteractionState) {
        fieldInteractionState = fieldInteractionState.update()
        refresh()
    }

    fun onFirstNameChanged(name: String) = updateForm { copy(firstName = name) }

    fun onFirstNameFocusLost() = updateInteraction { copy(firstNameFocused = true) }

    fun onLastNameChanged(name: String) = updateForm { copy(lastName = name) }

    fun onLastNameFocusLost() = updateInteraction { copy(lastNameFocused = true) }

    fun onPhoneChanged(phone: String) = updateForm { copy(phoneNumber = phone) }

    fun onPhoneFocusLost() = updateInteraction { copy(phoneFocused = true) }

    fun setPhoneCountry(phoneNumberCountry: PhoneNumberCountry) = updateForm {
        copy(countryCode = phoneNumberCountry.countryCode, dialingCode = phoneNumberCountry.diallingCode.toString())
    }

    fun onRoleChanged(role: String) = updateForm { copy(role = role) }

    fun onRoleFocusLost() = updateInteraction { copy(roleFocused = true) }

    /**
     * A cleared date (null) empties the start date.
     */
    fun onDateChanged(date: LocalDate?) = updateForm { copy(startDate = date?.format(dateFormatter) ?: "") }

    fun onPrivacySelectionChanged(index: Int) = updateForm { copy(privacySelection = index) }

    fun onWorkRightsSelectionChanged(index: Int) = updateForm { copy(workRightsSelection = index) }

    fun onAnytimeSelected(isSelected: Boolean) = updateForm { copy(anyTimeShiftSelected = isSelected) }

    fun onSpecificTimesUpdated(specificShiftTime: AvailabilityRecord) =
        updateForm { copy(specificShiftTime = specificShiftTime) }

    /**
     * Typing in the location (suburb) field looks up matching locations after a short pause.
     */
    fun onLocationChanged(location: String) {
        updateForm { copy(location = location, isSelectedLocation = false) }
        fetchSuggestions(location) { getLocationSuggestions.fetchSuggestions(it, SUGGESTION_COUNT) }
    }

    fun onLocationFocusLost() {
        clearSuggestions()
        updateInteraction { copy(locationFocused = true) }
    }

    fun onLocationSuggestionSelected(suggestion: MatchingSuggestion) {
        clearSuggestions()
        updateForm { copy(location = suggestion.suggestionText, isSelectedLocation = true) }
    }

    /**
     * Typing in the address field drops the earlier pick and looks up matching places after a
     * short pause.
     */
    fun onAddressChanged(address: String) {
        updateForm { copy(address = address, addressCoordinate = null, isSelectedLocation = false) }
        fetchAddressSuggestions(address)
    }

    /**
     * Shows the suggestions of the address already typed when the field gets focus again.
     */
    fun onAddressFocus() {
        val address = formData?.address.orEmpty()
        if (address.isNotBlank() && formData?.isSelectedLocation != true) {
            fetchAddressSuggestions(address)
        }
    }

    fun onAddressFocusLost() = updateInteraction { copy(addressFocused = true) }

    /**
     * Resolves the picked place to its coordinates and the display address the server builds from
     * its components.
     */
    fun onAddressSuggestionSelected(suggestion: MatchingSuggestion) {
        clearSuggestions()
        updateForm { copy(address = suggestion.suggestionText) }
        suggestionsJob = viewModelScope.launch {
            setLoading(true)
            try {
                val placeDetail = placesRepository.fetchProductLink(suggestion.suggestionId)
                val displayAddress = profileRepository.uploadAttachments(placeDetail.components)
                updateForm {
                    copy(address = displayAddress, addressCoordinate = placeDetail.latLng, isSelectedLocation = true)
                }
            } catch (e: Exception) {
                Logger.instance.d(e, "Unable to resolve the selected address")
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * The location row was tapped; the permission flow runs next and ends in
     * onLocationPermissionGrant.
     */
    fun onCurrentLocationClicked() {
        clearSuggestions()
        refresh()
    }

    /**
     * With the location permission granted, the places around the device are offered as address
     * suggestions.
     */
    fun onLocationPermissionGrant() {
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch {
            setLoading(true)
            val result = resolveCurrentLocation()
            suggestions = (result as? LocationSuggestionsResult.LocationSuggestionsSuccess)?.suggestions.orEmpty()
            setLoading(false)
        }
    }

    /**
     * Asks the host to pick a document; the pick comes back through onResumeSelected.
     */
    fun onUploadResumeClicked() {
        mutableEvents.tryEmit(ViewProfileEvent.SelectFile)
    }

    fun onResumeSelected(uri: Uri) {
        val previousResume = formData?.resumeUploaded ?: return
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch {
            uploadProfileResume.uploadResume(uri).collect { result ->
                when (val upload = result.value) {
                    is UploadState.UploadStarted ->
                        formData = formData?.copy(resumeUploaded = ProfileUploadFieldDetails(uri, upload.fileName))
                    is UploadState.UploadCompleted ->
                        formData = formData?.copy(resumeUploaded = ProfileUploadFieldDetails(uri, upload.resume))
                    // A failure before the upload started keeps the shown file but remembers the
                    // picked document for the retry.
                    else -> if (formData?.resumeUploaded?.uri != uri) {
                        formData = formData?.copy(resumeUploaded = previousResume.copy(uri = uri))
                    }
                }
                val data = formData ?: return@collect
                state = mapper.withResumeUploadState(this@CreateEditProfileViewModel, result, data)
            }
        }
    }

    /**
     * Cancels a running upload and shows the form as it was before.
     */
    fun onCancelClicked() {
        uploadJob?.cancel()
        uploadJob = null
        val resume = existingProfile?.resume?.filename.orEmpty()
        updateForm { copy(resumeUploaded = ProfileUploadFieldDetails(fileName = resume)) }
    }

    fun onCancelTapped() {
        mutableEvents.tryEmit(ViewProfileEvent.Loading)
    }

    /**
     * Shows every validation message; a valid form is saved and the host is told whether the
     * profile changed.
     */
    fun onSubmitTapped() {
        val data = formData?.trimmed() ?: return
        if (submitJob?.isActive == true) return
        fieldInteractionState = FieldInteractionState.allFocused()
        if (!validator.validate(data).isEmpty) {
            refresh()
            return
        }
        val profile = mapper.toProfile(data, existingProfile)
        submitJob = viewModelScope.launch {
            updateUserProfile.updateProfile(profile).collect { result ->
                val content = state as? CreateEditProfileState.Content
                when (result) {
                    is Result.Success -> content?.let {
                        state = it.copy(isSubmitInProgress = true, isProfileFailed = false)
                    }
                    is Result.Error -> content?.let {
                        state = it.copy(isSubmitInProgress = false, isProfileFailed = true)
                    }
                    is Result.Loaded -> {
                        content?.let { state = it.copy(isSubmitInProgress = false) }
                        when (result.value) {
                            SaveOutcome.CREATED -> analytics.trackCreateProfile()
                            SaveOutcome.UPDATED -> analytics.trackUpdateProfile()
                            else -> Unit
                        }
                        existingProfile = profile
                        mutableEvents.tryEmit(ViewProfileEvent.ShowProfile(result.value != SaveOutcome.NOT_CHANGED))
                    }
                }
            }
        }
    }

    private fun fetchAddressSuggestions(address: String) {
        val siteId = mapper.siteId
        fetchSuggestions(address) { text ->
            var found: List<MatchingSuggestion> = emptyList()
            getGoogleLocationSuggestions(text, SUGGESTION_COUNT, siteId).collect { found = it }
            found
        }
    }

    /**
     * Looks up suggestions for the text after a pause; a newer text cancels the earlier lookup and
     * blank text clears them.
     */
    private fun fetchSuggestions(text: String, lookup: suspend (String) -> List<MatchingSuggestion>) {
        suggestionsJob?.cancel()
        if (text.isBlank()) {
            clearSuggestions()
            refresh()
            return
        }
        suggestionsJob = viewModelScope.launch {
            delay(SUGGESTION_DEBOUNCE_MILLIS)
            setLoading(true)
            suggestions = try {
                lookup(text)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.instance.d(e, "Unable to fetch location suggestions")
                emptyList()
            }
            setLoading(false)
        }
    }

    private fun clearSuggestions() {
        suggestionsJob?.cancel()
        suggestions = emptyList()
        isLoading = false
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        refresh()
    }

    companion object {
        const val ARG_SCREEN = "screen"
        private const val SUGGESTION_COUNT = 5
        private const val SUGGESTION_DEBOUNCE_MILLIS = 300L
    }
}
