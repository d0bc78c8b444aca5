/*
 * Checks the My jobs tab: signed-out prompt, saved and applied lists, application status with its
 * help screen, unsaving from the list, and reminder dismissal. Most tests seed the backend with
 * registerUser, saveJob and applyForJob before the app starts, through signedInWith, so the tab's
 * first load already sees that data. Native graphics mode is on for this class. Content is read
 * through shown, which drops the first two texts, the tab bar's, before any position-based
 * assertion.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.features.myjobs.presentation.HelpActivity
import com.dorvodex.android.sgjobsdb.AccountSteps.EMAIL
import com.dorvodex.android.sgjobsdb.AccountSteps.PASSWORD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyJobsTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    /**
     * Windows are closed and their frames run first, then the account is signed out, then the
     * server is stopped.
     */
    @After fun stopBackend() { JsearchSteps.closeWindows(); AccountSteps.signOut(); backend.stop() }

    @Test
    fun signedOutTheTabAsksToSignInThenListsTheJobsSavedAndAppliedForEarlier() {
        // Seeded before startApp, so the tab loads this state on its first request after sign-in.
        val userId = backend.registerUser(EMAIL, PASSWORD)
        backend.saveJob(userId, "sg-1008")
        backend.applyForJob(userId, "sg-1001")
        val main = Screens.startApp()
        Screens.click(main, "My jobs")
        assertTrue(Screens.texts(main).toString(), "Sign in to see your saved jobs on any device." in Screens.texts(main))
        // AccountSteps.opened is given the tap that opens the sign-in screen and returns it for
        // submit to fill.
        AccountSteps.submit(AccountSteps.opened(main) { Screens.click(main, "Already have an account? Sign in") }, EMAIL, PASSWORD)
        JsearchSteps.layout(main)
        // take(3) fixes the order: header, reminder text, then the saved Barista job (sg-1008) as
        // the first list entry.
        assertEquals(listOf("All saved jobs", "Don't forget to apply for the jobs you saved.", "Barista"), shown(main).take(3))
        Screens.click(main, "Applied")
        JsearchSteps.layout(main)
        // Counting exactly one checks that the applied job sg-1001 is listed once, not repeated.
        assertEquals(1, shown(main).count { it == "Senior Android Developer" })
    }

    @Test
    fun anAppliedJobShowsItsStatusAndTheHelpScreenExplainsTheStatuses() {
        val main = signedInWith { userId ->
            backend.applyForJob(userId, "sg-1001")
            // The status is set on the backend before the app starts, so the Applied list shows
            // "Interview scheduled…" on its first load.
            backend.setApplicationStatus(userId, "sg-1001", "scheduled_interview")
        }
        Screens.click(main, "Applied")
        JsearchSteps.layout(main)
        assertTrue(shown(main).toString(), shown(main).any { it.startsWith("Interview scheduled") })
        val link = "Learn what the application statuses mean."
        // The touch lands on the position of "application statuses" inside the longer sentence, so
        // only the linked span is hit, not the whole text.
        val help = AccountSteps.opened(main) { AccountSteps.touch(main, listOf(AccountSteps.positionOf(main, link, "application statuses"))) }
        assertEquals(HelpActivity::class.java, help.javaClass)
        assertTrue(Screens.texts(help).toString(), "You are on the employer's shortlist." in Screens.texts(help))
    }

    @Test
    fun unsavingAJobFromTheListRemovesItOnTheStandIn() {
        var userId = ""
        val main = signedInWith { userId = it; backend.saveJob(it, "sg-1008") }
        // single() holds because exactly one job was saved; it throws if the list shows zero or
        // several toggles.
        val bookmark = AccountSteps.nodes(main.window.decorView).single { SemanticsProperties.ToggleableState in it.config }
        bookmark.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
        JsearchSteps.layout(main)
        assertEquals(emptyList<String>(), backend.savedJobIds(userId))
        assertTrue(shown(main).toString(), "You haven't saved any jobs yet" in shown(main))
    }

    @Test
    fun theReminderOfASavedJobIsDismissedOnceTheTabHasBeenSeen() {
        var userId = ""
        signedInWith { userId = it; backend.saveJob(it, "sg-1008") }
        // Opening the tab must fetch the reminders for the user.
        assertTrue("GET users/$userId/reminders" in backend.requests())
        // Three seconds of main-looper time pass before the check, so the dismissal may come after
        // a delay of up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Screens.settle()
        // The reminder id is "save-" followed by the saved job's id, here sg-1008.
        assertTrue(backend.requests().toString(), "DELETE users/$userId/reminders/save-sg-1008" in backend.requests())
    }

    /** Signs in with what [earlier] put on the stand-in for the user, then opens My jobs. */
    private fun signedInWith(earlier: (String) -> Unit): Activity {
        // The new user's id is handed to [earlier] before the app starts, so the seeded data is in
        // place for the first load.
        earlier(backend.registerUser(EMAIL, PASSWORD))
        val main = Screens.startApp()
        AccountSteps.signIn(main, backend)
        Screens.click(main, "My jobs")
        // Laid out before returning, so callers' first reads see the tab's filled list.
        JsearchSteps.layout(main)
        return main
    }

    /** What the tab shows, without the tab bar. */
    private fun shown(main: Activity) = Screens.texts(main).drop(2)
}
