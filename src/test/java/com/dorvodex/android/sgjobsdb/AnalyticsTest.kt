/*
 * Robolectric tests that follow a search through the app and check the analytics it sends.
 * Analytica events are stored by the backend per endpoint, Sol events arrive in batches, and Krux
 * records are read from the SDK aggregator. Each test acts as a user, then polls with until,
 * because impressions and Sol batches are sent on timers. Afterwards it reads the JSON bodies the
 * backend stored. The very tall screen qualifier keeps every result card visible, which
 * impressions require.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonObject
import com.krux.androidsdk.aggregator.KruxEventAggregator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** Analytics (issue 17): Analytica's events and Sol's batches reach the stand-in, Salesforce's its SDK stand-in. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h8000dp") // every result card fully on screen, as Analytica's impressions need
class AnalyticsTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    /**
     * The sign-out comes last, so a test that signed in leaves no user behind for the next one.
     */
    @After fun stopBackend() { JsearchSteps.closeWindows(); backend.stop(); AccountSteps.signOut() }

    /** Lets [activity] run (its impressions are polled every 250 ms, Sol's batches close after 1 s) until [done]. */
    private fun until(activity: Activity, done: () -> Boolean) { repeat(40) { if (!done()) JsearchSteps.layout(activity) } }

    /**
     * Analytica bodies nest their fields under data.attributes; this returns that object for each
     * event sent to endpoint and throws if any level is missing.
     */
    private fun attributes(endpoint: String): List<JsonObject> =
        backend.analyticsEvents(endpoint).map { it.json.asJsonObject["data"].asJsonObject["attributes"].asJsonObject }

    /**
     * Null for a missing key or a JSON null, so the result can be compared directly; primitives
     * come back as their string form.
     */
    private fun JsonObject.str(name: String) = this[name]?.takeUnless { it.isJsonNull }?.asString

    @Test
    fun aSearchItsImpressionsAndOpeningAJobEachSendTheirAnalyticaEvent() {
        val main = Screens.startApp()
        val results = JsearchSteps.search(main, "Android", "Raffles Place")
        JsearchSteps.waitFor(results, "2 jobs found")
        val search = attributes("search").single { it.str("sourcePage") == "search_form" }
        // The search event from the form must carry the typed query and location, the job count 2
        // and the sort relevance.
        assertEquals(listOf("Android", "Raffles Place", "2", "relevance"), listOf("query", "rawLocation", "jobCount", "sortBy").map { search.str(it) })
        val searchId = search.str("searchId")
        // Impressions are sent after the search, so this polls until a batch mentions this
        // searchId.
        until(results) { backend.analyticsEvents("impressions").any { it.body.contains(searchId!!) } }
        val impressions = backend.analyticsEvents("impressions").single { it.body.contains(searchId!!) }.json.asJsonObject
        assertEquals(searchId, impressions["meta"].asJsonObject.str("searchId"))
        val seen = impressions["data"].asJsonArray.map { it.asJsonObject["attributes"].asJsonObject }
        // Only the job ranked 1 is checked: sg-1001, seen on the results page.
        assertEquals(listOf("sg-1001" to "serp"), seen.filter { it.str("searchRanking") == "1" }.map { it.str("jobId") to it.str("sourcePage") })

        Screens.click(results, "Senior Android Developer")
        Screens.next(results)
        until(results) { backend.analyticsEvents("click").isNotEmpty() }
        val click = attributes("click").single()
        assertEquals(
            listOf("sg", "sg-1001", "Senior Android Developer", searchId, "Android", "Raffles Place", "serp", "1", "onsite"),
            listOf("siteId", "jobId", "jobTitle", "searchId", "query", "rawLocation", "sourcePage", "searchRanking", "clickType").map { click.str(it) },
        )
        // The click needs a non-blank token and must share the search event's session.
        assertTrue(click.toString(), click.str("clickToken")!!.isNotBlank() && click.str("sessionId") == search.str("sessionId"))
    }

    @Test
    fun aSearchAJobsImpressionItsDetailAndAQuickApplyReachSolInBatchesUnderTheSignedInUser() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        // With a profile saved, the apply form is already filled and can be submitted without
        // typing.
        backend.saveProfile(userId, PROFILE)
        Screens.click(main, "Search")
        val results = JsearchSteps.search(main, "Accountant", "")
        JsearchSteps.waitFor(results, "Accountant")
        // Waits for a Sol impression from the search form before the job is opened, so the later
        // events follow it.
        until(results) { backend.solEvents().any { it.body.contains("\"IMPRESSION\"") && it.body.contains("search_form") } }
        Screens.click(results, "Accountant")
        val detail = Screens.next(results)
        JdetailSteps.waitFor(detail, "Accountant")
        Screens.click(detail, "Quick apply")
        val apply = Screens.next(detail)
        JdetailSteps.waitFor(apply, "Jo Tan")
        JdetailSteps.tapAndAwait("Quick apply")
        JdetailSteps.waitFor(apply, "Application submitted")
        until(apply) { backend.solEvents().any { it.body.contains("APPLICATION_END") } }

        // Keeps only the Sol events tagged with the search_form source page, which covers the
        // search and the events of the job opened from its results.
        val sol = backend.solEvents().map { it.json.asJsonObject }.filter { it["tags"].asJsonObject.str("jora:source_page") == "search_form" }
        val search = sol.first { it.str("type") == "SEARCH" }
        assertEquals(listOf("Accountant", "2"), listOf(search.str("keywords"), search.str("totalJobCount")))
        val searchId = search["tags"].asJsonObject.str("searchId")
        val sg1006 = sol.filter { it.str("jobId") == "sg-1006" }
        // The events for sg-1006 must arrive in this order, from its impression to the end of the
        // application.
        assertEquals(listOf("IMPRESSION", "REQUEST_JOB_DETAILS", "APPLICATION_START", "APPLICATION_END"), sg1006.map { it.str("activityType") })
        // Every one of them links back to the same search by searchId and request token.
        assertTrue(sg1006.toString(), sg1006.all { it["tags"].asJsonObject.str("searchId") == searchId && it.str("searchRequestToken") == search.str("requestToken") })
        assertTrue(sol.toString(), sol.all { it.str("loginId") == userId && it.str("partnerId") == "JORA_SG" })
        assertTrue(backend.solEvents().all { it.userId == "JORA_SG" }) // the X-Partner-ID header of each batch
        assertEquals(listOf("sg-1006"), backend.applications(userId).map { it.jobId })
        // Each Krux record is read as its kind followed by its name.
        val krux = KruxEventAggregator.getRecords().map { it.kind.name + " " + it.name }
        assertTrue(krux.toString(), krux.containsAll(listOf("PAGE_VIEW search_results", "PAGE_VIEW job_detail", "EVENT OHPMAIb9")))
    }

    private companion object {
        const val PROFILE = """{"givenName":"Jo","surName":"Tan","phoneNumber":"91234567","phoneNumberCountryAlpha2":"SG",
            "phoneNumberCountryCallingCode":"65","currentLocation":"Tampines","resume":"jo-tan.pdf","privacySetting":"STANDARD",
            "workEligibility":{"sg":"ELIGIBLE"}}"""
    }
}
