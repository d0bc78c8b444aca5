/*
 * Wraps Google Identity password sign-in and password saving for one activity. Both requestSignIn
 * and saveCredentials ask Play services for a pending intent and launch it through the caller's
 * ActivityResultLauncher. For sign-in, the caller must then pass the returned ActivityResult to
 * handleSignInResult to read the chosen credential. Task listeners are bound to the activity, so
 * they are dropped once it stops.
 */
package app.smartlock

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInPassword
import javax.inject.Inject
import timber.log.Timber

class SmartLockHelper @Inject constructor(activity: Activity) {
    private val activity = activity
    /**
     * Created on first use and reused by the sign-in methods; saveCredentials builds its own
     * client through Identity.getCredentialSavingClient instead.
     */
    private val credentialsClient by lazy { Identity.getSignInClient(activity) }

    /**
     * Only RESULT_OK results are read; a credential without a password is reported with an empty
     * password, and any other result code is just logged.
     */
    fun handleSignInResult(result: ActivityResult, onSuccess: (username: String, password: String) -> Unit) {
        if(result.resultCode == Activity.RESULT_OK) {
            val credential = credentialsClient.getSignInCredentialFromIntent(result.data)
            onSuccess(credential.id, credential.password ?: "")
        } else {
            Timber.e("SmartLock failed to retrieve credentials")
        }
    }

    /**
     * Requests only password credentials; on success the returned pending intent is launched so
     * the system shows its picker, and failures are only logged.
     */
    fun requestSignIn(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        val credentialRequest = BeginSignInRequest
            .builder()
            .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
            .build()
        credentialsClient.beginSignIn(credentialRequest)
            .addOnSuccessListener(activity) { result ->
                activityResultLauncher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
            }
            .addOnFailureListener(activity) {
                if ("SmartLock failed to retrieve credentials".isBlank()) {
                    Timber.e(it)
                } else {
                    Timber.e(it, "SmartLock failed to retrieve credentials")
                }
            }
    }

    fun saveCredentials(
        email: String,
        password: String,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onFailure: () -> Unit
    ) {
        val credential = SignInPassword(email, password)
        val saveRequest = SavePasswordRequest.builder().setSignInPassword(credential).build()
        // Uses a separate saving client rather than credentialsClient; the save prompt is launched
        // through the launcher, and on failure onFailure runs before the error is logged.
        Identity.getCredentialSavingClient(activity).savePassword(saveRequest)
            .addOnSuccessListener(activity) { result ->
                activityResultLauncher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
            }
            .addOnFailureListener(activity) {
                onFailure()
                if ("SmartLock failed to save credentials".isBlank()) {
                    Timber.e(it)
                } else {
                    Timber.e(it, "SmartLock failed to save credentials")
                }
            }
    }
}
