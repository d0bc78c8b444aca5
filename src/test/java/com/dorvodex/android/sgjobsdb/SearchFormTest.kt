/*
 * Robolectric tests that drive the job search form the way a person would, starting from the app's
 * launcher. Each test opens the form from the main screen and types or taps by visible text. It
 * then hands the form's result back to the search screen and waits for the result texts to appear.
 * A backend server, built per test on the shared ShiftedClock, answers the app's calls and records
 * them. The location test replaces Play services availability, the fused location client and the
 * geocoder with shadows, so the device's position resolves to Tampines.
 */
package com.dorvodex.android.sgjobsdb

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.SystemClock
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchFormTest {
    /**
     * Shared with this test's backend: setting offset moves the time the backend sees, which is
     * how a search can be dated in the past.
     */
    private val clock = JsearchSteps.ShiftedClock()
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = JsearchSteps.startBackend(clock) }

    /**
     * JUnit runs this even when a test fails, so no window or server outlives its test.
     */
    @After fun stopBackend() { JsearchSteps.closeWindows(); backend.stop() }

    @Test
    fun formSuggestsKeywordsAndLocationsAndReturnsTheChosenSearch() {
        val main = Screens.startApp()
        val (search, form) = JsearchSteps.openForm(main)
        JsearchSteps.type(form, "Job title or keywords", "andr")
        // Passing the current texts as the message makes a failure print what the form actually
        // showed.
        assertTrue(Screens.texts(form).toString(), Screens.texts(form).containsAll(listOf("Android Developer", "Senior Android Developer")))
        Screens.click(form, "Android Developer")
        JsearchSteps.type(form, "Suburb, city or region", "raff")
        Screens.click(form, "Raffles Place, Central Region") // choosing a place runs the search

        // The form runs as its own activity, and the search screen shows results only once the
        // form's result is handed back to it.
        JsearchSteps.returnResult(search, form)
        val results = JsearchSteps.waitFor(search, "1 job found")
        // The heading joins the chosen keyword suggestion and place: "Android Developer" +
        // "Raffles Place, Central Region".
        assertTrue(results.toString(), results.containsAll(listOf("Android Developer in Raffles Place, Central Region", "1 job found", "Senior Android Developer")))
        assertTrue(backend.requests().toString(), backend.requests().containsAll(listOf("GET autocomplete/keyword", "GET autocomplete/location")))
    }

    @Test
    fun searchesLandInRecentSearchesWhichShowWithTheirNewJobsNextTime() {
        val main = Screens.startApp()
        clock.offset = Duration.ofDays(-3) // the search ran three days ago: one of its jobs is newer
        JsearchSteps.search(main, "Android", "Raffles Place").finish()
        // Back to the present, so exactly one of that search's jobs is newer than the search,
        // which gives the "1 NEW" badge.
        clock.offset = Duration.ZERO

        val (search, form) = JsearchSteps.openForm(main)
        // A recent search is labelled "<keywords> jobs in <place>", while the results heading
        // below reads "<keywords> in <place>".
        assertTrue(Screens.texts(form).toString(), Screens.texts(form).containsAll(listOf("Recent searches", "Android jobs in Raffles Place", "1 NEW")))
        Screens.click(form, "Android jobs in Raffles Place")
        JsearchSteps.returnResult(search, form)
        val results = JsearchSteps.waitFor(search, "Senior Android Developer")
        assertTrue(results.toString(), results.containsAll(listOf("Android in Raffles Place", "Senior Android Developer")))
    }

    @Test
    fun emptyKeywordsAndLocationSearchAllJobs() {
        val main = Screens.startApp()
        val (search, form) = JsearchSteps.openForm(main)
        Screens.click(form, "Search")
        JsearchSteps.returnResult(search, form)
        // The count is taken from the backend's own catalogue for "sg", so the test follows
        // whatever that catalogue holds. The plural form assumes more than one job; a single job
        // would read "1 job found".
        val all = "${backend.catalog.jobsOf("sg").size} jobs found"
        assertTrue(Screens.texts(search).toString(), JsearchSteps.waitFor(search, all).containsAll(listOf("All jobs", all)))
    }

    @Test
    @Config(shadows = [PlayServicesShadow::class, FusedLocationShadow::class, GeocoderShadow::class])
    fun currentLocationAsksForThePermissionAndFillsTheLocation() {
        val main = Screens.startApp()
        val (search, form) = JsearchSteps.openForm(main)
        JsearchSteps.type(form, "Suburb, city or region", "")
        Screens.click(form, "Use current location")
        // Robolectric records the permission request instead of showing a system dialog. The test
        // then answers it by calling onRequestPermissionsResult itself with the same request code.
        val asked = shadowOf(form).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.settle()
        // denied: the way left is the app's settings page
        assertTrue(JdetailSteps.texts().toString(), JdetailSteps.texts().containsAll(listOf("Permission needed", "Settings")))
        ShadowDialog.getLatestDialog().dismiss()

        // Granted at the application level, so the second tap finds the permission already held.
        shadowOf(form.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Screens.click(form, "Use current location") // fills the place and runs the search
        JsearchSteps.returnResult(search, form)
        val results = JsearchSteps.waitFor(search, "Accountant")
        // "All jobs" because the keyword field was left empty; "Tampines" is the locality the
        // geocoder shadow returns.
        assertTrue(results.toString(), results.containsAll(listOf("All jobs in Tampines", "Accountant")))
    }
}

/** Play services are there (the device's location comes from the stand-ins below). */
@Implements(GoogleApiAvailability::class)
class PlayServicesShadow {
    /**
     * Always reports SUCCESS, whatever the context.
     */
    @Implementation fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** A fused location provider whose last fix is the device's position now, in Tampines. */
@Implements(LocationServices::class)
class FusedLocationShadow {
    companion object {
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                check(method.name == "getLastLocation") { "Only the last location is known here, not ${method.name}" }
                // The fix is stamped with the current elapsed-realtime clock, so it reads as just
                // taken.
                Tasks.forResult(Location("fused").apply { latitude = 1.3536; longitude = 103.9454; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
            } as FusedLocationProviderClient
    }
}

/** The geocoder's answer for Tampines. */
@Implements(Geocoder::class)
class GeocoderShadow {
    /**
     * Ignores maxResults and returns one address with locality Tampines for any coordinates,
     * echoing the coordinates back.
     */
    @Implementation fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply { locality = "Tampines"; this.latitude = latitude; this.longitude = longitude })
}
