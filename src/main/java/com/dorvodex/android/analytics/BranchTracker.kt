package com.dorvodex.android.analytics

import android.content.Context
import user.UserRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvodex.android.analytics.behaviour.Event
import dl.c_2
import hi.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import concurrency.DispatcherProvider

class BranchTracker(
    private val appPreferences: AppPreferences,
    private val context: Context,
    private val logger: AnalyticsLogger,
    private val applicationScope: CoroutineScope,
    private val dispatchers: DispatcherProvider,
    private val analytics: FirebaseAnalytics,
    private val userRepository: UserRepository
) {

    private var branch: c_2? = null

    fun init() {
        val instance = c_2.H(context)
        // Runs in the background because the user id lookup and await suspend, so init returns
        // before these attributes are set.
        applicationScope.launch(dispatchers.background()) {
            instance.C0(
                "\$firebase_user_id",
                userRepository.getUserId() ?: appPreferences.settings.getAnonymousId()
            )
            // await suspends until the Firebase task completes; if the task fails it throws and
            // this coroutine ends.
            instance.C0("\$firebase_app_instance_id", analytics.appInstanceId.await())
        }
        // Must be set before initialiseUserId, whose coroutine reads branch; updateUserId does
        // nothing while branch is null.
        branch = instance
        initialiseUserId()
    }

    fun trackEvent(event: Event) {
        trackEvent(event.name, event.properties)
    }

    fun trackEvent(event: String, properties: Map<String, String>) {
        logger.trackEvent(TAG, event, properties)
        // Every property is applied before b(context) is called once.
        el.c_2(event)
            .applyProperties(properties)
            .b(context)
    }

    private fun el.c_2.applyProperties(properties: Map<String, String>): el.c_2 {
        properties.entries.forEach { (key, value) ->
            a(key, value)
        }
        return this
    }

    /**
     * A null userId falls back to the anonymous id.
     */
    fun updateUserId(userId: String?) {
        branch?.v0(userId ?: appPreferences.settings.getAnonymousId())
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
