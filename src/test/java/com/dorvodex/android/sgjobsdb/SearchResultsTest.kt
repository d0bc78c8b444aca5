/*
 * Robolectric tests for the search results screen: paging, the date filter panel, back from the
 * filters, saving a search behind sign-in, and the error state with retry. Each test starts a
 * fresh backend through AccountSteps and signs out afterwards. Compose content is reached through
 * its semantics tree. nodes flattens every Compose root under the window, scrollToEnd drives
 * scroll actions on those nodes, and tapFilterIcon finds an unlabelled icon by its place beside
 * the "QUICK APPLY" text.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchResultsTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    /**
     * Signing out keeps a sign-in made by the alert test from carrying into the next test.
     */
    @After fun stopBackend() { JsearchSteps.closeWindows(); backend.stop(); AccountSteps.signOut() }

    /**
     * Unlike Screens.texts, this walk ignores visibility and keeps every node, even those without
     * text, so scroll and click actions can be found. Each node is listed before its children,
     * depth first.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun all(node: SemanticsNode) { out += node; node.children.forEach(::all) }
        fun walk(view: View) {
            if (view is RootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Swipes the results up to their end. */
    private fun scrollToEnd(activity: Activity) = repeat(3) {
        nodes(activity).forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 5000f) }
        JsearchSteps.layout(activity)
    }

    /** Taps the (unlabelled) filter icon that leads the filters, before "QUICK APPLY". */
    private fun tapFilterIcon(activity: Activity) {
        // The filter row is the scrollable node with a direct child showing "QUICK APPLY". The
        // first clickable child of that row is taken as the icon, so the icon must stay ahead of
        // any other clickable child.
        val row = nodes(activity).first { n -> SemanticsActions.ScrollBy in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "QUICK APPLY" } == true } }
        row.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
        JsearchSteps.layout(activity)
    }

    @Test
    fun resultsShowTheMatchingJobsByPageWithTheirCountRelatedSearchesAndSaveSearchCard() {
        // One job per page: the two matches split over two pages. "2 jobs found" still counts
        // both, but only the first job shows until the next page is opened.
        backend.searchPageSize = 1
        val main = Screens.startApp()
        val results = JsearchSteps.search(main, "Android", "Raffles Place")
        val shown = JsearchSteps.waitFor(results, "2 jobs found")
        assertTrue(shown.toString(), shown.containsAll(listOf("2 jobs found", "Senior Android Developer")))
        assertFalse("Software Engineering Intern" in Screens.texts(results))

        scrollToEnd(results)
        assertTrue(Screens.texts(results).toString(), Screens.texts(results).containsAll(listOf("Create alert", "Related Searches", "More Android Developer jobs")))
        // This label is matched through the Compose content description, since Screens.click falls
        // back to Text or ContentDescription when no TextView shows it.
        Screens.click(results, "Button for viewing the next page")
        JsearchSteps.layout(results)
        assertTrue(Screens.texts(results).toString(), "Software Engineering Intern" in Screens.texts(results) && "Senior Android Developer" !in Screens.texts(results))

        Screens.click(results, "Software Engineering Intern")
        // Only the started intent's target is checked; the detail activity itself is never
        // created.
        assertEquals(JobDetailActivity::class.java.name, shadowOf(results).nextStartedActivity.component?.className)
    }

    @Test
    fun refiningByListingDateNarrowsTheResults() {
        val main = Screens.startApp()
        val results = JsearchSteps.search(main, "", "Raffles Place")
        assertTrue(Screens.texts(results).toString(), "4 jobs found" in JsearchSteps.waitFor(results, "4 jobs found"))
        tapFilterIcon(results)
        assertTrue(Screens.texts(results).toString(), Screens.texts(results).containsAll(listOf("Sort by", "Date listed", "Last 24 hours")))
        // Choosing a date range alone does not refine the results. The panel's Search button opens
        // a new results activity, which Screens.next then builds. There, "Last 24 hours" keeps 2
        // of the 4 Raffles Place jobs.
        Screens.click(results, "Last 24 hours")
        Screens.click(results, "Search")
        val refined = JsearchSteps.waitFor(Screens.next(results), "2 jobs found")
        assertTrue(refined.toString(), refined.containsAll(listOf("2 jobs found", "Last 24 hours", "Barista")))
    }

    @Test
    fun backOnTheFiltersReturnsToTheResults() {
        val main = Screens.startApp()
        val results = JsearchSteps.search(main, "", "Raffles Place")
        JsearchSteps.waitFor(results, "4 jobs found")
        tapFilterIcon(results)
        // With the filter panel open, back must close the panel rather than finish the results
        // activity.
        results.onBackPressed()
        Screens.settle()
        assertFalse(results.isFinishing)
        assertTrue(Screens.texts(results).toString(), "4 jobs found" in JsearchSteps.waitFor(results, "4 jobs found"))
        assertFalse("Sort by" in Screens.texts(results))
    }

    @Test
    fun savingASearchAsksToSignInAndThenCreatesTheAlert() {
        // The account exists before the app starts, but the app is signed out, so setting an alert
        // first asks for sign-in.
        val userId = backend.registerUser(AccountSteps.EMAIL, AccountSteps.PASSWORD)
        val main = Screens.startApp()
        val results = JsearchSteps.search(main, "Barista", "")
        JsearchSteps.waitFor(results, "1 job found")
        Screens.click(results, "SET ALERT FOR THIS SEARCH")
        assertTrue(JdetailSteps.texts().toString(), "Sign in to save your searches and get new jobs by email." in JdetailSteps.texts())
        JdetailSteps.tap("Already have an account? Sign in")
        // Results starts the sign-in screen, so Screens.next builds it. Once the user signs in,
        // the alert is created without another tap on the results screen.
        AccountSteps.submit(Screens.next(results), AccountSteps.EMAIL, AccountSteps.PASSWORD)
        JsearchSteps.layout(results)
        assertEquals(listOf("Barista"), backend.savedSearches(userId).map { it.keywords })
        assertFalse(Screens.texts(results).toString(), "SET ALERT FOR THIS SEARCH" in Screens.texts(results)) // saved: no more to set
    }

    @Test
    fun aSearchThatFailsShowsTheErrorAndRetryRunsItAgain() {
        val main = Screens.startApp()
        val (search, form) = JsearchSteps.openForm(main)
        JsearchSteps.type(form, "Job title or keywords", "Barista")
        // Keeping the port lets the backend come back at the same address the app is already
        // using.
        val port = backend.port
        // Stopped before the search, so the request fails and the screen shows its error state
        // with Retry.
        backend.stop()
        Screens.click(form, "Search")
        JsearchSteps.returnResult(search, form)
        val failed = JsearchSteps.waitFor(search, "Retry")
        assertTrue(failed.toString(), failed.containsAll(listOf("Oops, something went wrong", "Please check your internet connection and try again.")))
        backend.start(port)
        Screens.click(search, "Retry")
        assertTrue(Screens.texts(search).toString(), JsearchSteps.waitFor(search, "1 job found").contains("Barista"))
    }
}
