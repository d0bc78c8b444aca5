/*
 * Tracks which onboarding page is showing and turns page changes, back presses and screen views
 * into analytics calls. The page index maps to a Screen: 0 is the account screen, 1 is the
 * keywords screen, and any other index is the location screen. Back presses after the first page
 * are sent as StateHolder.Closed on screenEvents. That shared flow buffers one extra event and
 * drops the oldest when full, so tryEmit never suspends. snackBarMessage holds at most one
 * message. Each show method replaces it, and the message's dismiss callback sets it back to null.
 */
package com.dorvodex.android.features.onboarding.presentation

import onboarding3.NavDirection
import onboarding3.OnboardingAnalytics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import app.state.StateHolder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.snackbar.SnackBarMessage

@HiltViewModel
class OnBoardingRootViewModel @Inject constructor(
    private val analyticsHandler: OnboardingAnalytics,
) : ViewModel() {
    /**
     * Index last reported through onPageChanged, starting at 0. currentScreen,
     * getTransitionDirection and onBackPressed all read it.
     */
    private var currentPage = 0
    var screenEvents = MutableSharedFlow<StateHolder>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
        private set

    private val currentScreen: Screen
        get() = when (currentPage) {
            0 -> Screen.OnBoardingAccount
            1 -> Screen.OnBoardingSearchKeywords
            else -> Screen.OnBoardingSearchLocation
        }

    /**
     * Only a strictly larger newPage counts as FORWARD, so a repeated index such as 2 to 2 is
     * reported as BACKWARD.
     */
    private fun getTransitionDirection(newPage: Int): NavDirection = when {
        currentPage < newPage -> NavDirection.FORWARD
        else -> NavDirection.BACKWARD
    }

    var snackBarMessage by mutableStateOf<SnackBarMessage?>(null)
        private set

    private fun onSnackBarMessageDismissed() {
        snackBarMessage = null
    }

    /**
     * Returns true on page 0, which tracks the close; the caller then closes the onboarding. Every
     * later page emits Closed, which steps back a page.
     */
    fun onBackPressed(): Boolean {
        when (currentPage) {
            0 -> analyticsHandler.trackClose()
            else -> screenEvents.tryEmit(StateHolder.Closed)
        }
        return currentPage == 0
    }

    fun onScreenShown() = analyticsHandler.trackCountryChange(currentScreen)

    fun showCountryChanged(country: Country) {
        // country.nameRes is passed as the single format argument of the message string.
        snackBarMessage = SnackBarMessage(
            R.string.country_changed_by_deep_link,
            arg = listOf(country.nameRes),
            type = SnackBarMessage.MessageType.Success,
            onSnackBarMessageDismissed = ::onSnackBarMessageDismissed,
        )
    }

    fun showErrorMessage() {
        snackBarMessage = SnackBarMessage(
            R.string.auth_form_generic_error,
            type = SnackBarMessage.MessageType.Error,
            onSnackBarMessageDismissed = ::onSnackBarMessageDismissed,
        )
    }

    /**
     * Moving from page 1 to page 2 reports fromScreen OnBoardingSearchKeywords with FORWARD.
     * newPage is not range-checked, so any index of 2 or more later reads as the location screen.
     */
    fun onPageChanged(newPage: Int) {
        val direction = getTransitionDirection(newPage)
        val screen = currentScreen
        // AFTER calculating direction/screen, BEFORE updating currentPage
        // This tracks navigation from currentScreen to the screen at newPage
        analyticsHandler.trackNavigation(fromScreen = screen, direction = direction)
        // THEN update currentPage for future navigation
        currentPage = newPage
    }

    fun showConfirmationSent() {
        snackBarMessage = SnackBarMessage(
            R.string.confirmation_link_sent,
            icon = R.drawable.ic_email_sent,
            type = SnackBarMessage.MessageType.Success,
            onSnackBarMessageDismissed = ::onSnackBarMessageDismissed,
        )
    }

    fun onSessionTracked() {
        analyticsHandler.trackSession()
    }

    /**
     * Tracks a screen view for the given class name and the current onboarding screen.
     */
    fun onScreenTracked(screenClassName: String) {
        analyticsHandler.trackScreen(
            screenClassName = screenClassName,
            screen = currentScreen
        )
    }
}
