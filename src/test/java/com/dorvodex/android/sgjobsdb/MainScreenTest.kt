/*
 * Starts the app through its router and checks that it lands on NavigationActivity, then taps each
 * bottom tab in turn and checks a text only that tab's screen shows. The tabs are visited in a
 * fixed order ending on Search, and the backend is started with Backend.start, since no account is
 * needed.
 */
package com.dorvodex.android.sgjobsdb

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.presentation.activities.NavigationActivity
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
class MainScreenTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = Backend.start() }

    @After fun stopBackend() = backend.stop()

    @Test
    fun routerOpensTheMainScreenWhoseTabsEachShowTheirScreen() {
        val main = Screens.startApp()
        assertEquals(NavigationActivity::class.java, main.javaClass)
        // linkedMapOf keeps insertion order, so the tabs are tapped in exactly this sequence,
        // starting from Local jobs and ending on Search.
        val shows = linkedMapOf(
            "Local jobs" to "Find local jobs",
            "My jobs" to "Saved",
            "My alerts" to "Your job alerts will appear here.",
            "My profile" to "Notifications",
            "Search" to "Fresh jobs",
        )
        for ((tab, text) in shows) {
            Screens.click(main, tab)
            // The message lists everything on screen, so a failure shows which tab's content
            // actually appeared.
            assertTrue("$tab tab shows ${Screens.texts(main)}", text in Screens.texts(main))
        }
    }
}
