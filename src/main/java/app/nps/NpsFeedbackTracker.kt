/*
 * Sends analytics for NPS forms. Each method builds an event in the "nps" category with a fixed
 * action, adds the form's name under "nps_name", and passes the event to the Firebase tracker.
 */
package app.nps

import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import javax.inject.Inject

class NpsFeedbackTracker @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker,
) {

    fun trackFormOffered(npsName: String) {
        // The offered and submitted events differ only in their action string. The third build
        // argument is always null here.
        val event = eventBuilder.build("nps", "form_offered", null)
            .put("nps_name" to npsName)
        firebaseTracker.trackEvent(event)
    }

    fun trackFormSubmitted(npsName: String) {
        val event = eventBuilder.build("nps", "form_submitted", null)
            .put("nps_name" to npsName)
        firebaseTracker.trackEvent(event)
    }

    private companion object
}
