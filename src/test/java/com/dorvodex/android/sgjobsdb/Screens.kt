package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Test helpers that look at a screen as a person would: the launcher from the manifest, its texts, a PNG. */
object Screens {

    /**
     * Creates the content providers the manifest declares (the libraries' start-up providers), as Android
     * does when the app's process starts; Robolectric leaves them out.
     */
    fun installProviders() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** The activity class the manifest declares as MAIN/LAUNCHER. */
    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        return intent.setClassName(info.packageName, info.name)
    }

    /** Starts the app from its launcher (the router) and returns the screen the router opens. */
    fun startApp(): Activity {
        installProviders()
        val intent = launcherIntent()
        @Suppress("UNCHECKED_CAST")
        val router = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle()
        return next(router)
    }

    /** Creates and resumes the activity that [from] started last, as Android would. */
    fun next(from: Activity): Activity {
        repeat(150) { if (shadowOf(from).peekNextStartedActivity() == null) settle(1) }
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "${from.javaClass.simpleName} started no activity" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Lets the main thread run what the background work (e.g. calls to the stand-in backend) posts to it. */
    fun settle(rounds: Int = 8) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(150)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps what shows [text]: the nearest clickable view or Compose node holding it. */
    fun click(activity: Activity, text: String) {
        val view = findView(activity.window.decorView) { it is TextView && it.text.toString() == text }
        if (view != null) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            (target ?: view).performClick()
        } else {
            clickNode(AccountSteps.nodes(activity.window.decorView).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            } ?: error("Nothing shows \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity)}"))
        }
        settle()
    }

    /** Taps the Compose [node], or its nearest clickable parent; fails if that is disabled, as a person's tap would do nothing. */
    fun clickNode(node: SemanticsNode) {
        var target = node
        while (SemanticsActions.OnClick !in target.config) target = target.parent ?: error("${node.config} is not clickable")
        check(SemanticsProperties.Disabled !in target.config) { "${node.config} is disabled" }
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun findView(view: View, match: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Texts shown by classic views and by Compose, in screen order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Draws the activity's window into a bitmap (Robolectric native graphics) and writes it as PNG. */
    fun snapshot(activity: Activity, file: File): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }
}
