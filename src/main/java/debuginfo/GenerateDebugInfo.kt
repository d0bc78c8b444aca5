/*
 * Builds a plain-text debug report about this app install and device. The suspend invoke awaits
 * three Firebase lookups in turn: the installation token, the installation id and the messaging
 * token. Each lookup is wrapped in runCatching, so a thrown failure becomes null instead of ending
 * the report. It then reads the OS level and hardware from Build and the identifiers from
 * AppPreferences and AnalyticsSession. It joins them into one multi-line string in which any
 * missing Firebase value shows as "<N/A>".
 */
package debuginfo

import android.os.Build
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.dorvodex.android.analytics.AnalyticsSession
import hi.AppPreferences
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class GenerateDebugInfo @Inject constructor(
    private val firebaseInstallations: FirebaseInstallations,
    private val firebaseMessaging: FirebaseMessaging
) {
    suspend operator fun invoke(): String {
        val installationToken = kotlin.runCatching {
            // Passing false asks for the current token without forcing a refresh; a null result
            // collapses to null through the safe call.
            firebaseInstallations.getToken(false).await()?.token
        }.getOrNull()
        val installationId = kotlin.runCatching {
            firebaseInstallations.id.await()
        }.getOrNull()

        val pushToken = kotlin.runCatching {
            firebaseMessaging.token.await()
        }.getOrNull()

        val sdkVersion = Build.VERSION.SDK_INT
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val device = AppPreferences.deviceId
        val user = AppPreferences.trackingId
        val sessionId = AnalyticsSession.current.id

        // trimIndent drops the blank first and last lines and removes the 12-space indent shared
        // by the content lines, so every field starts at column zero.
        return """
            DEBUG INFO
            Application: com.example.android.app
            Version: 4.12.0
            Platform: Android
            OS: $sdkVersion
            Manufacture: $manufacturer
            Model: $model
            Device: $device
            User: $user
            Session: $sessionId
            Firebase installation id: ${installationId ?: "<N/A>"}
            Firebase installation token: ${installationToken ?: "<N/A>"}
            FCM token: ${pushToken ?: "<N/A>"}
      """.trimIndent()
    }
}
