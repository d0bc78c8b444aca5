/*
 * Runs Google sign-in from an activity and passes the resulting ID token to the app's auth
 * repository. launchSignIn starts the Google sign-in intent, either through a supplied
 * ActivityResultLauncher or through startActivityForResult. The result must then come back through
 * onActivityResultContractCallback or onActivityResult. On an OK result, either callback launches
 * a coroutine on the IO dispatcher that reads the account, exchanges its token together with the
 * site id, reports the login and tracks analytics. Any failure shows a generic error toast.
 */
package app.myjobs.ui

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth2.AuthRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import hi.LoginSessionManager
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import dispatchers.DispatcherProvider
import app.search.domain.UserRepository
import auth.analytics.AuthAnalyticsTracker

class GoogleAuthProvider @Inject constructor(
    private val activity: Activity,
    private val authRepository: AuthRepository,
    private val updateUserInfoResponder: LoginSessionManager,
    private val userRepository: UserRepository,
    private val dispatchWrapper: DispatcherProvider,
    private val analyticsHandler: AuthAnalyticsTracker
) {
    /**
     * The injected activity must be an AppCompatActivity, or this cast throws; coroutines started
     * here are cancelled with its lifecycle.
     */
    private val sessionScope = (activity as AppCompatActivity).lifecycleScope
    private val requestCode = 200

    /**
     * Built on first use and then reused; it asks for the email and for an ID token issued for the
     * client id held in resources.
     */
    private val authClient: GoogleSignInClient by lazy {
        val config = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(activity.getString(com.dorvodex.android.sgjobsdb.R.string.google_client_id))
            .build()

        GoogleSignIn.getClient(activity, config)
    }

    private suspend fun executeGoogleSignIn(data: Intent?) {
        try {
            // Suspends until the Play services task finishes; a failed task throws here and goes
            // to the catch below.
            val payload = GoogleSignIn.getSignedInAccountFromIntent(data).await()

            // A missing ID token throws IllegalArgumentException and takes the same error path.
            val token = requireNotNull(payload.idToken) { "Google auth token must not be null" }

            val siteId = userRepository.getSiteId()
            // The session update and the analytics call run only after this exchange succeeds, so
            // a failure skips both.
            val result = authRepository.signInWithGoogleAsync(siteId, token)
            updateUserInfoResponder.onLogin(result)
            analyticsHandler.trackGoogleSuccess(result.isNewUser)
        } catch (exception: Exception) {
            // The coroutine runs on the IO dispatcher, so the toast is shown from the main
            // dispatcher.
            withContext(dispatchWrapper.main()) {
                Toast.makeText(
                    activity,
                    activity.getString(com.dorvodex.android.sgjobsdb.R.string.auth_form_generic_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun getGoogleSignInClient(): GoogleSignInClient {
        return authClient
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code are ignored.
        if (requestCode != this.requestCode) return

        // Cancelled or failed results are dropped without any message.
        if (resultCode == Activity.RESULT_OK) {
            sessionScope.launch(dispatchWrapper.io()) {
                executeGoogleSignIn(data)
            }
        }
    }

    /**
     * Launcher results need no request code check because the launcher only delivers its own
     * result.
     */
    fun onActivityResultContractCallback(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            sessionScope.launch(dispatchWrapper.io()) {
                executeGoogleSignIn(result.data)
            }
        }
    }

    fun launchSignIn(launcher: ActivityResultLauncher<Intent>? = null) {
        if (launcher != null) {
            launcher.launch(getGoogleSignInClient().signInIntent)
        } else {
            // Without a launcher the result arrives through onActivityResult
            activity.startActivityForResult(
                getGoogleSignInClient().signInIntent,
                requestCode
            )
        }
    }
}
