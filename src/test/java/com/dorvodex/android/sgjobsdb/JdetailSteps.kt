package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Steps for what shows outside an activity's own window: dialogs, bottom sheets and Compose popups (menus),
 * each in a window of its own, plus a browser installed on the device.
 */
object JdetailSteps {

    /** The root views of all windows on screen, the newest (topmost) first. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(WindowManagerGlobal.getInstance()) as List<View>).filter { it.isAttachedToWindow }.reversed()
    }

    /** Texts of every window, topmost first (Compose texts and classic TextViews). */
    fun texts(): List<String> = windows().flatMap { root ->
        val out = mutableListOf<String>()
        walk(root, { if (it is TextView && it.text.isNotBlank()) out += it.text.toString() }) { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        }
        out
    }

    /** Taps what shows [text] (or has it as test tag or content description) in the topmost window that has it. */
    fun tap(text: String) {
        for (root in windows()) {
            var view: View? = null
            walk(root, { if (view == null && it is TextView && it.text.toString() == text) view = it }) {}
            view?.let { v ->
                var target: View? = v
                while (target != null && !target.isClickable) target = target.parent as? View
                (target ?: v).performClick()
                return Screens.settle()
            }
            node(text, listOf(root))?.let { Screens.clickNode(it); return Screens.settle() }
        }
        error("Nothing shows \"$text\": ${texts()}")
    }

    /**
     * Taps [item] of the menu that [opener] (text, test tag or content description) opens, then closes the menu.
     * A Compose menu on screen redraws every frame, so while it shows the main thread is stepped a bounded
     * number of tasks instead of being run until idle.
     */
    fun tapMenuItem(opener: String, item: String) {
        Screens.clickNode(node(opener) ?: error("Nothing shows \"$opener\": ${texts()}"))
        step()
        Screens.clickNode(node(item) ?: error("The menu shows no \"$item\": ${texts()}"))
        step()
        val popup = windows().first()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) popup.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        step()
        Screens.settle()
    }

    /**
     * Like Screens.settle, for screens with an endless animation (a progress spinner redraws every frame, so
     * the main looper never idles while it shows): each round moves the clock on by a frame and steps the main
     * thread a bounded number of tasks.
     */
    fun await(rounds: Int = 8) = repeat(rounds) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16))
        step()
        Thread.sleep(150)
    }

    /**
     * Lets the app work until [activity] shows [text] (thirty seconds at most) and returns what it shows. Each round
     * moves the clock on by a frame, runs the main thread's due tasks (a bounded number: a spinner animates
     * endlessly) and lays Compose out, as drawing a frame would (Robolectric draws none).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun waitFor(activity: Activity, text: String): List<String> {
        repeat(150) {
            if (text in Screens.texts(activity)) return Screens.texts(activity)
            ShadowSystemClock.advanceBy(Duration.ofMillis(16))
            step()
            windows().forEach { root -> walkViews(root) { if (it is RootForTest) it.measureAndLayoutForTest() } }
            step()
            Thread.sleep(100)
        }
        return Screens.texts(activity)
    }

    /** Types [text] into the Compose text field labelled [label]: the first field that holds the label or follows it. */
    fun type(activity: Activity, label: String, text: String) {
        val nodes = AccountSteps.nodes(activity.window.decorView)
        val at = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        check(at >= 0) { "Nothing shows \"$label\": ${Screens.texts(activity)}" }
        val field = (nodes.subList(0, at + 1).lastOrNull { SemanticsActions.SetText in it.config && it.children.isNotEmpty() }
            ?.takeIf { holder -> generateSequence(nodes[at]) { it.parent }.any { it.id == holder.id } }
            ?: nodes.drop(at).first { SemanticsActions.SetText in it.config })
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screens.settle(2)
    }

    private fun walkViews(view: View, onView: (View) -> Unit) {
        onView(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walkViews(view.getChildAt(i), onView)
    }

    /** Taps [text] in the topmost window that shows it, then [await]s instead of settling. */
    fun tapAndAwait(text: String, rounds: Int = 8) {
        Screens.clickNode(node(text) ?: error("Nothing shows \"$text\": ${texts()}"))
        await(rounds)
    }

    private fun step(tasks: Int = 200) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(tasks) { if (!looper.isIdle) looper.runOneTask() }
    }

    private fun node(text: String, roots: List<View> = windows()): SemanticsNode? = roots.firstNotNullOfOrNull { root ->
        AccountSteps.nodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.TestTag) == text ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
    }

    /** True when a Compose node with test tag [tag] is on screen. */
    fun shows(tag: String): Boolean =
        windows().any { root -> AccountSteps.nodes(root).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }

    /** Scrolls the scrollable lists on screen down to their end, as a person swiping up would. */
    fun scrollToEnd() = repeat(4) {
        windows().forEach { root ->
            AccountSteps.nodes(root).forEach { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 5000f) }
        }
        Screens.settle(2)
    }

    /** Installs a web browser (an activity that views http and https links), so links the app opens reach it. */
    fun installBrowser(packageName: String = "com.example.browser") {
        val packageManager = shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager)
        val browser = ComponentName(packageName, "$packageName.Browser")
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The intents of the activities the app started since the last call, oldest first. */
    fun startedIntents(): List<Intent> {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        return generateSequence { app.nextStartedActivity }.toList()
    }

    private fun walk(view: View, onView: (View) -> Unit, onNode: (SemanticsNode) -> Unit) {
        if (view.visibility != View.VISIBLE) return
        onView(view)
        if (view is RootForTest) {
            fun all(node: SemanticsNode) { onNode(node); node.children.forEach(::all) }
            all(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), onView, onNode)
    }
}

