package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.datastore.preferences.core.edit
import app.config.data.ConfigOverridesStore
import app.config.data.getConfigOverrides
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.io.File
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/** Steps for searching: the search form's classic fields, results handed back to the caller, Compose laid out. */
object JsearchSteps {

    /**
     * Measures and places the Compose content of [activity], as drawing a frame does on a device: Robolectric
     * draws no frames, so content that changes after the first layout (a list filled later) is otherwise never
     * measured, and lazy lists never compose their rows.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layout(activity: Activity) = repeat(2) {
        fun walk(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        Screens.settle(2)
    }

    /**
     * Closes every window of the test, then runs the frames still due: call it in @After. Compose keeps one UI
     * dispatcher per process, bound to the first test's Choreographer; a frame that Choreographer still awaits
     * when Robolectric clears the main looper never comes, and from then on no Compose screen of a later test
     * updates. Closed windows stop their recomposers and animations, so no frame is left pending.
     */
    fun closeWindows() {
        val global = WindowManagerGlobal.getInstance()
        @Suppress("UNCHECKED_CAST")
        val views = (WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
        views.forEach { global.removeView(it, true) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Lets the app work (calls to the stand-in, layout) until [activity] shows [text], thirty seconds at most; returns what it shows. */
    fun waitFor(activity: Activity, text: String): List<String> {
        repeat(48) { if (text in Screens.texts(activity)) return Screens.texts(activity); layout(activity) }
        return Screens.texts(activity)
    }

    /** Types [text] into the classic text field whose hint is [hint], then lets the form's 200 ms typing pause pass. */
    fun type(activity: Activity, hint: String, text: String) {
        val field = allFields(activity.window.decorView).firstOrNull { it.hint?.toString() == hint } ?: error("No field \"$hint\" on ${Screens.texts(activity)}")
        field.requestFocus()
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Screens.settle()
    }

    private fun allFields(view: View): List<EditText> =
        if (view is EditText) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allFields(g.getChildAt(it)) } }.orEmpty()

    /** Hands the result [started] finished with back to [caller], which started it for a result (Robolectric does not). */
    fun returnResult(caller: Activity, started: Activity) {
        check(started.isFinishing) { "${started.javaClass.simpleName} has not finished" }
        shadowOf(caller).receiveResult(started.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
        Screens.settle()
        layout(caller)
    }

    /** On the home tab: taps Search, which opens the search form (over the search screen). Returns the form. */
    fun openForm(main: Activity): Pair<Activity, Activity> {
        Screens.click(main, "Search")
        val search = Screens.next(main)
        return search to Screens.next(search)
    }

    /** On the home tab: Search, types [keywords] and [location] into the form and taps its Search. Returns the results screen. */
    fun search(main: Activity, keywords: String, location: String): Activity {
        val (search, form) = openForm(main)
        type(form, "Job title or keywords", keywords)
        type(form, "Suburb, city or region", location)
        Screens.click(form, "Search")
        returnResult(search, form)
        return search
    }

    /** A clock for the stand-in backend that [offset] moves away from the real time. */
    class ShiftedClock(var offset: Duration = Duration.ZERO) : Clock() {
        override fun instant(): Instant = Instant.now().plus(offset)
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId?): Clock = this
    }

    /**
     * Backend.start() with a stand-in backend that reads [clock], then the same URLs written through the app's own
     * "config_overrides" DataStore as well: that DataStore is one per process and keeps what it read, so in a test
     * run after another the app would otherwise still talk to the previous test's backend.
     */
    fun startBackend(clock: Clock): BackendServer {
        val server = BackendServer(clock)
        server.start()
        Backend.pointAppAt(server)
        val filesDir = Backend.overridesFile().parentFile!!.parentFile!!
        val files = object : ContextWrapper(null) {
            override fun getApplicationContext(): Context = this
            override fun getFilesDir(): File = filesDir
        }
        runBlocking {
            getConfigOverrides(files).edit {
                it[ConfigOverridesStore.apiBaseUrlKey] = server.apiBaseUrl
                it[ConfigOverridesStore.solBaseUrlKey] = server.solUrl
                it[ConfigOverridesStore.supraBaseUrlKey] = server.supraBaseUrl
            }
        }
        return server
    }
}
