/*
 * Defines one-off SharedPreferences upgrades as enum constants, each pairing a check on the stored
 * data with a step that adds its change to a shared editor. MigrationRunner calls shouldMigrate
 * for all constants first and then migrate in declaration order, so no step sees another step's
 * pending edits.
 */
package hi

import android.content.SharedPreferences
import app.util.currentMillis
import java.util.Locale

internal enum class PreferenceMigration {
    RemoveFirebaseMessageToken {
        private val messagingTokenKey = "firebaseMessagingTokenKey"

        override fun migrate(editor: SharedPreferences.Editor, options: MigrationOptions): SharedPreferences.Editor =
            editor.remove(messagingTokenKey)

        override fun shouldMigrate(sharedPreferences: SharedPreferences, options: MigrationOptions): Boolean =
            sharedPreferences.contains(messagingTokenKey)
    },

    SanitizeSiteId {
        private val countryCodeKey = "countryCode"

        private fun SharedPreferences.readLowercaseCountryCode() =
            requireNotNull(getString(countryCodeKey, "")).lowercase(Locale.ROOT)

        // Reads the committed value, so "SG" becomes "sg"; it runs whenever the key exists,
        // rewriting a value that is already lowercase unchanged.
        override fun migrate(editor: SharedPreferences.Editor, options: MigrationOptions): SharedPreferences.Editor =
            editor.putString(countryCodeKey, options.sharedPreferences.readLowercaseCountryCode())

        override fun shouldMigrate(sharedPreferences: SharedPreferences, options: MigrationOptions): Boolean =
            sharedPreferences.contains(countryCodeKey)
    },

    RemoveNullUserInfo {
        private val userInfoKey = "userInfoKey"

        override fun migrate(editor: SharedPreferences.Editor, options: MigrationOptions): SharedPreferences.Editor =
            editor.remove(userInfoKey)

        // Matches only the literal string "null"; a missing key yields "" and is left alone.
        override fun shouldMigrate(sharedPreferences: SharedPreferences, options: MigrationOptions): Boolean =
            sharedPreferences.getString(userInfoKey, "") == "null"
    },

    CreateFirstOpenTimestamp {
        override fun migrate(
            editor: SharedPreferences.Editor,
            options: MigrationOptions
        ): SharedPreferences.Editor {
            // The timestamp is the time this migration runs, and the accuracy flag copies
            // isFirstRun.
            return editor
                .putLong("firstOpenTimestamp", currentMillis())
                .putBoolean("firstOpenAccuracy", options.isFirstRun)
        }
        // Runs only once, since the step above writes this key.
        override fun shouldMigrate(sharedPreferences: SharedPreferences, options: MigrationOptions): Boolean =
            !sharedPreferences.contains("firstOpenTimestamp")
    };

    abstract fun migrate(editor: SharedPreferences.Editor, options: MigrationOptions): SharedPreferences.Editor
    abstract fun shouldMigrate(sharedPreferences: SharedPreferences, options: MigrationOptions): Boolean
}
