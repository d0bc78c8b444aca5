/*
 * Converts a user's profile into editable form data and back, and turns that form data into the
 * edit screen's content state. fromProfile fills the form from a stored Profile; each edit goes to
 * the view model through lambdas that buildFormState wires to each field; toProfile builds the
 * Profile to save. Two feature flags decide whether the address or the plain location is used and
 * whether shift availability is included. Resume upload outcomes are patched into the view model's
 * current state instead of rebuilding the whole screen. Call selectCountry before reading or
 * writing work rights, because both directions key them by the country held at that moment.
 */
package app.profile.editform

import app.network.api.Result
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import zalmedex.DeepenProfileEnabledFeatures
import zalmedex.ZalmeDexViewState
import app.search.domain.UserRepository
import app.snackbar.TextField
import location.suggestions.MatchingSuggestion
import com.dorvodex.android.features.myprofile.presentation.CreateEditProfileViewModel
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import myprofile.ValdaTiaFormData
import myprofile.ProfileUploadFieldDetails
import myprofile.ProfileValidationResult
import myprofile.dateFormatter
import myprofile.ui.ChoiceGroupViewState
import myprofile.ui.ChoiceViewState
import myprofile.ui.CreateEditProfileState
import myprofile.ui.PhoneNumberCountry
import myprofile.ui.ResumeViewState
import profile.Profile
import profile.ZalmeDex
import profile.UploadState
import java.time.LocalDate
import java.util.Locale

/**
 * Maps between the stored Profile, the editable ValdaTiaFormData and the screen state. It
 * holds one mutable country that decides the work-rights key, the site id and the default phone
 * region, so results depend on which selectCountry() calls came first.
 */
