/*
 * Robolectric tests that run the sign-in, sign-up, email and password checks, access-token
 * refresh, sign-in-to-save and Google sign-in flows against a BackendServer started fresh for each
 * test. Each test starts the app, taps controls by their visible text, and then checks two things:
 * the texts on screen and the request log that the backend keeps. The backend is started in
 * @Before, before anything asks for the lazily created Application. @After closes the remaining
 * windows, signs out and only then stops the server.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthTest {
    private lateinit var backend: BackendServer

    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    @After fun stopBackend() { JsearchSteps.closeWindows(); AccountSteps.signOut(); backend.stop() }

    @Test
    fun signInThroughTheSignInScreen() {
        val main = Screens.startApp()
        AccountSteps.signIn(main, backend)
        assertTrue(Screens.texts(main).toString(), "Sign out" in Screens.texts(main))
        // Keeping only the oauth entries and expecting exactly one token POST shows that signing
        // in made one token exchange and no other oauth call.
        assertEquals(listOf("POST oauth/token"), backend.requests().filter { it.contains("oauth") })
    }

    @Test
    fun signUpCreatesTheAccountSignsInAndSignsOut() {
        val main = Screens.startApp()
        Screens.click(main, "My profile")
        // The click runs inside AccountSteps.opened. The activity it returns is the auth screen
        // that the later steps tap and type into.
        val auth = AccountSteps.opened(main) { Screens.click(main, "Sign up") }
        Screens.click(auth, "Sign up with email")
        JdetailSteps.type(auth, "Email", "new@example.com")
        JdetailSteps.type(auth, "Password", "secret12")
        // The sign-up screen finishes itself once the account is made. The backend is only queried
        // after this helper has waited for that and destroyed the screen.
        tapThenCloseWhenFinished(auth, "Sign up")
        // A non-null id from userIdOf shows that the sign-up created the account on the backend
        // itself.
        assertNotNull(backend.userIdOf("new@example.com"))
        Screens.click(main, "Sign out")
        assertTrue(Screens.texts(main).toString(), "Sign in" in Screens.texts(main))
    }

    @Test
    fun theValidatorStopsAMalformedEmailAndAnEmptyPassword() {
        val main = Screens.startApp()
        Screens.click(main, "My profile")
        val auth = AccountSteps.opened(main) { Screens.click(main, "Sign in") }
        // The email has no dot after the "@" and the password is empty, so both field messages are
        // expected at once.
        AccountSteps.submit(auth, "jo@example", "")
        val shown = Screens.texts(auth)
        assertTrue(shown.toString(), "Please enter a valid email address." in shown && "Please enter your password." in shown)
        Screens.click(auth, "Forgot password?")
        // With the email still rejected, "Forgot password?" must leave the auth screen open.
        assertFalse(auth.isFinishing)
        // No oauth or *_requests call may reach the backend: the validation has to stop both
        // actions before any network call.
        assertEquals(emptyList<String>(), backend.requests().filter { it.contains("oauth") || it.contains("_requests") })
    }

    @Test
    fun aWrongPasswordShowsTheStandInsMessageAndForgotPasswordAndResendReachIt() {
        // The user is registered with the right password, so the only thing wrong in the submit
        // below is the password.
        backend.registerUser(AccountSteps.EMAIL, AccountSteps.PASSWORD)
        val main = Screens.startApp()
        Screens.click(main, "My profile")
        val auth = AccountSteps.opened(main) { Screens.click(main, "Sign in") }
        AccountSteps.submit(auth, AccountSteps.EMAIL, "wrong-password")
        assertTrue(Screens.texts(auth).toString(), "The email or password you entered is incorrect." in Screens.texts(auth))
        assertFalse(auth.isFinishing)
        Screens.click(auth, "Forgot password?")
        assertTrue(Screens.texts(auth).any { it.startsWith("We sent a password reset email") })
        Screens.click(auth, "Send it again")
        assertTrue(Screens.texts(auth).any { it.startsWith("We sent a confirmation email") })
        // emailRequests keeps the order of arrival: the reset request first, then the confirmation
        // resend.
        assertEquals(listOf("ResetPasswordRequest", "RegistrationConfirmationRequest"), backend.emailRequests().map { it.kind })
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRepeated() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        backend.saveJob(userId, "sg-1008")
        // After this, the next authenticated call is answered as unauthorised and has to trigger a
        // token refresh.
        backend.expireAccessTokens(userId)
        Screens.click(main, "My jobs")
        JsearchSteps.layout(main)
        assertTrue(Screens.texts(main).toString(), "Barista" in Screens.texts(main))
        val saved = "GET users/$userId/saved_jobs"
        val calls = backend.requests()
        // Two GETs of saved_jobs are expected: the one rejected with the expired token, and the
        // repeat made after the refresh.
        assertEquals(calls.toString(), 2, calls.count { it == saved })
        // Example: for calls [..., GET saved, POST oauth/token, GET saved] at i, i+1, i+2,
        // subList(i, i+2) is [GET saved, POST oauth/token]. The refresh must therefore fall
        // between the two attempts.
        assertTrue(calls.toString(), "POST oauth/token" in calls.subList(calls.indexOf(saved), calls.lastIndexOf(saved)))
    }

    @Test
    fun callsAnsweredTogetherWithAnExpiredTokenRefreshItOnce() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        backend.expireAccessTokens(userId)
        // Counting only the requests after this point leaves out the token POST that the sign-in
        // itself made.
        val before = backend.requests().size
        Screens.click(main, "My jobs")
        // Opening "My jobs" and then the "Applied" tab makes several calls with the expired token,
        // yet exactly one refresh may follow.
        Screens.click(main, "Applied")
        JsearchSteps.layout(main)
        val calls = backend.requests().drop(before)
        assertEquals(calls.toString(), 1, calls.count { it == "POST oauth/token" })
    }

    @Test
    fun savingAJobWhileSignedOutAsksToSignInThenSavesIt() {
        // registerUser returns the id that savedJobIds is checked against below.
        val userId = backend.registerUser(AccountSteps.EMAIL, AccountSteps.PASSWORD)
        val main = Screens.startApp()
        val detail = AccountSteps.opened(main) { Screens.click(main, "Barista") }
        Screens.click(detail, "Save job")
        // The sign-in prompt shows in a dialog window and not in the detail screen's own window,
        // so its texts are read from ShadowDialog's latest dialog.
        assertTrue(dialogTexts().toString(), "Sign in to save jobs and see them on any device." in dialogTexts())
        dialogClick("Already have an account? Sign in")
        // The activity started from the detail screen is the sign-in form that the dialog's link
        // opened.
        AccountSteps.submit(Screens.next(detail), AccountSteps.EMAIL, AccountSteps.PASSWORD)
        // The save that waited for sign-in goes through without another tap. sg-1008 is the job
        // listed as "Barista".
        assertEquals(listOf("sg-1008"), backend.savedJobIds(userId))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun googleSignInSendsTheAccountsTokenToTheStandInAndSignsIn() {
        val main = Screens.startApp()
        Screens.click(main, "My profile")
        val auth = AccountSteps.opened(main) { Screens.click(main, "Sign up") }
        Screens.click(auth, "Continue with Google")
        // Google's sign-in service is not here: its picker answers as it would, with the account picked
        // (GoogleSignInAccount.zaa is the library's own factory, under its obfuscated name).
        val picker = shadowOf(auth).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa("g-1", "google-id-token", "g@example.com", null, null, null, null, Long.MAX_VALUE, "g-1", emptySet<Scope>())
        // The account travels in the result under the "googleSignInAccount" extra.
        shadowOf(auth).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        Screens.settle()
        // The picker must have been started with request code 200.
        assertEquals(200, picker.requestCode)
        assertTrue(auth.isFinishing)
        assertTrue(Screens.texts(main).toString(), "Sign out" in Screens.texts(main))
        // The Google id token is exchanged through exactly one oauth/token POST.
        assertEquals(listOf("POST oauth/token"), backend.requests().filter { it.contains("oauth") })
    }

    /**
     * Taps [text] on [screen] and, once the screen has finished itself, destroys it as Android would: Robolectric
     * leaves finished activities running, and the sign-up screen's loading indicator (still spinning when it
     * finishes) would keep the main looper busy for ever.
     */
    private fun tapThenCloseWhenFinished(screen: Activity, text: String) {
        tap(AccountSteps.nodes(screen.window.decorView), text)
        // The wait is bounded at 300 rounds of one task plus 10 ms, about 3 s. Once the screen is
        // finishing, the remaining rounds do nothing.
        repeat(300) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(10) } }
        // The screen is paused, stopped and destroyed in lifecycle order, which takes down the
        // loading indicator with it.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(screen); callActivityOnStop(screen); callActivityOnDestroy(screen) }
        Screens.settle()
    }

    /**
     * The !! throws at once if the latest dialog has no window.
     */
    private fun dialogNodes() = AccountSteps.nodes(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Nodes without a Text property add nothing, because orEmpty turns null into an empty list.
     */
    private fun dialogTexts() = dialogNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun dialogClick(text: String) {
        tap(dialogNodes(), text)
        Screens.settle()
    }

    /**
     * first throws NoSuchElementException when no node shows exactly this text.
     */
    private fun tap(nodes: List<SemanticsNode>, text: String) =
        Screens.clickNode(nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true })
}
