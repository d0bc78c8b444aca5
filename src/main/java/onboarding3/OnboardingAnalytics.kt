/*
 * Records onboarding analytics events. Seven of the nine methods build an event with
 * FirebaseBranchEventBuilder from a group name, an action and a Screen, then hand it to
 * FirebaseTracker.trackEvent. The group name depends on the screen. Some methods take the screen
 * from the caller, and others use a fixed screen. The session method uses Analytica directly, and
 * the screen-view method forwards to the tracker without building an event.
 */
package onboarding3

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject

class OnboardingAnalytics @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker
) {

    fun trackNavigation(fromScreen: Screen, direction: NavDirection) {
        // The account screen maps to onboarding_sign_up and the keywords screen to onboarding_job.
        // Any other screen falls back to onboarding_location. For example, BACKWARD from the
        // account screen builds (onboarding_sign_up, back).
        val event = when (fromScreen) {
            Screen.OnBoardingAccount -> eventBuilder.build("onboarding_sign_up", direction.label, fromScreen)
            Screen.OnBoardingSearchKeywords -> eventBuilder.build("onboarding_job", direction.label, fromScreen)
            else -> eventBuilder.build("onboarding_location", direction.label, fromScreen)
        }

        firebaseTracker.trackEvent(event)
    }

    fun trackCountryChange(fromScreen: Screen) {
        // Only the location screen uses onboarding_location. Every other screen, including the
        // account screen, is logged under onboarding_job.
        val event = when (fromScreen) {
            Screen.OnBoardingSearchLocation -> eventBuilder.build(
                "onboarding_location",
                "init_country_change",
                fromScreen
            )
            else -> eventBuilder.build("onboarding_job", "init_country_change", fromScreen)
        }

        firebaseTracker.trackEvent(event)
    }

    fun trackCurrentLocation() {
        val event = eventBuilder.build("onboarding_location", "current_location", Screen.OnBoardingSearchLocation)
        firebaseTracker.trackEvent(event)
    }

    fun trackLocationSearch() {
        val event = eventBuilder.build("onboarding_location", "search", Screen.OnBoardingSearchLocation)
        firebaseTracker.trackEvent(event)
    }

    /**
     * The rank is sent as text, so i = 3 becomes "3", alongside the keyword.
     */
    fun trackTopSearch(i: Int, keyword: String) {
        val event = eventBuilder
            .build("onboarding_job", "top_searches", Screen.OnBoardingSearchKeywords)
            .put("rank" to i.toString(), "keywords" to keyword)

        firebaseTracker.trackEvent(event)
    }

    fun trackSkip() {
        val event = eventBuilder.build("onboarding_sign_up", "skip", Screen.OnBoardingAccount)
        firebaseTracker.trackEvent(event)
    }

    fun trackClose() {
        val event = eventBuilder.build("onboarding_sign_up", "close", Screen.OnBoardingAccount)
        firebaseTracker.trackEvent(event)
    }

    fun trackSession() {
        // Bypasses the injected tracker; the session event is tracked through Analytica instead.
        Analytica.SessionEvent().track()
    }

    fun trackScreen(screenClassName: String, screen: Screen) {
        firebaseTracker.trackScreenView(screenClassName, screen)
    }

    private companion object
}
