/*
 * Robolectric tests of the My alerts tab, run against a BackendServer. Each test registers a user,
 * saves searches on the backend and drives the app through Screens, AccountSteps and JsearchSteps.
 * It then checks both the texts shown and what the backend recorded. userId is shared by the
 * helpers and the assertions, so a test must register the user before it looks up saved searches.
 * Native graphics mode is needed because positionOf measures real text to find the row to swipe.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.test.ext.junit.runners.AndroidJUnit4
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

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertsTest {
    private lateinit var backend: BackendServer
    /**
     * Set by the first test or by alertsOf; until then it is empty.
     */
    private var userId = ""

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    /**
     * The sign-in is forgotten before the backend stops, because the user setting outlives this
     * test's app.
     */
    @After fun stopBackend() { JsearchSteps.closeWindows(); AccountSteps.signOut(); backend.stop() }

    @Test
    fun signedOutTheTabAsksToSignInThenListsTheSavedSearches() {
        // The account exists only on the backend, so the app starts signed out and the tab shows
        // its sign-in prompt.
        userId = backend.registerUser(EMAIL, PASSWORD)
        backend.saveSearch(userId, "barista", "Tampines")
        // With no location, the row shows only the capitalised keywords, Nurse, as asserted below.
        backend.saveSearch(userId, "nurse", null)
        val main = Screens.startApp()
        Screens.click(main, "My alerts")
        assertTrue(Screens.texts(main).toString(), "Sign in to see your job alerts." in Screens.texts(main))
        // opened clears screens started earlier, so the screen it returns is the sign-in screen
        // this link opens.
        AccountSteps.submit(AccountSteps.opened(main) { Screens.click(main, "Already have an account? Sign in") }, EMAIL, PASSWORD)
        JsearchSteps.layout(main)
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(listOf("Nurse", "Barista jobs in Tampines")))
        // One Email alerts label per saved search, so two here.
        assertEquals(2, Screens.texts(main).count { it == "Email alerts" })
    }

    @Test
    fun aSearchSavedFromTheResultsShowsInTheTab() {
        val main = alertsOf()
        Screens.click(main, "Search")
        shadowOf(main).clearNextStartedActivities()
        val results = JsearchSteps.search(main, "Barista", "Raffles Place")
        JsearchSteps.waitFor(results, "Create alert")
        Screens.click(results, "Create alert")
        // Keywords are compared in lower case, so the check holds whatever case the app sends.
        assertEquals(listOf("barista" to "Raffles Place"), backend.savedSearches(userId).map { it.keywords?.lowercase() to it.location })
        Screens.click(main, "My alerts")
        JsearchSteps.layout(main)
        assertTrue(Screens.texts(main).toString(), "Barista jobs in Raffles Place" in Screens.texts(main))
    }

    @Test
    fun turningEmailAlertsOffChangesTheAlertOnTheStandIn() {
        val main = alertsOf("barista" to "Tampines")
        // Invokes the switch's semantics click action instead of a touch; settle lets the change
        // reach the backend.
        emailSwitch(main).config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
        assertEquals(listOf(false), backend.savedSearches(userId).map { it.emailEnabled })
        assertEquals(ToggleableState.Off, emailSwitch(main).config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun swipingAnAlertAwayDeletesItAndLeavesTheEmptyState() {
        val main = alertsOf("barista" to "Tampines")
        swipeAway(main, "Barista jobs in Tampines")
        // An empty id list means the backend holds no saved search for the user any more.
        assertEquals(emptyList<String>(), backend.savedSearches(userId).map { it.id })
        assertTrue(Screens.texts(main).toString(), "You haven't saved any searches yet" in Screens.texts(main))
    }

    @Test
    fun openingAnAlertRunsItsSearch() {
        val main = alertsOf("barista" to "Raffles Place")
        val results = AccountSteps.opened(main) { Screens.click(main, "Barista jobs in Raffles Place") }
        JsearchSteps.layout(results)
        assertTrue(Screens.texts(results).toString(), "Barista" in Screens.texts(results))
        assertTrue(backend.requests().toString(), "GET jobs/search" in backend.requests())
    }

    @Test
    fun aChangeTheStandInRefusesIsPutBack() {
        val main = alertsOf("barista" to "Tampines")
        // The search is deleted on the backend behind the app's back, so the app's PUT and DELETE
        // for id 1 are refused and both the switch and the row must return to their earlier state.
        backend.deleteSavedSearch(userId, backend.savedSearches(userId).single().id)
        emailSwitch(main).config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
        assertEquals(ToggleableState.On, emailSwitch(main).config[SemanticsProperties.ToggleableState])
        swipeAway(main, "Barista jobs in Tampines")
        assertTrue(Screens.texts(main).toString(), "Barista jobs in Tampines" in Screens.texts(main))
        assertTrue(backend.requests().toString(), backend.requests().containsAll(listOf("PUT users/$userId/saved_searches/1", "DELETE users/$userId/saved_searches/1")))
    }

    /** Signs in with [searches] saved on the stand-in (keywords to location) and opens My alerts. */
    private fun alertsOf(vararg searches: Pair<String, String>): Activity {
        userId = backend.registerUser(EMAIL, PASSWORD)
        searches.forEach { (keywords, location) -> backend.saveSearch(userId, keywords, location) }
        val main = Screens.startApp()
        AccountSteps.signIn(main, backend)
        Screens.click(main, "My alerts")
        JsearchSteps.layout(main)
        return main
    }

    /**
     * Fails unless exactly one toggleable node is on screen, which holds while a single alert is
     * listed.
     */
    private fun emailSwitch(main: Activity) =
        AccountSteps.nodes(main.window.decorView).single { SemanticsProperties.ToggleableState in it.config }

    /** Drags the row showing [text] from right to left across the screen. */
    private fun swipeAway(main: Activity, text: String) {
        val y = AccountSteps.positionOf(main, text).y
        // Eleven points from x=300 down to 300-29*10=10 at the row's height, a leftward drag of
        // 290 px that touch spreads 16 ms apart.
        AccountSteps.touch(main, (0..10).map { Offset(300f - 29f * it, y) })
        JsearchSteps.layout(main)
    }
}
