/*
 * Navigation fragments report the screen they provide to ScreenViewTracking on every resume,
 * always with tracking enabled.
 */
package com.dorvodex.android.features.common.presentation

import androidx.fragment.app.Fragment

import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen

import tracking.ScreenProvider

abstract class BaseNavigationFragment : Fragment(), ScreenProvider {

    override fun onResume() {
        super.onResume()
        with(ScreenViewTracking) {
            trackScreenView(screen, true)
        }
    }

    abstract override val screen: Screen
}
