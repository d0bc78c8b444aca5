/*
 * Each method builds one event under the shared feature with an action name and a screen, attaches
 * a single parameter, and hands it to the tracker right away. The three calls are independent and
 * keep no state between them.
 */
package analytics

import app.sentiment.Polarity
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.analytics.behaviour.putReason
import com.dorvodex.android.analytics.behaviour.putValue
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject

/**
 * Sends the app review dialog's events to Firebase, all under the "app_review" feature.
 */
class AnalyticsHandler @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker,
) {

    /**
     * The screen is fixed to AppReview here. trackCancel instead takes the screen from its caller,
     * because a dismiss can come from more than one screen.
     */
    fun trackRating(rating: Polarity) {
        val event = eventBuilder.build(FEATURE, "rate_app", Screen.AppReview)
            .put("app_rate" to rating.value)
        firebaseTracker.trackEvent(event)
    }

    fun trackCancel(reason: ReviewCancelReason, screen: Screen) {
        val event = eventBuilder.build(FEATURE, "dismiss", screen)
            .putReason(reason)
        firebaseTracker.trackEvent(event)
    }

    fun trackReviewType(type: ReviewType) {
        val event = eventBuilder.build(FEATURE, "open_play_store", Screen.PlayStoreGuide)
            .putValue("store_type", type)
        firebaseTracker.trackEvent(event)
    }

    private companion object {
        const val FEATURE = "app_review"
    }
}
