/*
 * Bundles the preferences, app version and first-run flag that are passed to each migration.
 */
package hi

import android.content.SharedPreferences

data class MigrationOptions(
    val sharedPreferences: SharedPreferences,
    val appVersion: String,
    val isFirstRun: Boolean
)
