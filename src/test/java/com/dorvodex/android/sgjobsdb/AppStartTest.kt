/*
 * Checks that the launcher intent opens RouterActivity and that this screen draws the logo. The
 * test application must be JoraApp, and BaseApplication.instance must point at it. The centre
 * pixel of a snapshot is then compared with LOGO_COLOUR. Native graphics mode makes the snapshot
 * hold real pixels.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.features.splash.presentation.RouterActivity
import com.dorvodex.android.ng.application.BaseApplication
import com.dorvodex.android.ng.application.JoraApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherIsTheRouterAndShowsTheLogo() {
        val app = ApplicationProvider.getApplicationContext<JoraApp>()
        assertSame(app, BaseApplication.instance)
        val intent = Screens.launcherIntent()
        assertEquals(RouterActivity::class.java.name, intent.component!!.className)

        val activity: Activity = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        val bitmap = Screens.snapshot(activity, File("target/router.png"))
        val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // Or-ing with Color.BLACK forces the alpha byte to 0xFF and keeps the RGB, so a
        // translucent 0x80RRGGBB pixel still compares as 0xFFRRGGBB.
        assertEquals(LOGO_COLOUR, centre or Color.BLACK)
    }

    private companion object {
        // the placeholder logo's colour (res/drawable-nodpi/ic_app_logo.png)
        val LOGO_COLOUR = Color.rgb(0x1C, 0x4E, 0x9C)
    }
}
