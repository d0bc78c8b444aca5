/*
 * Routes screen views from fragments, activities or a bare class to the app's Firebase tracker,
 * and can also fire a session event.
 */
package com.dorvodex.android.analytics.behaviour

import android.app.Activity

import androidx.fragment.app.Fragment

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.ng.application.BaseApplication
import com.dorvodex.android.ng.domain.Screen

object ScreenViewTracking {

    /**
     * Resolved on first use, so the application instance must exist before any screen is tracked.
     */
    private val firebaseTracker: FirebaseTracker by lazy {
        BaseApplication.instance.firebaseTracker
    }

    /**
     * Member extensions, so callers need the object in scope, for example through an import, to
     * use them.
     */
    fun Fragment.trackScreenView(screen: Screen, trackSession: Boolean = false) {
        ScreenViewTracking.trackScreenView(this::class.java, screen, trackSession)
    }

    fun Activity.trackScreenView(screen: Screen, trackSession: Boolean = false) {
        ScreenViewTracking.trackScreenView(this::class.java, screen, trackSession)
    }

    fun trackScreenView(
            screenClass: Class<*>,
            screen: Screen,
            trackSession: Boolean = false
    ) {
        // Container screens are not sent to Firebase, but a requested session event is still
        // tracked for them.
        if (screen != Screen.Container) {
            firebaseTracker.trackScreenView(screenClass.simpleName, screen)
        }
        if (trackSession) {
            Analytica.SessionEvent().track()
        }
    }
}
