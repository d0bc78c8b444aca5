package app.evleren.analytics

import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject

class EvleRenMatchesAnalytics @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker
) {
    /**
     * All three reset events share the evleren category and this screen. Only the action name
     * differs, and none go to Branch.
     */
    private val screen = Screen.EvleRenMatches

    fun trackResetCancelled(){
        firebaseTracker.trackEvent(eventBuilder.build("evleren", "reset_cancelled", screen))
    }

    fun trackResetConfirmed(){
        firebaseTracker.trackEvent(eventBuilder.build("evleren", "reset_confirmed", screen))
    }

    fun trackResetClicked(){
        firebaseTracker.trackEvent(eventBuilder.build("evleren", "reset_clicked", screen))
    }

    companion object
}
