/*
 * Sends analytics for the force-update screen: an "open_store" event built from the screen's
 * value, and a screen view for that same screen.
 */
package forceupdate.analytics

import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject

class ForceUpdateTracker @Inject internal constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker
) {
    /**
     * Both tracking calls use this single screen, so event name and screen-view class always
     * match.
     */
    private val screen = Screen.ForceUpdate
    
    private val screenName = screen.value
    
    fun trackOpenStore() {
        val event = eventBuilder.build(screenName, "open_store", screen)
        firebaseTracker.trackEvent(event)
    }
    
    fun trackScreenView() {
        ScreenViewTracking.trackScreenView(screen::class.java, screen, false)
    }
}
