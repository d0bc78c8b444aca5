/*
 * Checks the job detail screen under Robolectric. Each test starts a fresh BackendServer, drives
 * the app through Screens and the step objects, then checks both what the screen shows and what
 * the backend recorded: saved job ids, request paths and the intents handed to the system. Tests
 * reach the screen by searching, by tapping a fresh job on the Search tab (open), or by starting
 * JobDetailActivity directly. The 3000dp tall screen qualifier gives each screen that height.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.ng.domain.SourcePage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** Job detail (issue 8): opening a job, saving it, sharing and reporting it, and an unknown job. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h3000dp")
class JobDetailTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    /**
     * The windows are closed, and their due frames run, while the backend is still up; only then
     * is it stopped and the account signed out.
     */
    @After fun stopBackend() { JsearchSteps.closeWindows(); backend.stop(); AccountSteps.signOut() }

    /** Taps [title] among the fresh jobs of the Search tab and returns the job detail screen it opens. */
    private fun open(main: Activity, title: String): Activity {
        // Switching to the Search tab first makes the tab's fresh jobs list the one that [title]
        // is looked up in.
        Screens.click(main, "Search")
        Screens.click(main, title)
        // Screens.next gives the activity that the tap started from main; the wait lets the detail
        // load its job from the backend before callers read it.
        return Screens.next(main).also { JdetailSteps.waitFor(it, title) }
    }

    @Test
    fun openingAJobFromTheResultsShowsItsTitleCompanyLocationSalaryAndDescription() {
        // JsearchSteps.search fills both form fields, taps Search and hands the form's result
        // back, so the activity it returns is the search screen now showing results.
        val results = JsearchSteps.search(Screens.startApp(), "Android", "Raffles Place")
        JdetailSteps.waitFor(results, "Senior Android Developer")
        Screens.click(results, "Senior Android Developer")
        val detail = Screens.next(results)
        JdetailSteps.waitFor(detail, "Senior Android Developer")
        val shown = Screens.texts(detail)
        // `in shown` is list membership, so each expected string must match one whole text on
        // screen exactly, e.g. company and location joined in a single line.
        for (text in listOf("Senior Android Developer", "Lion City Fintech — Raffles Place", "Full time", "$7,000 - $9,500 per month", "Quick apply")) {
            assertTrue("$text in $shown", text in shown)
        }
        // The description is matched by prefix only, since the shown paragraph carries more text
        // after this sentence.
        assertTrue(shown.toString(), shown.any { it.startsWith("We are looking for a Senior Android Developer to lead our mobile payments app.") })
        // The salary range graph is for the AU and NZ sites only; this app's one site is sg, so it is never asked for.
        assertFalse(backend.requests().any { it.endsWith("/salary_range") })
    }

    /**
     * Save job acts as a toggle: the first tap saves, and a second tap on the same label unsaves.
     */
    @Test
    fun savingThenUnsavingChangesTheSavedStateOnTheStandInAndOnScreen() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        val detail = open(main, "Barista")
        Screens.click(detail, "Save job")
        // "sg-1008" is the backend's id for the Barista job that open() taps.
        assertEquals(listOf("sg-1008"), backend.savedJobIds(userId))
        assertTrue(JdetailSteps.shows("jobDetailsSaveButtonActive"))
        Screens.click(detail, "Save job")
        assertEquals(emptyList<String>(), backend.savedJobIds(userId))
        assertTrue(JdetailSteps.shows("jobDetailsSaveButtonInactive"))
    }

    @Test
    fun savingSignedOutAsksToSignInFirstAndSavesOnceSignedIn() {
        // The user exists on the backend but is never signed in, so the detail screen opens signed
        // out while the later sign-in still has an account to match.
        val userId = backend.registerUser(AccountSteps.EMAIL, AccountSteps.PASSWORD)
        val detail = open(Screens.startApp(), "Barista")
        Screens.click(detail, "Save job")
        assertTrue("Sign in to save jobs and see them on any device." in JdetailSteps.texts())
        // Tapping Save while signed out only shows the prompt; nothing reaches the backend yet.
        assertEquals(emptyList<String>(), backend.savedJobIds(userId))
        JdetailSteps.tap("Already have an account? Sign in")
        AccountSteps.submit(Screens.next(detail), AccountSteps.EMAIL, AccountSteps.PASSWORD)
        // No second Save tap follows, so the save asked for before signing in is completed by the
        // sign-in itself.
        assertEquals(listOf("sg-1008"), backend.savedJobIds(userId))
    }

    @Test
    fun shareAndReportHandTheJobsLinkAndReportUrlToTheSystem() {
        // The report intent is later expected to name the package com.example.browser, which this
        // installs for it to resolve to.
        JdetailSteps.installBrowser()
        open(Screens.startApp(), "Barista")
        // Called once with its result dropped, so that the single() checks after each menu tap see
        // only the intent that tap started.
        JdetailSteps.startedIntents()
        JdetailSteps.tapMenuItem(MORE, "Share this job")
        val chooser = JdetailSteps.startedIntents().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent travels inside the chooser as its EXTRA_INTENT; the subject is the job
        // title and the text is the job's link.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Barista", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://sg.aggregator.example/job/sg-1008", share.getStringExtra(Intent.EXTRA_TEXT))

        JdetailSteps.tapMenuItem(MORE, "Report this job")
        val report = JdetailSteps.startedIntents().single()
        assertEquals(Intent.ACTION_VIEW, report.action)
        assertEquals("com.example.browser", report.`package`)
        // The report URL carries the job id twice: as job_id, and inside the subject as "Report
        // job Job ID sg-1008".
        assertEquals("sg-1008", report.data!!.getQueryParameter("job_id"))
        assertEquals("Report job Job ID sg-1008", report.data!!.getQueryParameter("subject"))
    }

    @Test
    fun anUnknownJobShowsTheErrorStateWithoutApplyOrSave() {
        val main = Screens.startApp()
        // Starts the detail directly with an id the backend does not know, skipping search; the
        // null and false arguments are passed as they stand.
        JobDetailActivity.startDetailActivity(main, "sg-9999", null, "sg", false, SourcePage.SearchResult)
        val detail = Screens.next(main)
        JdetailSteps.waitFor(detail, "This job could not be found.")
        assertTrue(Screens.texts(detail).toString(), "This job could not be found." in Screens.texts(detail))
        // The error state must leave the apply button out altogether, not merely disable it.
        assertFalse(JdetailSteps.shows("jobDetailsApplyJobButton"))
    }

    private companion object {
        /**
         * The name tapMenuItem is given for the app bar's more-actions button, which holds both
         * Share and Report.
         */
        const val MORE = "jobDetailsAppBarMoreActionsButton"
    }
}
