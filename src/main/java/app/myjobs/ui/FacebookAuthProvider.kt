/*
 * Connects the Facebook SDK login to the app's sign-in. logInWithEmail starts a login, and the SDK
 * delivers the result through the activity's result registry to the callback manager, which calls
 * back into this class. On success the access token and site id are exchanged on the IO
 * dispatcher, the response goes to the session manager, and analytics record whether the user is
 * new. Any failure shows a generic error toast.
 */
package app.myjobs.ui

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth2.AuthRepository
import dispatchers.DispatcherProvider
import javax.inject.Inject
import app.search.domain.UserRepository
import hi.LoginSessionManager
import auth.analytics.AuthAnalyticsTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class FacebookAuthProvider @Inject constructor(
    private val activity: Activity,
    private val authRepository: AuthRepository,
    private val updateUserInfoResponder: LoginSessionManager,
    private val userRepository: UserRepository,
    private val dispatchWrapper: DispatcherProvider,
    private val analyticsHandler: AuthAnalyticsTracker,
) : FacebookCallback<LoginResult> {
    /**
     * Both casts throw ClassCastException at construction if the injected activity is not an
     * AppCompatActivity that owns a result registry.
     */
    private val activityResultRegistry =
        activity as ActivityResultRegistryOwner
    private val lifecycleScope = (activity as AppCompatActivity).lifecycleScope
    private val loginManager = LoginManager.getInstance()
    private val callbackManager = CallbackManager.Factory.create()

    init {
        // Registering here, before any login starts, routes the SDK's result to onCancel, onError
        // and onSuccess.
        loginManager.registerCallback(callbackManager, this)
    }

    override fun onCancel() {

    }

    override fun onError(error: FacebookException) {
        Toast.makeText(
            activity,
            activity.getString(R.string.auth_form_generic_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onSuccess(result: LoginResult) {
        // Runs in the activity's lifecycle scope, so the token exchange is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(dispatchWrapper.io()) {
            try {
                val response = authRepository.signInWithFacebookAsync(
                    userRepository.getSiteId(),
                    result.accessToken.token
                )
                updateUserInfoResponder.onLogin(response)

                // Reached only when sign-in and onLogin both finish without throwing.
                analyticsHandler.trackFacebookSuccess(response.isNewUser)
            } catch (t: Exception) {
                // A toast has to be shown on the main thread, so the coroutine switches back from
                // IO first.
                withContext(dispatchWrapper.main()) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.auth_form_generic_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    fun logInWithEmail() {
        loginManager.logInWithReadPermissions(
            activityResultRegistry,
            callbackManager,
            listOf("email")
        )
    }

    companion object
}
