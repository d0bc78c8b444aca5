/*
 * Feeds an activity's AndroidX lifecycle callbacks into an ActivityLifecycle named after the
 * activity's class, turning each callback into a moveToState call. The observer is attached once
 * in init and stays for the activity's life.
 */
package com.dorvodex.android.ng.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.eventbus.ScreenName

internal class ActivityLifecycleAdapter(activity: AppCompatActivity) :
    ActivityLifecycle(ScreenName(activity::class)) {

    /**
     * Adding an observer to an AndroidX lifecycle replays the callbacks up to the current state,
     * so an adapter built after onCreate still catches up.
     */
    init {
        // Pausing and stopping step back to the state entered before resuming and starting
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                moveToState(State.Started)
            }

            override fun onPause(owner: LifecycleOwner) {
                moveToState(State.Started)
            }

            override fun onResume(owner: LifecycleOwner) {
                moveToState(State.Resumed)
            }

            override fun onCreate(owner: LifecycleOwner) {
                moveToState(State.ViewCreated)
            }

            override fun onStop(owner: LifecycleOwner) {
                moveToState(State.ViewCreated)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                moveToState(State.Destroyed)
            }
        })
    }
}
