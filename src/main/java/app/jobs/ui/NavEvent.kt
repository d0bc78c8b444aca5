/*
 * Navigation requests the jobs UI can emit: sign-up or sign-in tied to a Screen, dismissing,
 * closing, going home or back, opening a Uri, or opening a job's detail.
 */
package app.jobs.ui

import android.net.Uri
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.UserEngagementState

sealed class NavEvent {
    data class SignUp(val screen: Screen) : NavEvent()
    data class SignIn(val screen: Screen) : NavEvent()
    object Dismiss : NavEvent()
    object Close : NavEvent()
    object Home : NavEvent()
    object Back : NavEvent()
    data class OpenUri(val uri: Uri) : NavEvent()
    /**
     * Job detail needs the job and site ids plus an engagement state, while the link, keywords and
     * location may be null.
     */
    data class OpenJobDetail(
        val jobId: String,
        val jobLink: String?,
        val siteId: String,
        val keywords: String?,
        val location: String?,
        val overrideSponsored: Boolean,
        val engagementState: UserEngagementState,
    ) : NavEvent()
}
