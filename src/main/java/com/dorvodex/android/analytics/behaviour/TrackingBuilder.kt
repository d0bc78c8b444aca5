/*
 * Collects the data for one analytics event and sends it to up to three trackers. The constructor
 * seeds a shared property map. The fluent methods add properties, turn on Branch, fill in
 * Firebase-only extras, or attach one Salesforce event, and each returns the same builder. track
 * then sends to each enabled channel. Trackers are looked up lazily from the App dependencies, so
 * only the channels actually used are requested.
 */
package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.analytics.AnalyticsSession
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.ng.application.App
import com.dorvodex.android.ng.domain.Screen
import hi.AppPreferences

class TrackingBuilder(
    feature: String,
    action: String,
    screen: String? = null,
    vararg props: Pair<String, String>,
) {
    /**
     * Lazy, so a builder that never sends to Branch or Salesforce never asks the dependencies for
     * those trackers.
     */
    private val firebaseTracker: FirebaseTracker by lazy { App.requireDependencies().firebaseTracker() }
    private val branchTracker: BranchTracker by lazy { App.requireDependencies().branchTracker() }
    private val salesforceTracker: SalesforceTracker by lazy { App.requireDependencies().salesforceTracker() }

    val properties = mutableMapOf<String, String>()
    /**
     * Joins feature and action with a double underscore, so save_job and create give
     * save_job__create.
     */
    val event by lazy { "${feature}__$action" }

    var branchEnabled = false
        private set

    var firebaseEnabled = true
        private set

    private val firebaseTrackerBuilder = FirebaseTrackerBuilder()

    var salesforceBuilder: SalesforceEvent? = null
        private set

    init {
        // Session and device ids are written first, so a pair in props or a later put with the
        // same key overwrites them.
        properties[ANALYTICA_SESSION_ID_KEY] = AnalyticsSession.current.id
        properties[DEVICE_ID_KEY] = AppPreferences.deviceId

        properties["feature"] = feature
        properties["action"] = action
        if (screen != null) {
            properties["screen"] = screen
        }
        // Extra pairs are applied last, so a pair keyed "screen" or "action" replaces the value
        // set above.
        properties.putAll(props)
    }

    fun put(vararg props: Pair<String, String>): TrackingBuilder {
        properties.putAll(props)
        return this
    }

    /**
     * Sends in a fixed order: Firebase, then Branch, then Salesforce. Calling track again sends
     * everything again.
     */
    fun track() {
        trackFirebase()
        trackBranch()
        trackSalesforce()
    }

    fun withBranch(): TrackingBuilder {
        branchEnabled = true
        return this
    }

    fun withFirebaseEvent(buildProperties: FirebaseTrackerBuilder.() -> Unit): TrackingBuilder {
        // The lambda runs at once on the single Firebase builder, so repeated calls add to the
        // same extras.
        firebaseTrackerBuilder.buildProperties()
        return this
    }

    fun withSalesforceEvent(
        eventId: String,
        prefix: String = "exampleApp",
        userId: String = AppPreferences.userId,
        buildProperties: SalesforceEvent.() -> Unit
    ): TrackingBuilder {
        val eventBuilder = SalesforceEvent.Event(eventId, userId, prefix)
        eventBuilder.buildProperties()

        // A builder holds at most one Salesforce payload; a later withSalesforceEvent or
        // withSalesforcePageView replaces it.
        salesforceBuilder = eventBuilder
        return this
    }

    fun withSalesforcePageView(
        screen: Screen,
        prefix: String = "exampleApp",
        userId: String = AppPreferences.userId,
        buildProperties: SalesforceEvent.() -> Unit
    ): TrackingBuilder {
        val screenViewBuilder = SalesforceEvent.PageView(screen.value, prefix, userId)
        screenViewBuilder.buildProperties()

        salesforceBuilder = screenViewBuilder
        return this
    }

    private fun trackBranch() {
        if (branchEnabled) {
            // Branch receives only the shared properties, never the Firebase extras.
            branchTracker.trackEvent(event, properties)
        }
    }

    private fun trackFirebase() {
        if (firebaseEnabled) {
            // The plus operator builds a new map in which Firebase extras override shared keys,
            // and the shared map itself is left unchanged.
            firebaseTracker.trackEvent(event, properties + firebaseTrackerBuilder.properties)
        }
    }

    private fun trackSalesforce() {
        // With no Salesforce payload set, nothing is sent; otherwise the subtype picks an event
        // call or a screen-view call.
        salesforceBuilder?.let {
            when (it) {
                is SalesforceEvent.Event -> salesforceTracker.trackEvent(it)
                is SalesforceEvent.PageView -> salesforceTracker.trackScreenView(it)
            }
        }
    }

    companion object {
        const val ANALYTICA_SESSION_ID_KEY = "session_id"
        const val DEVICE_ID_KEY = "device_id"
    }
}
