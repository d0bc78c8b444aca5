/*
 * Sends deep link analytics events to Firebase. Each event is built under the "deep_link" category
 * for the external screen, extra key-value pairs are added to it, and it is then passed to the
 * tracker.
 */
package app.deeplink

import android.net.Uri
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.analytics.behaviour.putSourcePage
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import javax.inject.Inject

class DeepLinkAnalytics @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker
) {

    fun trackUnhandledUrl(uri: Uri) {
        firebaseTracker.trackEvent(eventBuilder.build("deep_link", "unhandled_url_opened", Screen.External).also {
            it.put("original_url" to uri.toString())
        })
    }

    fun trackResolvedDeepLink(notificationId: String?, sourcePage: SourcePage, uri: Uri?, destination: String?) {
        val event = eventBuilder.build("deep_link", "resolved", Screen.External).putSourcePage(sourcePage).also {
            // Notification id, uri and destination are each added only when non-null, so a missing
            // value leaves its key out of the event instead of sending it empty.
            notificationId?.let { nid -> it.put("notification_id" to nid) }
            uri?.let { uri -> it.put("uri" to uri.toString()) }
            destination?.let { destination -> it.put("destination" to destination) }
        }
        firebaseTracker.trackEvent(event)
    }

}
