/*
 * Checks the My profile tab for a signed-in user: creating and editing a profile, form validation,
 * resume upload, notification switches, account deletion and the debug-info share. Assertions go
 * against the BackendServer's stored state: profile JSON, uploaded resume, registered devices and
 * users. Compose nodes are found through AccountSteps.nodes and tapped with tap or click, which
 * settle the looper eight times by default. Resume picking fakes the system document picker: the
 * activity's started-for-result intent is answered with a content URI whose name and bytes come
 * from Robolectric's content resolver shadow.
 */
package com.dorvodex.android.sgjobsdb

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorvodex.android.features.notifications.service.MessagingService
import com.dorvodex.android.presentation.myprofile.notifications.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {
    private lateinit var backend: BackendServer

    /**
     * A new server per test, so profiles, resumes and devices never carry over.
     */
    @Before fun startBackend() { backend = AccountSteps.startBackend() }

    @After fun stopBackend() { JsearchSteps.closeWindows(); AccountSteps.signOut(); backend.stop() }

    @Test
    fun aSignedInUserCreatesAProfileThatTheTabThenShows() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        createProfile(main)
        val saved = backend.profileJson(userId).toString()
        // The stored profile is checked by substrings of its serialized JSON, so field order does
        // not matter; Jurong and ELIGIBLE are matched without their keys.
        assertTrue(saved, listOf("\"givenName\":\"Jo\"", "\"surName\":\"Tan\"", "\"phoneNumber\":\"91234567\"", "Jurong", "\"privacySetting\":\"STANDARD\"", "ELIGIBLE").all { it in saved })
        // The file name comes from the DISPLAY_NAME column that pickResume registers for the
        // picked URI.
        assertEquals("cv.pdf", backend.uploadedResume(userId)?.filename)
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).containsAll(listOf("Jo Tan", "Your profile was saved.")))
    }

    @Test
    fun editingTheProfileSavesTheChangeAndShowsItAgain() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        createProfile(main)
        // The edit control has no text, only a content description, which is why it is searched by
        // description; single() throws unless exactly one view matches.
        val edit = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Edit profile", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        edit.single().performClick()
        Screens.settle()
        JdetailSteps.type(main, "Last name", "Lim")
        // Only the last name changed, so the saved JSON and the shown full name both change from
        // Tan to Lim.
        tap(main, "Save changes")
        assertTrue(backend.profileJson(userId).toString(), "\"surName\":\"Lim\"" in backend.profileJson(userId).toString())
        assertTrue(Screens.texts(main).toString(), "Jo Lim" in Screens.texts(main))
    }

    @Test
    fun aBlankFirstNameShowsItsMessageAndSavesNothing() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        // The whole form, resume included, is filled apart from the first name, so the message
        // comes from that one field.
        createProfile(main, firstName = "")
        assertTrue(Screens.texts(main).toString(), "Please enter your first name." in Screens.texts(main))
        // A null profile shows that failed validation sent nothing to the backend.
        assertNull(backend.profileJson(userId))
    }

    @Test
    fun aResumeOfAnUnsupportedTypeIsRefusedAndAPdfUploads() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        tap(main, "My profile")
        // The refusal happens before any upload: uploadedResume is still null right after.
        pickResume(main, "cv.exe")
        assertTrue(Screens.texts(main).toString(), "This file type is not supported." in Screens.texts(main))
        assertNull(backend.uploadedResume(userId))
        // This second pick sees "Upload file" still shown, since the refused pick left no resume.
        pickResume(main, "cv.pdf")
        // The bytes are exactly those pickResume registered for the URI: "%PDF-1.4 " followed by
        // the file name.
        assertEquals("%PDF-1.4 cv.pdf", backend.uploadedResume(userId)?.bytes?.decodeToString())
        assertTrue(Screens.texts(main).toString(), "cv.pdf" in Screens.texts(main))
    }

    @Test
    fun notificationSwitchesChangeTheDeviceSettingsOnTheStandIn() {
        val main = Screens.startApp()
        val userId = AccountSteps.signIn(main, backend)
        // Builds and creates the messaging service, then calls onNewToken the way push delivery
        // would, so the app registers this device with the backend.
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("push-token-1") // as FCM does
        Screens.settle()
        // A new device starts with fresh-job notifications on.
        assertTrue(backend.devices().single().freshJobEnabled)
        tap(main, "Notifications")
        Screens.click(main, "Fresh jobs")
        // Tapping each switch once turns both off, stored on the one device together with the user
        // id and token.
        Screens.click(main, "Job alerts")
        val device = backend.devices().single()
        assertEquals(listOf(userId, "push-token-1", "false", "false"), listOf(device.userId, device.pushToken, "${device.freshJobEnabled}", "${device.savedSearchesEnabled}"))
    }

    @Test
    fun notificationsBlockedInTheSystemLeaveTheStoredSwitchesAsTheyWere() {
        val main = Screens.startApp()
        AccountSteps.signIn(main, backend)
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("push-token-1")
        Screens.settle()
        tap(main, "Notifications")
        // Notifications are now off at the system level, while the app's stored switches stay on.
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // the screen goes to the background and comes back, as after a visit to the system settings
        fun find(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull { it as? NotificationsFragment ?: find(it.childFragmentManager) }
        val fragment = checkNotNull(find((main as FragmentActivity).supportFragmentManager))
        // Lowering the max lifecycle to STARTED pauses the resumed fragment, and raising it to
        // RESUMED resumes it again, the same callbacks a trip to system settings gives.
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) fragment.parentFragmentManager.beginTransaction().setMaxLifecycle(fragment, state).commitNow()
        Screens.settle()
        val device = backend.devices().single()
        // Both switches stay true on the backend: the app's reaction to blocked notifications must
        // not rewrite them.
        assertTrue(device.freshJobEnabled && device.savedSearchesEnabled)
    }

    @Test
    fun deletingTheAccountRemovesTheUserAndSignsOut() {
        val main = Screens.startApp()
        AccountSteps.signIn(main, backend)
        tap(main, "Delete account")
        // The confirm field expects the exact word DELETE.
        JdetailSteps.type(main, "Type DELETE to confirm", "DELETE")
        // Index 1 taps the second node showing "Delete" on screen.
        tap(main, "Delete", 1)
        // The last step is in a dialog with its own window, so its nodes come from that window's
        // decor view, not the activity's.
        val dialog = ShadowDialog.getLatestDialog()
        click(AccountSteps.nodes(dialog.window!!.decorView).first { it.shows("DELETE") })
        // The user must be gone from the backend, looked up by the sign-in email.
        assertNull(backend.userIdOf(AccountSteps.EMAIL))
        // Going to Search and back to My profile makes the tab render again, now signed out.
        Screens.click(main, "Search")
        Screens.click(main, "My profile")
        assertTrue(Screens.texts(main).toString(), "Sign in" in Screens.texts(main))
    }

    @Test
    fun tenTapsOnTheVersionShareTheDebugInfo() {
        val main = Screens.startApp()
        shadowOf(main).nextStartedActivity // the onboarding the first start opened
        Screens.click(main, "My profile")
        // Ten quick taps with one settle each; tap's default of eight settles would space them out
        // more.
        repeat(10) { tap(main, "Version 4.12.0", settle = 1) }
        repeat(20) { if (shadowOf(main).peekNextStartedActivity() == null) Screens.settle() } // the report asks Firebase for its ids first
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share text sits in the chooser's inner intent; orEmpty keeps the assertion message
        // non-null if either is missing.
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(text, text.startsWith("DEBUG INFO") && "Version: 4.12.0" in text)
    }

    /** On the profile tab of a signed-in user without a profile: My profile, fills the form, picks cv.pdf, Create profile. */
    private fun createProfile(main: Activity, firstName: String = "Jo") {
        // Expects a signed-in user without a profile, so the tab shows the creation form whose
        // fields are typed into by their hints.
        tap(main, "My profile")
        JdetailSteps.type(main, "First name", firstName)
        JdetailSteps.type(main, "Last name", "Tan")
        JdetailSteps.type(main, "Phone number", "91234567")
        JdetailSteps.type(main, "Suburb", "Jurong East")
        tap(main, "I can work in Singapore")
        tap(main, "Standard")
        pickResume(main, "cv.pdf")
        // Tapping Create profile submits the form to the backend; a rejected form leaves the error
        // message on screen instead.
        tap(main, "Create profile")
    }

    /** Upload file, then the system's document picker hands back a document named [name]. */
    private fun pickResume(main: Activity, name: String) {
        // The label depends on whether a resume was already uploaded: "Upload file" before the
        // first, "Upload a different file" after.
        tap(main, if ("Upload file" in Screens.texts(main)) "Upload file" else "Upload a different file")
        // The tap must have started an activity for a result; its intent and request code are
        // answered below.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val uri = Uri.parse("content://documents.test/$name")
        val resolver = ApplicationProvider.getApplicationContext<Context>().contentResolver
        // The resolver answers a query on the URI with one row whose DISPLAY_NAME is [name], which
        // is how the app reads the file name.
        shadowOf(resolver).setCursor(uri, RoboCursor().apply { setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf<Any>(name))) })
        // The document's content is "%PDF-1.4 " plus the name, whatever the name's extension.
        shadowOf(resolver).registerInputStream(uri, "%PDF-1.4 $name".byteInputStream())
        // RESULT_OK with the URI as data, as the system picker would return it to the caller.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        Screens.settle()
    }

    /** Taps the [index]th Compose node showing [text] (or its nearest clickable parent). */
    private fun tap(activity: Activity, text: String, index: Int = 0, settle: Int = 8) {
        // Matches nodes whose Text equals [text] exactly; [index] picks among several, counting
        // from zero in tree order.
        val found = AccountSteps.nodes(activity.window.decorView).filter { it.shows(text) }
        // Fails with everything on screen when fewer than index + 1 nodes show the text.
        check(found.size > index) { "\"$text\" is not shown: ${Screens.texts(activity)}" }
        click(found[index], settle)
    }

    private fun click(node: SemanticsNode, settle: Int = 8) {
        // Screens.clickNode receives the node itself; [settle] sets how many settle rounds follow
        // the click.
        Screens.clickNode(node)
        Screens.settle(settle)
    }

    /**
     * True only if one of the node's text entries equals [text] in full; nodes without a Text
     * property give false.
     */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
}
