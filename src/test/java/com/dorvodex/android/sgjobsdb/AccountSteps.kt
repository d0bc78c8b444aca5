package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import hi.AppPreferences
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Steps shared by tests that need a signed-in user (signing in goes through the app's own sign-in screen), and
 * the few a person's hand needs beyond Screens: typing, touching, seeing what Compose lays out late.
 */
object AccountSteps {
    const val EMAIL = "jo@example.com"
    const val PASSWORD = "secret12"

    /**
     * On the main screen (NavigationActivity): My profile, Sign in, types the email and password and taps
     * Sign in, as a person would. Registers the account on [backend] first if it has none. Returns the user id.
     */
    fun signIn(main: Activity, backend: BackendServer, email: String = EMAIL, password: String = PASSWORD): String {
        val userId = backend.userIdOf(email) ?: backend.registerUser(email, password)
        Screens.click(main, "My profile")
        opened(main) { Screens.click(main, "Sign in") }.let { submit(it, email, password) }
        return userId
    }

    /**
     * The screen [action] on [from] opens. Screens [from] opened before (e.g. the onboarding the launch may ask
     * for) are passed over, as a person who has already closed them would.
     */
    fun opened(from: Activity, action: () -> Unit): Activity {
        shadowOf(from).clearNextStartedActivities()
        action()
        return Screens.next(from)
    }

    /** Fills the sign-in form of the authentication screen and taps its Sign in button. */
    fun submit(auth: Activity, email: String, password: String) {
        JdetailSteps.type(auth, "Email", email)
        JdetailSteps.type(auth, "Password", password)
        Screens.click(auth, "Sign in")
    }

    /**
     * Forgets the signed-in user: the app keeps it in process-wide settings, which outlive one test's app.
     * Call it in @After of a test that signed in (in any way).
     */
    fun signOut() {
        runCatching { AppPreferences.userSetting.reset() }
    }

    /** A stand-in backend on the system clock, as JsearchSteps.startBackend. */
    fun startBackend(): BackendServer = JsearchSteps.startBackend(java.time.Clock.systemUTC())

    /**
     * A point of [activity]'s window where [part] of the Compose text [text] shows (to tap a link inside a text).
     * Needs real text metrics: @GraphicsMode(NATIVE) on the test class.
     */
    fun positionOf(activity: Activity, text: String, part: String = text): Offset {
        val node = nodes(activity.window.decorView).first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val offsets = text.indexOf(part).let { it until it + part.length }
        for (y in 0 until node.size.height) for (x in 0 until node.size.width) {
            val at = Offset(x + 0.5f, y + 0.5f)
            if (layouts.single().getOffsetForPosition(at) in offsets) return node.positionInWindow + at
        }
        error("\"$text\" does not show \"$part\"")
    }

    /** A finger on [activity]'s window: down at the first point, through the others, up at the last. */
    fun touch(activity: Activity, points: List<Offset>) {
        val start = SystemClock.uptimeMillis()
        points.forEachIndexed { i, p ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            val event = MotionEvent.obtain(start, start + 16L * i, action, p.x, p.y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        val up = MotionEvent.obtain(start, start + 16L * points.size, MotionEvent.ACTION_UP, points.last().x, points.last().y, 0)
        activity.window.decorView.dispatchTouchEvent(up)
        up.recycle()
        Screens.settle()
    }

    /** The Compose semantics nodes under [root], unmerged, in screen order. */
    fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun all(node: SemanticsNode) { out += node; node.children.forEach(::all) }
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is RootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }
}
