/*
 * Robolectric tests of the home screen: the feed, recent searches with their new-job counts, a
 * recent search kept in the first database version, a search with no matches, and a feed that
 * fails and is retried. The ShiftedClock is passed to the backend when it starts, so moving its
 * offset makes a search look as if it ran earlier. Every test starts the app, waits for given
 * texts through JsearchSteps.waitFor, and checks the list of texts shown.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeTest {
    /**
     * Each test gets its own clock. Its offset is zero unless a test moves it.
     */
    private val clock = JsearchSteps.ShiftedClock()
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = JsearchSteps.startBackend(clock) }

    @After fun stopBackend() { JsearchSteps.closeWindows(); backend.stop() }

    /** Leaves the home tab and comes back to it, as after closing the search. */
    private fun backHome(main: Activity, shows: String): List<String> {
        // Moving to another tab and back to "Search" makes the home tab load again.
        Screens.click(main, "My jobs")
        Screens.click(main, "Search")
        return JsearchSteps.waitFor(main, shows)
    }

    @Test
    fun homeShowsTheFeedAndEarlierSearchesWithTheirNewJobsAndOpensAJob() {
        val main = Screens.startApp()
        // the feed of a user without searches: the stand-in's newest job first
        val feed = JsearchSteps.waitFor(main, "Barista")
        // The backend's request log goes into the failure message, so a missing feed POST can be
        // seen.
        assertTrue(feed.toString() + backend.requests(), "Barista" in feed && "POST jobs/feed" in backend.requests())

        // Example: the search is recorded three days back, so a job newer than that counts as new
        // and shows "1 NEW".
        clock.offset = Duration.ofDays(-3) // the search ran three days ago: one of its jobs is newer
        JsearchSteps.search(main, "Android", "Raffles Place").finish()
        // The offset is reset before going home, so the new count is measured at the present time.
        clock.offset = Duration.ZERO
        val home = backHome(main, "1 NEW")
        assertTrue(home.toString(), home.containsAll(listOf("Recent searches", "Android jobs in Raffles Place", "1 NEW", "Fresh jobs", "Senior Android Developer")))
        assertFalse(home.toString(), "Barista" in home) // the feed now follows the recent search

        Screens.click(main, "Senior Android Developer")
        val detail = Screens.next(main)
        assertEquals(JobDetailActivity::class.java, detail.javaClass)
        assertTrue("Senior Android Developer" in JsearchSteps.waitFor(detail, "Senior Android Developer"))
    }

    @Test
    fun aRecentSearchKeptByTheFirstDatabaseVersionShowsAfterTheUpgrade() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The database file is made before the app starts, so the app opens this existing file
        // instead of creating one.
        val file = context.getDatabasePath("recentCombinedSearches").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE RecentCombinedSearch (location TEXT NOT NULL, keyword TEXT NOT NULL, newSinceTimestamp INTEGER NOT NULL, lastAccessTimestamp INTEGER NOT NULL, PRIMARY KEY(keyword, location))")
            db.execSQL("INSERT INTO RecentCombinedSearch VALUES ('Raffles Place', 'Android', 0, 0)")
            // Setting the version to 1 makes the app run its upgrade on this table when it opens
            // the database.
            db.version = 1
        }
        val main = Screens.startApp()
        val home = JsearchSteps.waitFor(main, "Android jobs in Raffles Place")
        assertTrue(home.toString(), "Android jobs in Raffles Place" in home)
    }

    @Test
    fun aSearchWithoutMatchesLeavesAnEmptyFeedAndItsRecentSearchShowsNoResults() {
        val main = Screens.startApp()
        // An empty location searches by keyword alone.
        JsearchSteps.search(main, "Astronaut", "").finish()
        val home = backHome(main, "Astronaut")
        // A search with no matches leaves no feed section, shows no error, and stays listed as a
        // recent search.
        assertTrue(home.toString(), "Astronaut" in home && "Fresh jobs" !in home && "Barista" !in home && "Oops, something went wrong" !in home)

        Screens.click(main, "Astronaut")
        // Tapping the recent search runs it again on a new screen, which shows the no-results
        // message.
        val again = JsearchSteps.waitFor(Screens.next(main), "We couldn't find any jobs")
        assertTrue(again.toString(), again.containsAll(listOf("We couldn't find any jobs", "Astronaut")))
    }

    @Test
    fun aFeedThatFailsShowsTheErrorAndRetryLoadsIt() {
        // The port is kept so that the restarted server answers at the URL the app was given.
        val port = backend.port
        backend.stop()
        val main = Screens.startApp()
        // With the backend down when the app starts, the feed shows the error.
        assertTrue(Screens.texts(main).toString(), "Oops, something went wrong" in Screens.texts(main))

        // The server restarts on the same port before "Retry" is tapped.
        backend.start(port)
        Screens.click(main, "Retry")
        val shown = JsearchSteps.waitFor(main, "Barista")
        assertTrue(shown.toString(), "Barista" in shown && "Oops, something went wrong" !in shown)
    }
}
