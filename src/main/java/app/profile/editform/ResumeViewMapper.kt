/*
 * Builds the profile screen's state from a loaded profile result. toViewState picks the
 * ProfileResult branch. For a present profile it calls mapResume, which assembles initials, name,
 * phone, current role, resume, work rights, privacy text and shift flags from AvailabilityMapper.
 * Unless the caller passes a country, the work-rights country comes from UserRepository. Click
 * handlers are passed in and wrapped, not called here.
 */
package app.profile.editform

import app.network.api.Result
import app.search.domain.UserRepository
import com.dorvodex.android.domain.UnrecoverableError
import com.dorvodex.android.domain.mapToErrorType
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R
import myprofile.ui.ProfileResult
import myprofile.ui.ProfileViewState
import profile.Profile
import java.time.ZoneId
import javax.inject.Inject

/**
 * Maps a [Profile] to its [ProfileResult]
 */
class ResumeViewMapper @Inject constructor(
    private val userRepository: UserRepository,
    private val shiftsMapper: AvailabilityMapper
) {

    /**
     * The countryCode default is read from userRepository on each call that omits it. toViewState
     * always omits it, so the user's current country decides which work right is shown.
     */
    fun mapResume(
        resume: Profile,
        onViewResumeClicked: (Profile.Resume) -> Unit,
        isResumeDownloadEnabled: Boolean,
        countryCode: String = userRepository.getCountry().code,
        isZalmeDex: Boolean
    ): ProfileViewState {
        // A country with no entry in workRights shows as UNKNOWN rather than failing.
        val workRights = resume.workRights.get(countryCode) ?: Profile.WorkRight.UNKNOWN
        // Takes the first character of each name, so Ana Lee gives AL. first() throws on an empty
        // name, so both names must be non-empty.
        val tag = listOf(resume.firstName.first(), resume.lastName.first()).joinToString("")
        val name = "${resume.firstName} ${resume.lastName}"
        // Concatenates the parts with a leading plus and no separator, so dialling code 65 and
        // number 81234567 give +6581234567.
        val phone = "+${resume.phoneNumber.countryDiallingCode}${resume.phoneNumber.number}"
        val location = resume.location
        // A null role stays null. A start date becomes midnight in the device's default zone, so
        // the resulting Instant depends on the device's time zone.
        val currentRole = resume.currentRole?.run {
            ProfileViewState.CurrentRole(
                title,
                startDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()
            )
        }
        val resumeState = ProfileViewState.Resume(resume.resume.filename, isResumeDownloadEnabled)
        val workRightsState = workRightsState(countryCode, workRights)
        // This when has no else branch, so every Visibility value needs a branch here or
        // compilation fails.
        val visibility = when (resume.visibility) {
            Profile.Visibility.STANDARD -> ProfileViewState.Visibility(
                R.string.profile_createEdit_privacyStandard,
                R.string.profile_createEdit_privacyStandard_body
            )
            Profile.Visibility.HIDDEN -> ProfileViewState.Visibility(
                R.string.profile_createEdit_privacyHidden,
                R.string.profile_createEdit_privacyHidden_body
            )
        }
        // Uses toPreferenceFlags rather than toDisplayFlags, so a profile without availability
        // yields null shift flags.
        val shiftTime = shiftsMapper.toPreferenceFlags(resume.zalmeDex)
        // The arguments are positional and must follow the ProfileViewState constructor order. The
        // lambda captures this profile's resume for the caller's handler.
        return ProfileViewState(
            tag,
            name,
            phone,
            location,
            currentRole,
            resumeState,
            workRightsState,
            visibility,
            { onViewResumeClicked.invoke(resume.resume) },
            isZalmeDex,
            shiftTime
        )
    }

    /**
     * Each branch looks up the same country's name, and nameRes is null for a code Country.Manager
     * does not know. Only the UNKNOWN branch sets isWorkEligibilityUnknown.
     */
    private fun workRightsState(
        workRightsCountryCode: String,
        workRights: Profile.WorkRight
    ): ProfileViewState.WorkRights =
        when (workRights) {
            Profile.WorkRight.ELIGIBLE -> ProfileViewState.WorkRights(
                countryNameResId = Country.Manager.forCountryCode(workRightsCountryCode)?.nameRes,
                formatStringResId = R.string.profile_createEdit_workRights_eligible,
                iconResId = R.drawable.ic_alert_success
            )
            Profile.WorkRight.REQUIRE_SPONSORSHIP -> ProfileViewState.WorkRights(
                countryNameResId = Country.Manager.forCountryCode(workRightsCountryCode)?.nameRes,
                formatStringResId = R.string.profile_createEdit_workRights_requireSponsor,
                iconResId = R.drawable.ic_sponsorship
            )
            Profile.WorkRight.UNKNOWN -> ProfileViewState.WorkRights(
                countryNameResId = Country.Manager.forCountryCode(workRightsCountryCode)?.nameRes,
                formatStringResId = R.string.profile_view_workRights_notDefined,
                iconResId = R.drawable.ic_warning_red,
                isWorkEligibilityUnknown = true
            )
        }

    fun toViewState(
        resource: Result<Profile?>,
        onViewResumeClicked: (Profile.Resume) -> Unit,
        onErrorRetryClicked: () -> Unit,
        isDownloadEnabled: Boolean,
        showZalmeDex: Boolean
    ): ProfileResult {
        return when (resource) {
            is Result.Success -> ProfileResult.Loading
            is Result.Loaded -> {
                val data = resource.value
                if (data != null) {
                    ProfileResult.Success(
                        mapResume(
                            data,
                            onViewResumeClicked,
                            isDownloadEnabled,
                            isZalmeDex = showZalmeDex
                        )
                    )
                } else {
                    ProfileResult.Error(
                        UnrecoverableError(
                            message = "User has no profile, cannot render view",
                            msgId = R.string.error_generic_message
                        ),
                        {}
                    )
                }
            }
            is Result.Error -> ProfileResult.Error(
                resource.cause.mapToErrorType(),
                onErrorRetryClicked
            )
        }

    }

}
