/*
 * Robolectric tests checking that web links and FCM push messages entering through the router
 * activity reach the right screen, and that links with no route leave the app for a browser or a
 * Custom Tab. Every entry goes through open. It drains earlier activity starts and resolves the
 * intent against the manifest as the system would. It then builds the resolved activity and
 * returns the screen that activity starts, laid out. Push messages are built as intents carrying
 * FCM's notification extras, and the messaging service is built directly to receive them. A
 * BackendServer started before the Application answers every call.
 */
package com.dorvodex.android.sgjobsdb

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.eventbus.EventBus
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.notifications.service.MessagingService
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.presentation.activities.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** Issue 16: links and push messages opened through the launcher (RouterActivity) reach their screens. */
@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinksTest {
    private lateinit var backend: BackendServer
    /**
     * This is a getter, so the Application is asked for only when a test uses it, which is after
     * the backend has started.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    @After fun stopBackend() { JsearchSteps.closeWindows(); backend.stop() }

    @Test
    fun siteLinksOpenTheSearchTheJobAndHome() {
        // Screens.next gives the screen that the router opened, which is expected to be the search
        // results.
        val search = open(view("https://sg.aggregator.example/barista-jobs-in-raffles-place")).let(Screens::next)
        assertEquals(SearchActivity::class.java, search.javaClass)
        assertTrue(JsearchSteps.waitFor(search, "Kopi Corner").toString(), "Kopi Corner" in Screens.texts(search))
        // The first search opened through a link must not ask for any permission.
        assertEquals(null, shadowOf(search).lastRequestedPermission)
        // the second search asks for the push permission
        val second = open(view("https://sg.aggregator.example/j?q=nurse&l=woodlands")).let(Screens::next)
        assertTrue(JsearchSteps.waitFor(second, "Woodlands Health Campus").toString(), "Woodlands Health Campus" in Screens.texts(second))
        // The second search must ask for POST_NOTIFICATIONS and nothing else.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(second).lastRequestedPermission?.requestedPermissions?.toList())

        // the job's share link, as the stand-in gives it
        val job = open(view("https://sg.aggregator.example/job/sg-1008")).let(Screens::next)
        assertEquals(JobDetailActivity::class.java, job.javaClass)
        // The wait is for the company-and-place line, and the check is then for the title.
        assertTrue(JsearchSteps.waitFor(job, "Kopi Corner — Raffles Place").toString(), "Barista" in Screens.texts(job))

        // an alert's link to the site's home page
        val home = open(view("https://sg.aggregator.example/?alid=42"))
        assertTrue("Find your next job" in Screens.texts(home))
        // open drained the earlier starts, so an empty list means the home link started nothing
        // beyond the main screen.
        assertEquals(emptyList<Intent>(), JdetailSteps.startedIntents())
    }

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensTheSavedJobs() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // A new token must reach the backend as a registered device carrying that push token.
        service.onNewToken("push-token-1")
        Screens.settle()
        assertEquals(listOf("push-token-1"), backend.devices().map { it.pushToken })

        // FCM shows a notification message itself while the app is in the background
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        service.handleIntent(push("m-1", "destination" to "saved_jobs"))
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your saved jobs", notification.extras.getString(android.app.Notification.EXTRA_TITLE))
        // The saved intent of the notification's PendingIntent is opened as a tap would open it.
        val main = open(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(Screens.texts(main).toString(), listOf("Saved", "Your saved jobs live here").all { it in Screens.texts(main) })
    }

    @Test
    fun linksNoRouteHandlesOpenInACustomTabAndAPushWithoutDestinationOpensHome() {
        installCustomTabsBrowser()
        // The push intent is aimed straight at the router. Its url has no route in the app.
        open(Intent(push("m-2", "url" to "https://news.example/tips")).setClassName(context, ROUTER))
        val tab = JdetailSteps.startedIntents().single()
        assertEquals(Intent.ACTION_VIEW to "https://news.example/tips", tab.action to tab.dataString)
        // The tab goes to the installed browser because that package also answers the Custom Tabs
        // connection intent.
        assertEquals("com.example.browser", tab.`package`)
        // The session extra marks a Custom Tabs launch rather than a plain view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))

        // a path of the site that no route knows goes to the browser too
        open(view("https://sg.aggregator.example/about-us"))
        // open drained earlier starts, so single() sees only the intent from this link.
        assertEquals("https://sg.aggregator.example/about-us", JdetailSteps.startedIntents().single().dataString)

        val home = open(Intent(push("m-3")).setClassName(context, ROUTER))
        // A home screen is accepted whether or not a feed has loaded.
        assertTrue("Fresh jobs" in Screens.texts(home) || "Find your next job" in Screens.texts(home))
    }

    /**
     * The BROWSABLE category matches the intent filters that accept links from a browser.
     */
    private fun view(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)

    /** A push message as FCM hands it to the app: a notification with [data]. */
    private fun push(id: String, vararg data: Pair<String, String>) = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply {
        putString("google.message_id", id)
        putString("gcm.n.e", "1")
        putString("gcm.notification.title", "Your saved jobs")
        putString("gcm.notification.body", "2 jobs are waiting")
        // The data pairs sit beside the notification fields as plain string extras.
        data.forEach { (k, v) -> putString(k, v) }
    })

    /**
     * As the system does: hands [intent] to the activity the manifest resolves it to (the router) in a fresh
     * start of the app (no screen of an earlier start still listening), and returns the main screen it opens.
     */
    private fun open(intent: Intent): Activity {
        // This is called only to drain the queued activity starts, so later checks see only those
        // of this entry.
        JdetailSteps.startedIntents()
        EventBus(NavigationActivity::class).run { activate(); deactivate() }
        Screens.installProviders()
        val info = if (intent.component != null) context.packageManager.getActivityInfo(intent.component!!, 0)
        else context.packageManager.queryIntentActivities(intent.setPackage(context.packageName), 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val router = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent.setClassName(info.packageName, info.name)).setup().get()
        Screens.settle()
        // The returned screen is laid out so that its texts can be read straight away.
        return Screens.next(router).also { JsearchSteps.layout(it) }
    }

    /** A browser whose package also offers a Custom Tabs service. */
    private fun installCustomTabsBrowser() {
        JdetailSteps.installBrowser()
        val service = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.example.browser"; name = "com.example.browser.Tabs" } }
        // Only a Custom Tabs connection intent aimed at this package resolves to the service.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.example.browser"), service)
    }

    private companion object {
        /**
         * This is the router's full class name, used with setClassName to address it directly.
         */
        const val ROUTER = "com.dorvodex.android.features.splash.presentation.RouterActivity"
    }
}
