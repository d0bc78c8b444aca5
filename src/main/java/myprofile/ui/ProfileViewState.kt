package myprofile.ui

import java.time.Instant

import zalmedex.AvailabilityRecord

/**
 * Represents the view state of the user's profile screen.
 * @property initials The initials of the user.
 * @property name The full name of the user.
 * @property phoneNumber The phone number of the user.
 * @property location The location of the user.
 * @property currentRole The current job role of the user.
 * @property resume The resume of the user.
 * @property workRights The work rights of the user.
 * @property visibility The visibility information of the user's profile.
 * @property onViewResume A callback that is invoked when the user selects to view their resume.
 * @property showZalmeDex Indicates whether to display the shift availability.
 * @property specificShiftTime The specific shift time availability details of the user.
 */
data class ProfileViewState(
    val initials: String,
    val name: String,
    val phoneNumber: String,
    val location: String,
    val currentRole: CurrentRole?,
    val resume: Resume,
    val workRights: WorkRights,
    val visibility: Visibility,
    val onViewResume: () -> Unit,
    val showZalmeDex: Boolean,
    val specificShiftTime: AvailabilityRecord?
) {

    /**
     * startedDate may be null, so a role can have a title but no start date.
     */
    data class CurrentRole(
        val title: String,
        val startedDate: Instant?
    )

    data class Resume(val name: String, val isDownloadEnabled: Boolean)

    /**
     * Holds resource IDs rather than text. countryNameResId may be null, but formatStringResId and
     * iconResId are required; isWorkEligibilityUnknown stays false unless a caller sets it.
     */
    data class WorkRights(
        val countryNameResId: Int?,
        val formatStringResId: Int,
        val iconResId: Int,
        val isWorkEligibilityUnknown: Boolean = false
    )

    /**
     * Both fields are resource IDs and neither may be null.
     */
    data class Visibility(
        val labelResId: Int,
        val descriptionResId: Int
    )

}
