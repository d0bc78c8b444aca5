/*
 * Shows the splash layout and reports a Splash screen view each time the fragment resumes.
 */
package com.dorvodex.android.presentation.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R

class SplashFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onResume() {
        super.onResume()
        ScreenViewTracking.trackScreenView(this::class.java, Screen.Splash)
    }
}
