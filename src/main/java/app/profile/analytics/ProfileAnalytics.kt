/*
 * Sends profile analytics events, each built for the Profile screen by ProfileEventBuilder. Every
 * public method builds one event and passes that same event to the Firebase tracker and then to
 * the Branch tracker. No state is kept between calls, so the methods can be called in any order.
 */
package app.profile.analytics

import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.eventbuilder.ProfileEventBuilder
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject

class ProfileAnalytics @Inject constructor(
    private val profileEventBuilder: ProfileEventBuilder,
    private val firebaseTracker: FirebaseTracker,
    private val branchTracker: BranchTracker,
) {

    fun trackViewProfileIntent() {
        val event = profileEventBuilder.viewProfileIntent(Screen.Profile)
        // Firebase is called before Branch, so an exception thrown here skips the Branch call for
        // this event.
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    fun trackCreateProfile() {
        val event = profileEventBuilder.createProfile(Screen.Profile)
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    fun trackUpdateProfileIntent() {
        val event = profileEventBuilder.updateProfileIntent(Screen.Profile)
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    fun trackUpdateProfile() {
        val event = profileEventBuilder.updateProfile(Screen.Profile)
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    fun trackViewProfile() {
        val event = profileEventBuilder.viewProfile(Screen.Profile)
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }
}
