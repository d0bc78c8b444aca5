/*
 * Defines a closed set of analytics events, each a singleton carrying a fixed event name and, by
 * default, no parameters. Calling track on an event hands it to the companion, which writes a
 * description to the Android log and forwards the name and params to the FirebaseAnalytics
 * instance. The companion's init must run first, because it fills the shared lateinit tracker that
 * every track call reads; tracking before init throws at runtime.
 */
package com.dorvodex.android.analytics

import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvodex.android.di.application.AppComponent

sealed class FirebaseTracking {
    protected abstract val name: String
    open val params: Bundle? = null

    fun track() {
        FirebaseTracking.track(this)
    }

    override fun toString(): String {
        // Prints as {name} when there are no params, or as {name: params} using the Bundle's own
        // string form.
        return if (params == null) "{$name}" else "{$name: $params}"
    }

    object LoginEvent : FirebaseTracking() {
        override val name = "login"
    }

    object SignUpEvent : FirebaseTracking() {
        override val name = "signup"
    }

    object LoginSuccess : FirebaseTracking() {
        override val name = "login_success"
    }


    object SearchEvent : FirebaseTracking() {
        override val name = "search"
    }

    object JobClickEvent : FirebaseTracking() {
        override val name = "jobclick"
    }

    object JobClickFreshEvent: FirebaseTracking() {
        override val name = "jobclick_fresh"
    }
    object SaveJobEvent: FirebaseTracking() {
        override val name = "savejob"
    }
    object SetAlertEvent: FirebaseTracking() {
        override val name = "alert"
    }

    companion object {
        private lateinit var tracker: FirebaseAnalytics

        fun init(appComponent: AppComponent) {
            tracker = appComponent.getFirebaseTracker()
        }

        fun track(event: FirebaseTracking) {
            Log.i("TRACKING-FIREBASE:", event.toString())
            tracker.logEvent(event.name, event.params)
        }
    }
}
