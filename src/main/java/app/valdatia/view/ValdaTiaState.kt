/*
 * Lists the states this view can be in. Data subclasses carry a country code, the job info with
 * profile view state, or an error with its retry action, while the objects mark states that need
 * no data.
 */
package app.valdatia.view

import com.dorvodex.android.domain.JoraException
import myprofile.ui.ProfileViewState

sealed class ValdaTiaState {
    data class EditProfile(val countryCode: String) : ValdaTiaState()
    object Done : ValdaTiaState()
    object Empty : ValdaTiaState()
    object Dismissed : ValdaTiaState()
    data class CreateProfile(val countryCode: String) : ValdaTiaState()
    data class ViewJobAndProfile(
        val applyingJobInfo: String,
        val profileViewState: ProfileViewState,
        val isShowEditInterimDialog: Boolean = false,
    ) : ValdaTiaState()

    data class Error(val onRetryClicked: () -> Unit, val errorType: JoraException) : ValdaTiaState()
}
