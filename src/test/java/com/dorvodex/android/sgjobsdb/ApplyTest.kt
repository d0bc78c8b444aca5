/*
 * Robolectric tests of applying for a job: quick apply with and without a saved profile, a linkout
 * job sent to a browser, the NPS survey after applying, and the review prompt over the results.
 * Most tests sign in through signInAndOpen, which opens a job from the Search tab and waits for
 * its detail screen. quickApply then drives the apply screen until the application is submitted.
 * Feature flags come from FirebaseRemoteConfig server values that the test sets and activates
 * itself.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import hi.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** Applying for a job (issue 9): on-platform and linkout, the NPS survey after it, and the app-review prompt. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h8000dp")
class ApplyTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    @After fun stopBackend() { JsearchSteps.closeWindows(); backend.stop(); AccountSteps.signOut() }

    /** Signs in, opens [title] from the fresh jobs of the Search tab and returns its job detail screen. */
    private fun signInAndOpen(title: String, profile: Boolean = true): Pair<String, Activity> {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        // Without the profile, the apply screen opens on the empty profile form that the
        // validation test fills.
        if (profile) backend.saveProfile(userId, PROFILE)
        Screens.click(main, "Search")
        Screens.click(main, title)
        // Waiting for the title makes sure the detail screen has loaded before the caller uses it.
        return userId to Screens.next(main).also { waitFor(it, title) }
    }

    /** Lets the app work until [activity] shows [text]: JdetailSteps.waitFor, up to three times over on a busy machine. */
    private fun waitFor(activity: Activity, text: String) = repeat(3) { if (text !in Screens.texts(activity)) JdetailSteps.waitFor(activity, text) }

    /** On the job detail: Quick apply, then Quick apply on the form that shows the profile. Returns the apply screen. */
    private fun quickApply(detail: Activity): Activity {
        Screens.click(detail, "Quick apply")
        val apply = Screens.next(detail)
        // The profile's name shows once the form has loaded the saved profile.
        waitFor(apply, "Jo Tan")
        JdetailSteps.tapAndAwait("Quick apply")
        waitFor(apply, "Application submitted")
        return apply
    }

    @Test
    fun applyingWithAProfileSubmitsTheApplicationAndShowsRelatedJobs() {
        val (userId, detail) = signInAndOpen("Accountant")
        val apply = quickApply(detail)
        // Exactly one application is recorded, for sg-1006, with the source page fresh_jobs of the
        // Search tab it was opened from.
        assertEquals(listOf("sg-1006" to "fresh_jobs"), backend.applications(userId).map { it.jobId to it.sourcePage })
        val shown = Screens.texts(apply)
        for (text in listOf("Application submitted", "1 similar job you might like", "Accounts Assistant")) assertTrue("$text in $shown", text in shown)
        // The NPS question stays hidden because this test does not switch on its flag.
        assertFalse("How likely are you to recommend us to a friend?" in shown)
    }

    @Test
    fun aRequiredFieldLeftEmptyShowsTheValidatorsMessageAndSubmitsNothing() {
        val (userId, detail) = signInAndOpen("Accountant", profile = false)
        Screens.click(detail, "Quick apply")
        val apply = Screens.next(detail)
        waitFor(apply, "First name")
        JdetailSteps.type(apply, "First name", "Jo")
        // Only the first name is filled, so validation must flag the last name and nothing may
        // reach the backend.
        JdetailSteps.tapAndAwait("Create profile")
        val shown = Screens.texts(apply)
        assertTrue(shown.toString(), "Please enter your last name." in shown)
        assertFalse("Please enter your first name." in shown)
        // Neither a profile nor an application was stored.
        assertNull(backend.profileJson(userId))
        assertEquals(emptyList<Any>(), backend.applications(userId))
    }

    @Test
    fun aLinkoutJobHandsItsApplyUrlToTheBrowserAndAsksHowItWentOnReturn() {
        // A browser is installed first so that the view intent resolves to it.
        JdetailSteps.installBrowser()
        val (_, detail) = signInAndOpen("Backend Engineer (Java)")
        JdetailSteps.startedIntents()
        Screens.click(detail, "Show original job")
        JdetailSteps.tap("Continue to apply")
        val browser = JdetailSteps.startedIntents().single()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("com.example.browser", browser.`package`)
        assertEquals("https://careers.straits-logistics.example/jobs/backend-engineer", browser.dataString)
        // The person comes back from the browser.
        with(InstrumentationRegistry.getInstrumentation()) {
            callActivityOnPause(detail)
            callActivityOnStop(detail)
            callActivityOnRestart(detail)
            callActivityOnStart(detail)
            callActivityOnResume(detail)
        }
        Screens.settle()
        assertTrue(JdetailSteps.texts().toString(), "I applied" in JdetailSteps.texts())
    }

    @Test
    fun anNpsScoreSentFromTheSubmittedScreenReachesTheStandIn() {
        val (_, detail) = signInAndOpen("Accountant")
        // The flag is switched on at the backend; the app's next fetch activates it.
        FirebaseRemoteConfig.getInstance().run { setServerValues(mapOf("feature_nps_feedback_post_apply" to "true")); fetchAndActivate() }
        // The flag is active before quickApply, so the submitted screen includes the survey.
        val apply = quickApply(detail)
        assertTrue("How likely are you to recommend us to a friend?" in Screens.texts(apply))
        JdetailSteps.tapAndAwait("9")
        JdetailSteps.type(apply, "Tell us more (optional)", "Quick and easy")
        JdetailSteps.tapAndAwait("Submit")
        assertTrue("Thanks for your feedback!" in Screens.texts(apply))
        // Polls up to 30 times, 100 ms apart (about 3 s), because the submission may reach the
        // backend after the thanks message shows.
        repeat(30) { if (backend.npsSubmissions().isEmpty()) Thread.sleep(100) }
        val sent = backend.npsSubmissions().single().json.asJsonObject["data"].asJsonObject["attributes"].asJsonObject
        assertEquals(9, sent["score"].asInt)
        assertEquals("Quick and easy", sent["feedback"].asString)
        assertEquals("candidates__nps_apply__052022", sent["npsName"].asString)
    }

    @Test
    fun theReviewPromptShowsOverTheResultsOnceEnoughSessionsHavePassed() {
        val main = Screens.startApp()
        FirebaseRemoteConfig.getInstance().run {
            setServerValues(mapOf("app_feedback_qualification" to "true", "feedback_session_threshold" to "3")); fetchAndActivate()
        }
        // The threshold is 3, so 2 sessions must not show the prompt and 3 must.
        for ((sessions, shows) in listOf(2 to false, 3 to true)) {
            // The session count is set directly before each search.
            AppPreferences.sessionCount = sessions
            waitFor(JsearchSteps.search(main, "Android", ""), "Senior Android Developer")
            // Settles up to 10 times and stops as soon as the prompt shows.
            repeat(10) { if (REVIEW !in JdetailSteps.texts()) Screens.settle(1) }
            assertEquals("after $sessions sessions", shows, REVIEW in JdetailSteps.texts())
        }
    }

    private companion object {
        const val REVIEW = "Are you enjoying Jobs?"
        /**
         * The profile saved for signed-in tests; quickApply waits for its name on the apply form.
         */
        const val PROFILE = """{"givenName":"Jo","surName":"Tan","phoneNumber":"91234567","phoneNumberCountryAlpha2":"SG",
            "phoneNumberCountryCallingCode":"65","currentLocation":"Tampines","resume":"jo-tan.pdf","privacySetting":"STANDARD",
            "workEligibility":{"sg":"ELIGIBLE"}}"""
    }
}
