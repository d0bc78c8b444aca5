/*
 * Lifecycle observer that forwards five lifecycle events to callbacks held in Compose State,
 * reading value at event time so the latest callback passed to Tracker runs.
 */
package com.dorvodex.android.features.common.presentation

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class TrackerLifecycleObserver(
    private val onCreate: State<() -> Unit>,
    private val onResume: State<() -> Unit>,
    private val onStart: State<() -> Unit>,
    private val onStop: State<() -> Unit>,
    private val onDestroy: State<() -> Unit>
) : LifecycleEventObserver {


    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        // Only five events map to callbacks; ON_PAUSE and ON_ANY fall to the empty else branch.
        when (event) {
            // When added to a lifecycle already past creation, the registry replays earlier
            // events, so onCreate still runs on registration.
            ON_CREATE -> onCreate.value()
            ON_RESUME -> onResume.value()
            ON_START -> onStart.value()
            ON_STOP -> onStop.value()
            ON_DESTROY -> onDestroy.value()
            else -> {
            }
        }
    }
}
