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

/**
 * Maps a [Profile] to its [ProfileResult]
 */
class ResumeViewMapper(
    private val userRepository: UserRepository,
    private val shiftsMapper: AvailabilityMapper
) {

    /**
     * The workRightsCountryCode default is read from the user's country at each call. toViewState
     * never passes it, so that path always uses the current country.
     */
    fun mapResume(
        data: Profile,
        onViewResumeClicked: (Profile.Resume) -> Unit,
        isDownloadEnabled: Boolean,
        workRightsCountryCode: String = userRepository.getCountry().code,
        showZalmeDex: Boolean
    ): ProfileViewState {
        // A country with no entry counts as UNKNOWN, which is shown highlighted as not defined.
        val workRights = data.workRights.get(workRightsCountryCode) ?: Profile.WorkRight.UNKNOWN
        // Takes the first letter of each name, so both names must be non-empty; first() throws on
        // an empty string.
        val tag = listOf(data.firstName.first(), data.lastName.first()).joinToString("")
        val name = "${data.firstName} ${data.lastName}"
        // For example, dialing code 65 and number 91234567 give "+6591234567".
        val phone = "+${data.phoneNumber.dialingCode}${data.phoneNumber.number}"
        val location = data.location
        val currentRole = data.currentRole?.run {
            ProfileViewState.CurrentRole(
                title,
                startDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()
            )
        }
        val resume = ProfileViewState.Resume(data.resume.filename, isDownloadEnabled)
        val workRightsState = workRightsState(workRightsCountryCode, workRights)
        val visibility = when (data.visibility) {
            Profile.Visibility.STANDARD -> ProfileViewState.Visibility(
                R.string.profile_createEdit_privacyStandard,
                R.string.profile_createEdit_privacyStandard_body
            )
            Profile.Visibility.HIDDEN -> ProfileViewState.Visibility(
                R.string.profile_createEdit_privacyHidden,
                R.string.profile_createEdit_privacyHidden_body
            )
        }
        val shiftTime = shiftsMapper.toPreferenceFlags(data.zalmeDex)
        return ProfileViewState(
            tag,
            name,
            phone,
            location,
            currentRole,
            resume,
            workRightsState,
            visibility,
            { onViewResumeClicked.invoke(data.resume) },
            showZalmeDex,
            shiftTime
        )
    }

    private fun workRightsState(
        workRightsCountryCode: String,
        workRights: Profile.WorkRight
    ): ProfileViewState.WorkRights =
        when (workRights) {
            Profile.WorkRight.ELIGIBLE -> ProfileViewState.WorkRights(
                countryName = Country.Manager.forCountryCode(workRightsCountryCode)?.nameRes,
                message = R.string.profile_createEdit_workRights_eligible,
                icon = R.drawable.ic_alert_success
            )
            Profile.WorkRight.REQUIRE_SPONSORSHIP -> ProfileViewState.WorkRights(
                countryName = Country.Manager.forCountryCode(workRightsCountryCode)?.nameRes,
                message = R.string.profile_createEdit_workRights_requireSponsor,
                icon = R.drawable.ic_sponsorship
            )
            Profile.WorkRight.UNKNOWN -> ProfileViewState.WorkRights(
                countryName = Country.Manager.forCountryCode(workRightsCountryCode)?.nameRes,
                message = R.string.profile_view_workRights_notDefined,
                icon = R.drawable.ic_warning_red,
                highlight = true
            )
        }

    fun toViewState(
        resource: Result<Profile>,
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
                            showZalmeDex = showZalmeDex
                        )
                    )
                } else {
                    // This error gets a retry callback that does nothing, unlike the Result.Error
                    // branch, which retries through onErrorRetryClicked.
                    ProfileResult.Error(
                        UnrecoverableError(
                            message = "User has no profile, cannot render view",
                            messageResId = R.string.error_generic_message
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
