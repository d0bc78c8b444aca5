/*
 * Sends analytics to Firebase Analytics and copies identity data to Crashlytics. init sets the
 * site id property at once, then launches two coroutines on the application scope with the IO
 * dispatcher: one for the installation id and one for the user id. Those two properties therefore
 * arrive later and in no fixed order. Events and screen views are first echoed to AnalyticsLogger
 * under the "Firebase" tag, then their string maps are copied into a Bundle and logged. Screen
 * views also carry the current AnalyticsSession id and the stored device id.
 */
package com.dorvodex.android.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.ng.domain.Screen
import dispatchers.DispatcherProvider
import extensions.nullIfBlank
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import hi.AppPreferences
import app.search.domain.UserRepository
import javax.inject.Inject

class FirebaseTracker @Inject constructor(
    private val appPreferences: AppPreferences,
    private val crashlytics: FirebaseCrashlytics,
    private val tracker: FirebaseAnalytics,
    private val logger: AnalyticsLogger,
    private val applicationScope: CoroutineScope,
    private val dispatchers: DispatcherProvider,
    private val firebaseInstallations: FirebaseInstallations,
    private val userRepository: UserRepository,
) {
    fun init() {
        // Only this step runs synchronously; the next two return as soon as their coroutines are
        // launched.
        setSiteIdUserProperty(userRepository.getSiteId())
        setInstallationIdUserProperty()
        initialiseUserId()
    }

    fun setSiteIdUserProperty(siteId: String) {
        tracker.setUserProperty("site_id", siteId)
        crashlytics.setCustomKey("site_id", siteId)
    }

    fun trackEvent(event: Event) {
        trackEvent(event.name, event.properties)
    }

    fun trackScreenView(
        screenClassName: String,
        screen: Screen,
    ) {
        val properties =
            mapOf(
                "screen_name" to screen.value,
                "screen_class" to screenClassName,
                ANALYTICA_SESSION_ID_KEY to AnalyticsSession.current.id,
                DEVICE_ID_KEY to appPreferences.settings.deviceId,
            )

        logger.trackView(TAG, screen.value, properties)
        val bundle = Bundle()
        for ((key, value) in properties) {
            bundle.putString(key, value)
        }
        tracker.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun updateUserId(id: String?) {
        tracker.setUserId(id?.nullIfBlank())
        // Crashlytics takes a non-null String, so null becomes an empty string here, while any
        // other value is passed on as given.
        crashlytics.setUserId(id ?: "")
    }

    private fun initialiseUserId() {
        applicationScope.launch(dispatchers.io()) {
            val id = userRepository.getUserId()
            updateUserId(id)
        }
    }

    private fun setInstallationIdUserProperty() {
        applicationScope.launch(dispatchers.io()) {
            try {
                val id = firebaseInstallations.id.await()
                // An id longer than 36 characters throws IllegalStateException. The catch below
                // logs it at debug level, so the property is simply left unset.
                check(id.length <= 36) { "Installation ID is too long" }
                tracker.setUserProperty("f_installation_id", id)
            } catch (t: Exception) {
                Logger.d(t, "Error retrieving installation id")
            }
        }
    }

    private fun toBundle(map: Map<String, String>): Bundle? {
        // An empty map yields null, so logEvent is called with no parameters rather than with an
        // empty Bundle.
        if (map.isEmpty()) return null
        val bundle = Bundle()
        map.entries.forEach { (key, value) ->
            bundle.putString(key, value)
        }

        return bundle
    }

    fun trackEvent(
        event: String,
        properties: Map<String, String>,
    ) {
        logger.trackEvent(TAG, event, properties)
        tracker.logEvent(event, toBundle(properties))
    }

    private companion object {
        const val TAG = "Firebase"

        const val ANALYTICA_SESSION_ID_KEY = "session_id"
        const val DEVICE_ID_KEY = "device_id"
    }
}
