/*
 * Sends app events to Branch and keeps Branch's identity tied to the signed-in user, or to the
 * device id when there is none. init must run first: it stores the Branch instance and starts
 * background coroutines that attach the Firebase user id and app instance id as request metadata
 * and set the identity. Before init, updateUserId does nothing because branch is still null. Every
 * tracked event goes to AnalyticsLogger before Branch logs it.
 */
package com.dorvodex.android.analytics

import android.content.Context
import app.search.domain.UserRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvodex.android.analytics.behaviour.Event
import dagger.hilt.android.qualifiers.ApplicationContext
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent
import hi.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import dispatchers.DispatcherProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BranchTracker @Inject constructor(
    private val appPreferences: AppPreferences,
    @ApplicationContext private val context: Context,
    private val logger: AnalyticsLogger,
    private val applicationScope: CoroutineScope,
    private val dispatchers: DispatcherProvider,
    private val analytics: FirebaseAnalytics,
    private val userRepository: UserRepository
) {

    private var branch: Branch? = null

    fun init() {
        val instance = Branch.getAutoInstance(context)
        applicationScope.launch(dispatchers.background()) {
            // This coroutine uses the local instance, so it does not depend on the branch field
            // being set yet.
            instance.setRequestMetadata(
                "\$firebase_user_id",
                userRepository.getUserId() ?: appPreferences.settings.deviceId
            )
            // await suspends until the Firebase task completes; if the task fails it throws and
            // this coroutine ends. A null id sets no metadata.
            analytics.appInstanceId.await()?.let { instance.setRequestMetadata("\$firebase_app_instance_id", it) }
        }
        branch = instance
        // This runs after branch is assigned, so the updateUserId call inside it finds a non-null
        // branch.
        initialiseUserId()
    }

    fun trackEvent(event: Event) {
        // Passes the event's name and properties to the string overload, so both overloads log the
        // same way.
        trackEvent(event.name, event.properties)
    }

    fun trackEvent(event: String, properties: Map<String, String>) {
        logger.trackEvent(TAG, event, properties)
        // Every property is applied before logEvent(context) is called once.
        BranchEvent(event)
            .applyProperties(properties)
            .logEvent(context)
    }

    private fun BranchEvent.applyProperties(properties: Map<String, String>): BranchEvent {
        properties.entries.forEach { (key, value) ->
            addCustomDataProperty(key, value)
        }
        return this
    }

    fun updateUserId(userId: String?) {
        // A null userId falls back to the device id, so this method never clears the identity.
        branch?.setIdentity(userId ?: appPreferences.settings.deviceId)
    }

    private fun initialiseUserId() {
        applicationScope.launch(dispatchers.background()) {
            updateUserId(
                userRepository.getUserId()
            )
        }
    }

    companion object {
        const val TAG = "Branch"
    }
}
