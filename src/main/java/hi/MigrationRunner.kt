/*
 * Applies every migration whose shouldMigrate check passes, chaining them through one editor and
 * committing once.
 */
package hi

import android.annotation.SuppressLint
import android.content.SharedPreferences

internal class MigrationRunner(private val migrations: Array<PreferenceMigration>) {
    constructor() : this(PreferenceMigration.values())

    private fun pendingMigrations(
        preferences: SharedPreferences,
        options: MigrationOptions
    ): List<PreferenceMigration> = migrations.filter { it.shouldMigrate(preferences, options) }

    @SuppressLint("CommitPrefEdits")
    fun runMigrations(options: MigrationOptions) {
        val sharedPreferences = options.sharedPreferences
        // All checks run before any edit, so each one sees the stored state as it was before this
        // run.
        val pending = pendingMigrations(sharedPreferences, options)
        // avoid creating an editor in case there's no migrations to be performed
        if (pending.isEmpty()) return

        val editor = sharedPreferences.edit()

        // fold passes the editor along in array order, which is declaration order by default;
        // commit writes synchronously, so all changes land together.
        pending.fold(editor) { agg, migration -> migration.migrate(agg, options) }.commit()
    }
}
