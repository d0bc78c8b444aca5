package fallback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's Play Store listing when the in-app review flow is unavailable: the store app
 * first (onNative), the web listing when no app handles the market link (onWeb).
 */
object ReviewFallback {

    fun open(activity: Activity, onNative: () -> Unit, onWeb: () -> Unit) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            onNative()
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            onWeb()
        }
    }
}
