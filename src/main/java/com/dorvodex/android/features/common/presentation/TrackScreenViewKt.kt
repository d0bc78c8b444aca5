/*
 * Compose helpers that turn screen lifecycle and list visibility into tracking callbacks. Tracker
 * registers a TrackerLifecycleObserver inside a DisposableEffect and returns a
 * DisposableLifecycleObserver, so the observer is removed when the composable leaves composition
 * or the owner changes. trackImpression runs onImpression and keeps a JobListViewAttributeNotifier
 * only while the item is visible.
 */
@file:JvmName("TrackScreenViewKt")

package com.dorvodex.android.features.common.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import java.time.Clock
import androidx.compose.foundation.lazy.LazyListState
import app.analytics.searchresults.JobListViewAttributeNotifier

@Composable
fun Tracker(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onCreate: () -> Unit = {},
    onResume: () -> Unit = {},
    onStart: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    // The observer reads these states when an event arrives, so it always calls the latest callbacks
    val currentOnCreate = rememberUpdatedState(onCreate)
    val currentOnResume = rememberUpdatedState(onResume)
    val currentOnStart = rememberUpdatedState(onStart)
    val currentOnStop = rememberUpdatedState(onStop)
    val currentOnDestroy = rememberUpdatedState(onDestroy)

    // Keyed on the owner: a new owner disposes the old effect, removing its observer, before
    // registering on the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = TrackerLifecycleObserver(
            currentOnCreate,
            currentOnResume,
            currentOnStart,
            currentOnStop,
            currentOnDestroy
        )

        lifecycleOwner.lifecycle.addObserver(observer)
        DisposableLifecycleObserver(lifecycleOwner, observer)
    }
}

@Composable
fun trackImpression(
    isVisible: Boolean,
    listState: LazyListState,
    impressionDispatcher: JobListImpressionDispatcher,
    clock: Clock,
    onImpression: () -> Unit = {},
    position: Int
) {
    val coroutineScope = rememberCoroutineScope()
    // onImpression runs in the composition body, so it fires on every recomposition while the item
    // is visible, not once.
    if (isVisible) {
        onImpression()
        // Remembered only inside this branch, so the notifier is forgotten when isVisible turns
        // false and rebuilt when it turns true again; position is not a key, so a changed position
        // keeps the old notifier.
        remember(listState, coroutineScope) {
            JobListViewAttributeNotifier(
                position,
                impressionDispatcher,
                listState,
                clock,
                coroutineScope
            )
        }
    }
}
