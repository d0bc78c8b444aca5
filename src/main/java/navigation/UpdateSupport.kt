package navigation

import android.content.Context
import android.content.Intent

/**
 * Restarts the app at its launcher activity in a fresh task, so no screen of the old task (such
 * as the force update screen) stays behind.
 */
object UpdateSupport {
    fun relaunch(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
