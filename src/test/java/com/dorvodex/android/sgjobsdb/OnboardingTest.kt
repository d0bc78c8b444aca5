/*
 * Checks the first-start onboarding and the version gate. The app starts through its router, and
 * Screens.next yields the onboarding it opens. The keyword and location picked in onboarding
 * become the first search, shown in SearchActivity while the onboarding finishes. Back steps
 * through pages, and a GDPR country from geo-IP adds no consent or country step. A minimum version
 * above the app's own leads to ForceUpdateActivity, which may be started from outside the router,
 * so started polls the application's started intents for it.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.features.onboarding.presentation.OnBoardingActivity
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.features.versioncheck.presentation.ForceUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    /**
     * Windows are closed and their frames run first, then sign-out, then the server stops.
     */
    @After fun stopBackend() { JsearchSteps.closeWindows(); AccountSteps.signOut(); backend.stop() }

    @Test
    fun onboardingKeywordAndLocationBecomeTheFirstSearch() {
        // startApp returns the router activity; the onboarding is the activity it starts next.
        val onboarding = Screens.next(Screens.startApp())
        Screens.click(onboarding, "Skip for now")
        Screens.click(onboarding, "Android Developer")
        assertTrue(Screens.texts(onboarding).toString(), "Where do you want to work as Android Developer?" in Screens.texts(onboarding))
        // Only a prefix is typed; the suggestion list is built from the backend's places matching
        // "Raf".
        JdetailSteps.type(onboarding, "Suburb, city or region", "Raf")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the field's typing pause
        Screens.settle()
        Screens.click(onboarding, "Raffles Place, Central Region")

        // Picking the location ends onboarding: the next activity must be SearchActivity, and the
        // onboarding finishes itself.
        val results = Screens.next(onboarding)
        assertEquals(SearchActivity::class.java, results.javaClass)
        assertTrue(onboarding.isFinishing)
        // Waits for the results to load from the backend before checking the search title line and
        // the first result.
        val shown = JsearchSteps.waitFor(results, "Senior Android Developer")
        assertTrue(shown.toString(), shown.containsAll(listOf("Android Developer in Raffles Place, Central Region", "Senior Android Developer")))
    }

    @Test
    fun backStepsToThePreviousPageAndOnTheFirstPageClosesTheOnboarding() {
        val onboarding = Screens.next(Screens.startApp())
        Screens.click(onboarding, "Skip for now")
        // Back on the second page (the job question) returns to the first page instead of
        // finishing.
        onboarding.onBackPressed()
        Screens.settle()
        assertTrue(Screens.texts(onboarding).toString(), "Skip for now" in Screens.texts(onboarding))
        assertFalse(onboarding.isFinishing)
        // A second back, now on the first page, finishes the onboarding.
        onboarding.onBackPressed()
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun aCountryDetectedElsewhereAsksNeitherConsentNorCountryInThisSingleCountryApp() {
        backend.geoIpCountry = "de" // a GDPR country
        val onboarding = Screens.next(Screens.startApp()) // no consent or country dialog holds the router back
        assertEquals(OnBoardingActivity::class.java, onboarding.javaClass)
        Screens.click(onboarding, "Skip for now")
        assertTrue(Screens.texts(onboarding).toString(), "What job do you want in Singapore?" in Screens.texts(onboarding))
    }

    @Test
    fun anUnsupportedVersionShowsTheForceUpdateScreenWhoseButtonOpensTheStoreListing() {
        // Set above the app's version, 4.12.0 as the profile tab shows it, so startup must refuse
        // to continue.
        backend.minimumAppVersion = "5.0"
        // startApp may itself return the force-update screen; otherwise started searches the
        // intents the app launched for one.
        val update = Screens.startApp() as? ForceUpdateActivity ?: started(ForceUpdateActivity::class.java) // whichever the app started last
        Screens.click(update, "Update on Google Play")
        // The button's intent opens the store listing for this app's own package name.
        assertEquals("market://details?id=${update.packageName}", shadowOf(update).nextStartedActivity?.dataString)
    }

    /** The activity of [type] the app started (from anywhere, e.g. its application context), created and resumed. */
    private fun <T : Activity> started(type: Class<T>): T {
        // Reads intents started from the application context, which an activity's own shadow does
        // not record.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        repeat(40) {
            // A missing intent costs one poll plus two settles, so the app gets up to 40 rounds to
            // start the activity.
            val intent = app.nextStartedActivity ?: return@repeat Screens.settle(2)
            // Intents for other activities are consumed and skipped; the matching one is built,
            // then set up (created, started, resumed) and settled.
            if (intent.component?.className == type.name) return Robolectric.buildActivity(type, intent).setup().get().also { Screens.settle() }
        }
        error("${type.simpleName} was not started")
    }
}