class ProfileFormMapper @AssistedInject constructor(
    private val phoneNumberUtil: PhoneNumberUtil,
    @Assisted private val deepenProfileEnabledFeatures: DeepenProfileEnabledFeatures,
    userRepository: UserRepository,
    private val shiftsMapper : AvailabilityMapper
) {

    // Starts as the repository's country and is replaced by selectCountry() for known country codes.
    private var country: Country = userRepository.getCountry()

    /**
     * Read on every access, so it follows the latest selectCountry() call, not the country the
     * mapper started with.
     */
    val siteId: String get() = country.siteId

    /**
     * Built once, on first use, with the device's default language at that moment, so a later
     * language change does not rename the entries. It lists every region the phone library
     * supports, with its dialling code and flag, sorted by display name.
     */
    private val supportedRegions: List<PhoneNumberCountry> by lazy {
        phoneNumberUtil.supportedRegions.map {
            val countryDialingCode = phoneNumberUtil.getCountryCodeForRegion(it)
            // The region is shown in the user's own language, so the same code can get a different
            // name and a different sort position on another device.
            val displayCountry = Locale(Locale.getDefault().language, it).displayCountry
            // The country code is stored in lower case, and the lookups in findCurrentCountry and
            // buildFormState compare against this lower-case value.
            PhoneNumberCountry(
                displayCountry, it.lowercase(), countryDialingCode, regionFlag(
                    Locale(
                        Locale.getDefault().language, it
                    ).country.uppercase()
                )
            )
        }.sortedWith(RegionNameComparator())
    }

    /**
     * Starts a blank form whose phone region, dialling code and work-rights country name all come
     * from the selected country, so any selectCountry() call must come before it.
     */
    fun createEmptyFormData(): ValdaTiaFormData {
        // Throws NoSuchElementException if the selected country's code matches no supported
        // region.
        val currentCountry = findCurrentCountry()
        return ValdaTiaFormData(
            countryCode = currentCountry.countryCode,
            dialingCode = currentCountry.diallingCode.toString(),
            workRightsCountryResId = country.nameRes
        )
    }

    /**
     * Changes the country that later calls use. It does not touch form data already built, so a
     * workRightsCountryResId set earlier keeps the old country's name.
     */
    fun selectCountry(countryCode: String) {

        // An unknown code returns early and keeps the previous country.
        this.country = Country.Manager.forCountryCode(countryCode) ?: return

    }

    /**
     * Builds the Profile to save from the form. Work rights held for other countries are kept from
     * existingProfile; pass null to keep none.
     */
    fun toProfile(formData: ValdaTiaFormData, existingProfile: Profile?): Profile {
        val phoneNumber = Profile.PhoneNumber(
            countryCode = formData.countryCode,
            countryDiallingCode = formData.dialingCode,
            number = formData.phoneNumber
        )

        // With the address flag on, the typed address is saved in the location field and the plain
        // location text is ignored.
        val locationSection = if (deepenProfileEnabledFeatures.showAddress) {
            formData.address
        } else {
            formData.location
        }

        // Coordinates are saved only with the address flag on; with it off the saved profile has
        // none, even if the form holds some.
        val locationCoordinateSection = if (deepenProfileEnabledFeatures.showAddress) {
            formData.addressCoordinate
        } else {
            null
        }

        // A privacy selection of 0 saves STANDARD, and every other value, including -1, saves
        // HIDDEN.
        return Profile(
            firstName = formData.firstName,
            lastName = formData.lastName,
            phoneNumber = phoneNumber,
            location = locationSection,
            locationCoordinates = locationCoordinateSection,
            currentRole = formData.role.toIdentityDocument(startDate = formData.startDate),
            resume = Profile.Resume(
                filename = formData.resumeUploaded.fileName
            ),
            workRights = buildEligibilityMap(existingProfile, formData),
            visibility = if (formData.privacySelection == 0) Profile.Visibility.STANDARD else Profile.Visibility.HIDDEN,
            zalmeDex = shiftsMapper.toAvailabilityFilter(formData).takeIf {
                // takeIf runs after the mapper, so toAvailabilityFilter is called even when the
                // flag is off, and its result is then dropped for null.
                deepenProfileEnabledFeatures.showZalmeDex
            }
        )
    }

    /**
     * Fills the form from a saved profile. Fields the profile lacks become empty strings rather
     * than null, and the work-rights answer is read for the currently selected country only.
     */
    fun fromProfile(profile: Profile): ValdaTiaFormData {
        return ValdaTiaFormData(
            firstName = profile.firstName,
            lastName = profile.lastName,
            countryCode = profile.phoneNumber.countryCode,
            dialingCode = profile.phoneNumber.countryDiallingCode,
            phoneNumber = profile.phoneNumber.number,
            role = profile.currentRole?.title ?: "",
            location = if (deepenProfileEnabledFeatures.showAddress) {
                // With the address flag on, the location text is cleared, because toProfile will
                // save the address into that field instead.
                null
            } else {
                profile.location
            } ?: "",
            address = if (deepenProfileEnabledFeatures.showAddress && profile.locationCoordinates != null) {
                profile.location
            } else {
                null
            } ?: "",
            addressCoordinate = profile.locationCoordinates,
            startDate = profile.currentRole?.startDate?.format(dateFormatter) ?: "",
            privacySelection = if (profile.visibility == Profile.Visibility.STANDARD) 0 else 1,
            workRightsSelection = when (profile.workRights[country.code]) {
                Profile.WorkRight.ELIGIBLE -> 0
                Profile.WorkRight.REQUIRE_SPONSORSHIP -> 1
                Profile.WorkRight.UNKNOWN, null -> -1
            },
            workRightsCountryResId = country.nameRes,
            resumeUploaded = ProfileUploadFieldDetails(
                fileName = profile.resume.filename
            ),
            anyTimeShiftSelected = profile.zalmeDex is ZalmeDex.AnyTime,
            specificShiftTime = shiftsMapper.toDisplayFlags(profile.zalmeDex)
        )
    }


    /**
     * Assembles the whole screen from the form, the validation result and the focus flags. Every
     * user action is a lambda that only forwards to the view model, which then updates the form
     * and calls this again.
     */
    fun buildFormState(
        viewModel: CreateEditProfileViewModel,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
        formData: ValdaTiaFormData
    ): CreateEditProfileState.Content {
        return CreateEditProfileState.Content(
            firstName = buildFirstNameField(
                viewModel,
                formData,
                formValidation,
                fieldFocusState
            ),
            lastName = buildLastNameField(
                viewModel,
                formData,
                formValidation,
                fieldFocusState
            ),
            phone = buildPhoneField(
                viewModel,
                formData,
                formValidation,
                fieldFocusState
            ),
            showAddress = deepenProfileEnabledFeatures.showAddress,
            location = buildLocationField(
                viewModel,
                formData,
                formValidation,
                fieldFocusState
            ),
            address = buildAddressField(
                viewModel,
                formData,
                formValidation,
                fieldFocusState
            ),
            role = buildRoleField(viewModel, formData, formValidation, fieldFocusState),
            showZalmeDex = deepenProfileEnabledFeatures.showZalmeDex,
            privacyChoice = buildPrivacyField(
                viewModel,
                formData,
                formValidation,
                fieldFocusState
            ),
            workRightsChoice = buildWorkRightsField(
                viewModel,
                formData,
                formValidation,
                fieldFocusState
            ),
            startDate = formData.startDate,
            workRightsCountryRes = formData.workRightsCountryResId,
            resumeViewState = buildResumeField(viewModel, formData, formValidation, fieldFocusState),
            onStartDateChanged = { date ->
                viewModel.onDateChanged(date)
            },
            onSubmitTapped = { viewModel.onSubmitTapped() },
            onCancelTapped = {
                viewModel.onCancelTapped()
            },
            onLocationClicked = { viewModel.onCurrentLocationClicked() },
            onLocationPermissionGrant = { viewModel.onLocationPermissionGrant() },
            phoneNumberCountryList = supportedRegions,
            // An empty form country code falls back to the selected country
            defaultPhoneNumberCountry = supportedRegions.first {
                // Throws NoSuchElementException if no supported region has the code. The
                // comparison is against the lower-case codes built in supportedRegions.
                it.countryCode == formData.countryCode.ifEmpty { country.code }
            },
            zalmeDexViewState = buildShiftTimesField(viewModel, formData, formValidation, fieldFocusState),
            isRoleTitleValid = formValidation.roleErrorMessage == null
        )
    }

    /**
     * Replaces only the resume part of the screen with a generic upload-failed message. Retry
     * resends the URI held in this formData.
     */
    fun withResumeError(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData
    ): CreateEditProfileState {
        val uiState = viewModel.state
        // While the screen is not in its content state there is nothing to patch, so the current
        // state is returned unchanged.
        val contentState = uiState as? CreateEditProfileState.Content
            ?: return uiState
        return contentState.copy(
            resumeViewState = ResumeViewState.AttemptedFileUpload(
                filename = formData.resumeUploaded.fileName,
                retryUpload = { viewModel.onResumeSelected(formData.resumeUploaded.uri) },
                uploadNewFile = { viewModel.onUploadResumeClicked() },
                errorMsgId = R.string.quickApply_resume_error_uploadFailed
            )
        )
    }

    /**
     * Maps one upload result onto the resume area: Error shows the failure with retry, Success
     * shows progress with a cancel action, and Loaded shows the finished file with only a replace
     * action.
     */
    fun withResumeUploadState(
        viewModel: CreateEditProfileViewModel,
        resource: Result<UploadState>,
        formData: ValdaTiaFormData
    ): CreateEditProfileState {
        val uiState = viewModel.state
        val contentState = uiState as? CreateEditProfileState.Content
            ?: return uiState
        return when (resource) {
            is Result.Error -> {
                // The cast throws ClassCastException if an error result carries any other
                // UploadState.
                val error = resource.value as UploadState.UploadError
                contentState.copy(
                    resumeViewState = ResumeViewState.AttemptedFileUpload(
                        filename = formData.resumeUploaded.fileName,
                        retryUpload = { viewModel.onResumeSelected(formData.resumeUploaded.uri) },
                        uploadNewFile = { viewModel.onUploadResumeClicked() },
                        errorMsgId = error.errorMessageResId
                    )
                )
            }
            is Result.Success -> {
                // A Success result here means the upload has only started. Its file name comes
                // from the upload state, not from the form.
                val uploadStarted = resource.value as UploadState.UploadStarted
                contentState.copy(
                    resumeViewState = ResumeViewState.UploadingInProgress(
                        filename = uploadStarted.fileName,
                        cancelUpload = {
                            viewModel.onCancelClicked()
                        }
                    )
                )
            }

            is Result.Loaded -> {
                // Completion gives no retry and no error id, so the resume area looks like an
                // ordinary uploaded file.
                val completed = resource.value as UploadState.UploadCompleted
                contentState.copy(
                    resumeViewState = ResumeViewState.AttemptedFileUpload(
                        filename = completed.resume,
                        uploadNewFile = { viewModel.onUploadResumeClicked() }
                    )
                )
            }
        }
    }

    private fun buildShiftTimesField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState
    ) : ZalmeDexViewState{
        // Any shift error stays hidden until the form has been submitted, even though validation
        // may already have produced one.
        return ZalmeDexViewState(
            anytimeSelected = formData.anyTimeShiftSelected,
            specificShiftTime = formData.specificShiftTime,
            onAnytimeSelected = {
                viewModel.onAnytimeSelected(it)
            },
            onSpecificTimesUpdated = { shiftTime ->
                viewModel.onSpecificTimesUpdated(shiftTime)
            },
            errorMsgId = if (fieldFocusState.formSubmitted)
                formValidation.zalmeDexErrorMessage
            else
                null
        )
    }

    /**
     * Finds the selected country among the supported phone regions and throws
     * NoSuchElementException if it is absent.
     */
    private fun findCurrentCountry(): PhoneNumberCountry {
        return supportedRegions.first { it.countryCode == country.code }
    }

    /**
     * Turns a role title into a Role, or into null when the trimmed title is blank, which also
     * drops the start date.
     */
    private fun String.toIdentityDocument(startDate: String): Profile.Role? {
        val title = trim()
        if (title.isBlank()) return null

        // A blank date gives a role with no start date. Non-blank text must match dateFormatter,
        // or LocalDate.parse throws DateTimeParseException.
        val date =
            if (startDate.isBlank()) null else LocalDate.parse(startDate, dateFormatter)

        return Profile.Role(
            title = title,
            startDate = date
        )
    }

    /**
     * Copies every existing entry first, then writes only the selected country's entry. For
     * example, existing {x: ELIGIBLE, y: REQUIRE_SPONSORSHIP} with country y and selection 0 gives
     * {x: ELIGIBLE, y: ELIGIBLE}.
     */
    private fun buildEligibilityMap(
        existingProfile: Profile?,
        formData: ValdaTiaFormData
    ): MutableMap<String, Profile.WorkRight> {
        return mutableMapOf<String, Profile.WorkRight>().also { result ->
            existingProfile?.workRights?.forEach { (country, eligibility) ->
                result[country] = eligibility
            }

            // Only selection 0 counts as eligible; 1 and -1 both give REQUIRE_SPONSORSHIP.
            val workRights = if (formData.workRightsSelection == 0)
                Profile.WorkRight.ELIGIBLE
            else
                Profile.WorkRight.REQUIRE_SPONSORSHIP

            // Written last, so it overrides any stored value for the same country key.
            result[country.code] = workRights
        }
    }

    /**
     * Any non-empty file name counts as an uploaded resume, with no error shown. With no name, the
     * required-resume error appears only after submit.
     */
    private fun buildResumeField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState
    ): ResumeViewState {
        if (formData.resumeUploaded.fileName.isNotEmpty()) {
            return ResumeViewState.AttemptedFileUpload(
                filename = formData.resumeUploaded.fileName,
                uploadNewFile = {
                    viewModel.onUploadResumeClicked()
                }
            )
        } else {
            // The validation value is used here directly as the error message id.
            val resumeErrorMessageId =
                if (!fieldFocusState.formSubmitted)
                    null
                else
                    formValidation.resumeUploaded

            return ResumeViewState.NoFileUploaded(
                onUploadFile = {
                    viewModel.onUploadResumeClicked()
                },
                errorMsgId = resumeErrorMessageId
            )
        }
    }

    /**
     * Unlike the other text fields, this one has an onFocus callback and shows the view model's
     * loading flag with attribution. It shares the same suggestion list with the location field.
     */
    private fun buildAddressField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): TextField {
        // Errors appear only while addressFocused is set, so a field the user has not reached
        // stays clean.
        val state = TextField.State(
            value = formData.address,
            errorMessageResId = if (!fieldFocusState.addressFocused)
                null
            else
                formValidation.addressErrorMessage,
            loading = viewModel.isLoading,
            showAttribution = true
        )
        // A chosen suggestion is cast to MatchingSuggestion, which throws if the list holds any
        // other type.
        val callbacks = TextField.Callbacks(
            onValueChanged = { addressSearch -> viewModel.onAddressChanged(addressSearch) },
            onFocus = { viewModel.onAddressFocus() },
            onFocusLost = { viewModel.onAddressFocusLost() },
            onValueSelected = { suggestion ->
                viewModel.onAddressSuggestionSelected(
                    suggestion as MatchingSuggestion
                )
            }
        )
        return TextField(
            state = state,
            callbacks = callbacks,
            suggestions = viewModel.suggestions
        )
    }

    /**
     * Shows the first-name error only once the field has been focused. Typing and losing focus are
     * forwarded to the view model.
     */
    private fun buildFirstNameField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): TextField {
        val state = TextField.State(
            value = formData.firstName,
            errorMessageResId = if (!fieldFocusState.firstNameFocused)
                null
            else
                formValidation.firstNameErrorMessage
        )
        val callbacks = TextField.Callbacks(
            onValueChanged = { name -> viewModel.onFirstNameChanged(name) },
            onFocusLost = { viewModel.onFirstNameFocusLost() }
        )
        return TextField(
            state = state,
            callbacks = callbacks
        )
    }

    /**
     * Works like the first-name field, but with the last-name value, error and callbacks.
     */
    private fun buildLastNameField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): TextField {
        val state = TextField.State(
            value = formData.lastName,
            errorMessageResId = if (!fieldFocusState.lastNameFocused)
                null
            else
                formValidation.lastNameErrorMessage
        )
        val callbacks = TextField.Callbacks(
            onValueChanged = { name -> viewModel.onLastNameChanged(name) },
            onFocusLost = { viewModel.onLastNameFocusLost() }
        )
        return TextField(
            state = state,
            callbacks = callbacks
        )
    }

    /**
     * The location text field uses the shared suggestion list. Picking an entry is cast to
     * MatchingSuggestion before it is forwarded.
     */
    private fun buildLocationField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): TextField {
        val state = TextField.State(
            value = formData.location,
            errorMessageResId = if (!fieldFocusState.locationFocused)
                null
            else
                formValidation.locationErrorMessage
        )
        val callbacks = TextField.Callbacks(
            onValueChanged = { location -> viewModel.onLocationChanged(location) },
            onFocusLost = { viewModel.onLocationFocusLost() },
            onValueSelected = { suggestion ->
                viewModel.onLocationSuggestionSelected(
                    suggestion as MatchingSuggestion
                )
            }
        )
        return TextField(
            state = state,
            callbacks = callbacks,
            suggestions = viewModel.suggestions
        )
    }

    /**
     * The error for the phone number shows only once the field has been focused.
     */
    private fun buildPhoneField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): TextField {
        val state = TextField.State(
            value = formData.phoneNumber,
            errorMessageResId = if (!fieldFocusState.phoneFocused)
                null
            else
                formValidation.phoneErrorMessage
        )
        // Picking a region from the phone country list reaches onValueSelected. The cast throws
        // ClassCastException if the value is not a PhoneNumberCountry.
        val callbacks = TextField.Callbacks(
            onValueChanged = { phone -> viewModel.onPhoneChanged(phone) },
            onFocusLost = { viewModel.onPhoneFocusLost() },
            onValueSelected = { phoneNumberCountry -> viewModel.setPhoneCountry(phoneNumberCountry as PhoneNumberCountry) }
        )
        return TextField(
            state = state,
            callbacks = callbacks
        )
    }

    /**
     * The role error waits for focus here, but buildFormState's isRoleTitleValid uses the same
     * error with no focus check.
     */
    private fun buildRoleField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): TextField {

        val state = TextField.State(
            value = formData.role,
            errorMessageResId = if (!fieldFocusState.roleFocused)
                null
            else
                formValidation.roleErrorMessage
        )

        val callbacks = TextField.Callbacks(
            onValueChanged = { role -> viewModel.onRoleChanged(role) },
            onFocusLost = { viewModel.onRoleFocusLost() }
        )

        return TextField(
            state = state,
            callbacks = callbacks
        )
    }

    /**
     * The item order fixes the meaning of each index: 0 is standard visibility and 1 is hidden,
     * matching toProfile and fromProfile.
     */
    private fun buildPrivacyField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): ChoiceGroupViewState {
        // The missing-choice error is held back until the form has been submitted.
        return ChoiceGroupViewState(
            currentSelected = formData.privacySelection,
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
            onSelectionChange = { index -> viewModel.onPrivacySelectionChanged(index) },
            noOptionSelectedError = if (!fieldFocusState.formSubmitted)
                null
            else
                formValidation.privacySelectionErrorMessage
        )
    }

    /**
     * Both choices take the work-rights country name as their argument. Index 0 is eligible and 1
     * needs sponsorship, as buildEligibilityMap and fromProfile expect.
     */
    private fun buildWorkRightsField(
        viewModel: CreateEditProfileViewModel,
        formData: ValdaTiaFormData,
        formValidation: ProfileValidationResult,
        fieldFocusState: CreateEditProfileViewModel.FieldInteractionState,
    ): ChoiceGroupViewState {
        // The country name comes from the form data, not from the mapper's current country, so the
        // two can differ after selectCountry.
        return ChoiceGroupViewState(
            currentSelected = formData.workRightsSelection,
            selectableItems = listOf(
                ChoiceViewState(
                    title = R.string.profile_createEdit_workRights_eligible,
                    titleArguments = listOf(formData.workRightsCountryResId)
                ),
                ChoiceViewState(
                    title = R.string.profile_createEdit_workRights_requireSponsor,
                    titleArguments = listOf(formData.workRightsCountryResId)
                )
            ),
            onSelectionChange = { index -> viewModel.onWorkRightsSelectionChanged(index) },
            noOptionSelectedError = if (!fieldFocusState.formSubmitted) {
                // Before submit, even a selection of -1 shows no error.
                null
            } else {
                formValidation.workRightsSelectionErrorMessage
            }
        )
    }

    /**
     * The flag emoji of a two-letter region code, built from its regional indicator symbols, e.g.
     * "SG" gives the Singapore flag. Codes that are not two letters give an empty string.
     */
    private fun regionFlag(regionCode: String): String {
        // Anything but exactly two letters from A to Z returns early. Lower-case input also gives
        // an empty string, which is why the caller upper-cases the code first.
        if (regionCode.length != 2 || !regionCode.all { it in 'A'..'Z' }) return ""
        // Each letter is offset from 'A' and added to the first regional indicator code point. For
        // example, 'S' adds 18 and 'G' adds 6, and the two code points together form the flag.
        return regionCode.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    }

    /**
     * Orders regions by their display name only. Regions whose names are equal compare as 0 and
     * keep their relative order, because sortedWith is stable.
     */
    private class RegionNameComparator : Comparator<PhoneNumberCountry> {
        override fun compare(
            firstItem: PhoneNumberCountry,
            secondItem: PhoneNumberCountry
        ): Int {
            // compareValues uses plain String ordering, which is case-sensitive and not
            // locale-aware, so accented names may sort after unaccented ones.
            return compareValues(firstItem.countryName, secondItem.countryName)
        }
    }
}
