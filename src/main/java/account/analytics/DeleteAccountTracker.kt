/*
 * Sends one analytics event when an account is deleted, built from fixed category and action
 * strings plus the delete-account screen and passed to the tracker.
 */
package account.analytics

import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.ng.domain.Screen

class DeleteAccountTracker(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker,
) {
    fun trackAccountDeleted() {
        firebaseTracker.trackEvent(
            eventBuilder.build(
                "delete_account",
                "deleted",
                Screen.DeleteAccount,
            )
        )
    }
}
