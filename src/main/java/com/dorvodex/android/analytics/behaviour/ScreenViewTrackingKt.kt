/*
 * A top-level wrapper that forwards to ScreenViewTracking; Java callers reach it through the class
 * ScreenViewTrackingKt.
 */
@file:JvmName("ScreenViewTrackingKt")

package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.ng.domain.Screen

fun trackScreenView(
        screenClass: Class<*>,
        screen: Screen,
        trackSession: Boolean = false
) {
    ScreenViewTracking.trackScreenView(screenClass, screen, trackSession)
}
