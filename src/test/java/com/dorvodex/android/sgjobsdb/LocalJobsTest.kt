/*
 * Drives the Local jobs tab's wizard: pick a location from the backend's suggestions, pick
 * categories, then see matching jobs that can be saved and opened. Every test starts with
 * pickLocation, which types into the location field and taps the suggestion. The wizard's picks
 * live in a process-wide DataStore, so @After clears them; without that, the next test would start
 * past the wizard. Compose content is read through shown, which lays it out first, and the
 * icon-only bookmark is reached through the semantics tree, since Screens.click finds things by
 * text.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.evleren.getEvleRenStore
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocalJobsTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    @After fun stop() {
        // the wizard's picks live in a process-wide DataStore, Compose's UI dispatcher is process-wide too:
        // forget the picks and close the windows (no frame left pending) for the next test
        runBlocking { ApplicationProvider.getApplicationContext<Context>().getEvleRenStore().edit { it.clear() } }
        AccountSteps.signOut()
        JsearchSteps.closeWindows()
        backend.stop()
    }

    @Test
    fun wizardPicksLocationAndCategoryThenShowsMatchingJobsToSaveAndOpen() {
        val main = Screens.startApp()
        // Signing in first gives the saved job a user id to be stored under.
        val userId = AccountSteps.signIn(main, backend)
        pickLocation(main)
        Screens.click(main, "Barista")
        Screens.click(main, "Continue")
        // Lays the content out before reading it, since the match list is filled after the first
        // layout.
        val shown = shown(main)
        assertTrue("matches: $shown", "Barista" in shown && "Kopi Corner" in shown && "Based on your choices" in shown)

        // The bookmark has no text for Screens.click to find, so its OnClick semantics action is
        // invoked directly and the looper is then settled.
        firstSaveToggle(main).config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
        assertEquals(listOf("sg-1008"), backend.savedJobIds(userId))

        // the picks are kept: the tab shows the same matches when it is opened again
        Screens.click(main, "Search")
        // Leaving for Search and returning reopens the tab from the stored picks, not from the
        // screen state still in memory.
        Screens.click(main, "Local jobs")
        assertTrue("reopened: ${shown(main)}", "Kopi Corner" in shown(main))

        Screens.click(main, "Barista")
        val detail = Screens.next(main)
        // Confirms the tap on the job card started JobDetailActivity rather than another screen
        // titled Barista.
        assertEquals(JobDetailActivity::class.java, detail.javaClass)
        assertTrue("detail: ${shown(detail)}", listOf("Kopi Corner — Raffles Place", "Quick apply").all { it in shown(detail) })
    }

    @Test
    fun continueWithoutCategoryAsksForOneAndSkipOpensSearch() {
        val main = Screens.startApp()
        pickLocation(main)
        Screens.click(main, "Continue")
        // Continue with a location but no category stays on the wizard and shows this message
        // instead of matching.
        assertTrue("no category: ${shown(main)}", "Please select at least one category." in shown(main))
        Screens.click(main, "Skip")
        // Skip leaves the wizard for SearchActivity, started from main.
        assertEquals(SearchActivity::class.java, Screens.next(main).javaClass)
    }

    @Test
    fun clearDeselectsThePickedCategories() {
        val main = Screens.startApp()
        pickLocation(main)
        Screens.click(main, "Barista")
        // Clear deselects Barista, so the following Continue behaves as if no category had been
        // picked.
        Screens.click(main, "Clear")
        Screens.click(main, "Continue")
        assertTrue("cleared: ${shown(main)}", "Please select at least one category." in shown(main))
    }

    @Test
    fun matchingWhileTheBackendIsUnreachableShowsTheErrorScreen() {
        val main = Screens.startApp()
        pickLocation(main)
        // The backend is stopped only after the location suggestion has loaded, so only the match
        // request after Continue fails.
        backend.stop()
        Screens.click(main, "Barista")
        Screens.click(main, "Continue")
        assertTrue("error: ${shown(main)}", listOf("Oops, something went wrong", "Retry").all { it in shown(main) })
    }

    /** Local jobs tab: Get started, types "Raffles" as the location and picks the stand-in's suggestion. */
    private fun pickLocation(main: Activity) {
        Screens.click(main, "Local jobs")
        Screens.click(main, "Get started")
        // The suggestions come from the backend, so "Raffles" must match a place it knows for the
        // tap below to find its row.
        JdetailSteps.type(main, "Suburb or city", "Raffles")
        // Lets the suggestion request finish and its list compose before the tap looks for the
        // row.
        Screens.settle()
        Screens.click(main, "Raffles Place, Central Region")
    }

    /** What [activity] shows once its Compose content is laid out (Robolectric draws no frames). */
    private fun shown(activity: Activity): List<String> = JsearchSteps.layout(activity).let { Screens.texts(activity) }

    /** The bookmark toggle of the first job card (it shows an icon only). */
    private fun firstSaveToggle(activity: Activity): SemanticsNode {
        // Collects every node that carries a ToggleableState, from every Compose root in the
        // window, depth first in tree order.
        val out = mutableListOf<SemanticsNode>()
        fun all(node: SemanticsNode) { if (SemanticsProperties.ToggleableState in node.config) out += node; node.children.forEach(::all) }
        fun walk(view: View) {
            // The unmerged tree is searched, so a toggle nested inside a clickable card stays its
            // own node instead of merging into the card.
            if (view is RootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        // first() picks the first card's toggle in tree order and throws NoSuchElementException if
        // no card shows one.
        return out.first()
    }
}
