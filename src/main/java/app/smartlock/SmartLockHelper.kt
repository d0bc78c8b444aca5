package app.smartlock

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import h6.a_2
import h6.d_2
import h6.e_2
import h6.i_2

class SmartLockHelper(activity: Activity) {
    private val activity = activity
    /**
     * Created on first use and reused by the sign-in methods; saveCredentials builds its own
     * client through d_2.a instead.
     */
    private val credentialsClient by lazy { d_2.b(activity) }

    fun handleSignInResult(result: ActivityResult, onSuccess: (username: String, password: String) -> Unit) {
        if(result.resultCode == Activity.RESULT_OK) {
            val credential = credentialsClient.d(result.data)
            // A null password is passed on as an empty string.
            onSuccess(credential.I(), credential.M() ?: "")
        } else {
            // Any result code other than RESULT_OK is only logged, and onSuccess is not called.
            io.a_2.a.b("SmartLock failed to retrieve credentials")
        }
    }

    fun requestSignIn(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        val credentialRequest = a_2
            .r()
            .f(a_2.e_2.r().b(true).a())
            .a()
        // On success the returned intent sender goes to the caller's launcher; a failure is only
        // logged.
        credentialsClient.b(credentialRequest)
            .g(activity) { result ->
                activityResultLauncher.launch(IntentSenderRequest.Builder(result.r().intentSender).build())
            }
            .d(activity) {
                if ("SmartLock failed to retrieve credentials".isBlank()) {
                    io.a_2.a.c(it)
                } else {
                    io.a_2.a.d(it, "SmartLock failed to retrieve credentials")
                }
            }
    }

    fun saveCredentials(
        email: String,
        password: String,
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        onFailure: () -> Unit
    ) {
        val credential = i_2(email, password)
        val saveRequest = e_2.r().b(credential).a()
        d_2.a(activity).c(saveRequest)
            .g(activity) { result ->
                activityResultLauncher.launch(IntentSenderRequest.Builder(result.r().intentSender).build())
            }
            .d(activity) {
                // onFailure runs before the failure is logged.
                onFailure()
                if ("SmartLock failed to save credentials".isBlank()) {
                    io.a_2.a.c(it)
                } else {
                    io.a_2.a.d(it, "SmartLock failed to save credentials")
                }
            }
    }
}
