/*
 * Reads a list of integers from the comma-separated remote config string
 * notification_request_interval, falling back to a fixed list, and reports an Android permission
 * check result.
 */
package app.config

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.search.domain.JobIdSource
import io.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RemoteNotificationConfig @Inject constructor(
    @ApplicationContext private val context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) :
    JobIdSource {

    companion object {}

    /**
     * One unparsable entry, such as x in "2, x", yields the whole fallback list, never a partial
     * one.
     */
    override fun getJobIds(): List<Int> = try {
        firebaseRemoteConfig
            .getString("notification_request_interval")
            .split(",")
            .map { it.trim().toInt() }
    } catch (e: Exception) {
        Logger.d(e, "Failed to parse notification request interval")
        mutableListOf(2, 5, 9, 12)
    }

    override fun indexOfJobId(permission: String): Int {
        return ContextCompat.checkSelfPermission(context, permission)
    }
}
