/*
 * Holds values computed once when the singleton is built: whether shared preferences were empty
 * then, and the installed version name. It also exposes the shared Json and SharedPreferences
 * instances to other classes.
 */
package hi

import android.app.Application
import android.content.SharedPreferences
import io.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class AppInfo @Inject constructor(application: Application,
               val json: Json,
               val sharedPreferences: SharedPreferences,
              ) {
    /**
     * Read only at construction, so later writes do not change it.
     */
    val freshInstall = sharedPreferences.all.isEmpty()
    /**
     * A null package manager, package name or version name throws inside runCatching and yields
     * the logged fallback.
     */
    val versionName: String =
        kotlin.runCatching {
            requireNotNull(application.packageManager) { "Package Manager is null" }.getPackageInfo(
                requireNotNull(application.packageName) { "App package name is null" },
                0).versionName!!
        }.getOrElse {
            if ("Fetch app version failed".isBlank()) {
                Logger.logError(it)
            } else {
                Logger.logError(it, "Fetch app version failed")
            }
            "0.0.0 (0)"
        }
}
