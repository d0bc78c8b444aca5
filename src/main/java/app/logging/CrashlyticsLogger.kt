/*
 * Forwards log lines at INFO and above to Crashlytics, prefixed with the tag when there is one. An
 * attached throwable is recorded as a non-fatal only at ERROR and ASSERT.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import timber.log.Timber

/** A Timber tree that sends log lines and errors to Firebase Crashlytics. */
class CrashlyticsLogger @Inject constructor(
    private val crashlytics: FirebaseCrashlytics,
) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(if (tag != null) "$tag: $message" else message)
        // A WARN or INFO line with a throwable is logged as text only.
        if (t != null && priority >= Log.ERROR) {
            crashlytics.recordException(t)
        }
    }
}
