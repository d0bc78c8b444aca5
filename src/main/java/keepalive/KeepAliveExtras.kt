package keepalive

import android.content.Context
import android.content.Intent

/**
 * Builds the value of the Custom Tabs KEEP_ALIVE extra: an intent naming [KeepAliveService].
 */
object KeepAliveExtras {
    fun get(context: Context): Intent =
        Intent().setClassName(context.packageName, KeepAliveService::class.java.name)
}
