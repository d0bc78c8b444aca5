package com.dorvodex.android.sgjobsdb

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The README's start command: starts the app as its users do (the manifest's launcher activity with the
 * real Application under Robolectric), prints what the first screen shows and writes a PNG of it.
 * The app talks to the stand-in backend (stubs/backend), started first and set in the app's config overrides
 * before the Application is created (hence the lazy application).
 * Left out of the normal test run (see the surefire excludes); run it with -Dtest=LaunchApp.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LaunchApp {

    @Test
    fun start() {
        val backend = Backend.start()
        println("== backend: ${backend.apiBaseUrl} (events ${backend.solUrl}, profile ${backend.supraBaseUrl})")
        try {
            launch()
        } finally {
            backend.stop()
        }
    }

    private fun launch() {
        val intent = Screens.launcherIntent()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val png = File(System.getProperty("app.screen.png", "target/app-start.png")).absoluteFile
        Screens.snapshot(activity, png)
        val texts = Screens.texts(activity)
        println("== ${type.simpleName} shows: " + (if (texts.isEmpty()) "(no text)" else texts.joinToString(" | ")))
        println("== screenshot: $png")
    }
}
