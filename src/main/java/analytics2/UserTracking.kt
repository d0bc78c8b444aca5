/*
 * Pushes the signed-in user's id to three analytics trackers, and on sign-out clears that id in
 * each of them before recording a sign-out event.
 */
package analytics2

import javax.inject.Inject
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SolTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.UserEventBuilder
import com.dorvodex.android.domain.UserInfo

class UserTracking @Inject constructor(
    private val solTracker: SolTracker,
    private val firebaseTracker: FirebaseTracker,
    private val branchTracker: BranchTracker,
    private val userEventBuilder: UserEventBuilder
) {
    /**
     * The same id reaches all three trackers, so they stay matched for one user until signOut
     * clears them.
     */
    fun updateUser(userInfo: UserInfo) {
        solTracker.updateUserId(userInfo.userId)
        branchTracker.updateUserId(userInfo.userId)
        firebaseTracker.updateUserId(userInfo.userId)
    }

    fun signOut() {
        solTracker.updateUserId(null)
        firebaseTracker.updateUserId(null)
        branchTracker.updateUserId(null)

        // The event is sent only through the Firebase tracker, and only after every tracker's id
        // has been set to null.
        firebaseTracker.trackEvent(userEventBuilder.signOutSuccessful(null))
    }
}
