/*
 * Wraps a resolved browser activity with flags for whether it offers a custom tabs service and
 * whether it is the default browser, reading the package and activity names from its activityInfo.
 */
package browser

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

/**
 * Information specific to a browser that is of interest to the app.
 */
data class BrowserInfo(
    val resolveInfo: ResolveInfo,
    val hasCustomTabsService: Boolean,
    val isDefaultBrowser: Boolean
) {
    val packageName: String
        get() {
            return resolveInfo.activityInfo.packageName
        }

    val activityName: String
        get() {
            return resolveInfo.activityInfo.name
        }

    /**
     * Loads the icon anew on each call through the given PackageManager; the result is not cached.
     */
    fun loadIcon2(packageManager: PackageManager): Drawable {
        return resolveInfo.loadIcon(packageManager)
    }

    fun loadLabel2(packageManager: PackageManager): CharSequence {
        return resolveInfo.loadLabel(packageManager)
    }
}
