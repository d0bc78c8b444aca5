/*
 * Shows a splash fragment over the navigation activity while onboarding is unfinished, then opens
 * OnBoardingActivity when the splash timer block runs or when the observer's c callback finds no
 * timer pending. The timer field is the shared state: non-null means the splash delay is still
 * running, and every path that ends it (the timer block, the observer's p callback,
 * cancelTimerAndLaunch, markOnboardingCompleted) sets it back to null. removeSplash acts only when
 * the onboarding flag is set and launchOnboarding only when it is unset, so for a given flag value
 * at most one of them does anything.
 */
package com.dorvodex.android.features.navigation.presentation

import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.features.onboarding.presentation.OnBoardingActivity
import com.dorvodex.android.presentation.activities.NavigationActivity
import com.dorvodex.android.presentation.activities.SplashFragment
import com.dorvodex.android.sgjobsdb.R
import li.b_2
import session.AuthSession
import ui.ViewIds
import java.util.concurrent.TimeUnit

class OnBoardingManager(
    private val activity: NavigationActivity,
    private val onOnboardingWillShow: () -> Boolean
) {
    private var timer: b_2? = null

    init {
        if (AuthSession.isOnboardingCompleted().not()) {
            startSplashTimer()
        }
        activity.a().a(object : DefaultLifecycleObserver {
            override fun c(owner: LifecycleOwner) {
                // A null timer also follows a dispose in p, so when c runs again it launches
                // onboarding without restarting the splash delay.
                if (timer == null) {
                    // No splash timer is pending
                    removeSplash()
                    launchOnboarding()
                }
            }

            override fun p(owner: LifecycleOwner) {
                timer?.dispose()
                timer = null
            }
        })
    }

    private fun isStarted() = activity.a().b().c(Lifecycle.State.STARTED)

    private fun removeSplash() {
        if (isStarted() && AuthSession.isOnboardingCompleted()) {
            val fragment = activity.supportFragmentManager.j0("SplashFragment") ?: return
            activity.supportFragmentManager.beginTransaction().also { transaction ->
                transaction.o(fragment)
                transaction.i()
            }
            activity.findViewById<BottomNavigationView>(ViewIds.navigation).visibility = View.VISIBLE
        }
    }

    private fun launchOnboarding() {
        // Because && short-circuits, onOnboardingWillShow is called only when the activity is
        // started and onboarding is not completed.
        if (isStarted() && AuthSession.isOnboardingCompleted().not() && onOnboardingWillShow()) {
            activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
        }
    }

    private fun showSplash() = activity.also {
        it.supportFragmentManager.beginTransaction().also { transaction ->
            transaction.b(R.id.container, SplashFragment(), "SplashFragment")
            transaction.j()
        }
        it.findViewById<BottomNavigationView>(ViewIds.navigation).visibility = View.INVISIBLE
    }

    private fun startSplashTimer() {
        showSplash()
        timer = hi.b_2.t(SPLASH_DELAY, TimeUnit.SECONDS)
            .n(ki.a_2.a())
            .p {
                // Cleared before launching so that later lifecycle callbacks see no pending timer.
                this.timer = null
                launchOnboarding()
            }
    }

    fun isSplashShowing(): Boolean {
        return (AuthSession.isOnboardingCompleted().not() &&
                activity.supportFragmentManager.j0("SplashFragment") is SplashFragment)
    }

    fun cancelTimerAndLaunch() {
        // Dispose the timer and launch onboarding.
        timer?.dispose()
        timer = null
        launchOnboarding()
    }

    fun markOnboardingCompleted() {
        // Onboarding flow completed - set the flag immediately
        AuthSession.setOnboardingCompleted(true)

        // If the splash timer is still pending, dispose it and remove the splash
        timer?.let {
            it.dispose()
            timer = null
            // removeSplash requires the completed flag, which is why the flag is set before this
            // call.
            removeSplash()
        }
    }

    companion object {
        /**
         * The splash delay in seconds, passed to t together with TimeUnit.SECONDS.
         */
        private const val SPLASH_DELAY = 4L
    }
}
