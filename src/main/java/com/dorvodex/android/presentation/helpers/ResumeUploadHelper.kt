/*
 * Sends users to a resume upload page and reacts to one-shot upload outcome events. When signed
 * in, it opens a web view at an uploader URL built from the stored site id; when signed out, it
 * opens an overlay activity. Two observers attach to SingleLiveEvent streams. A non-blank success
 * message shows a snackbar and is passed on to the caller's callback. A true failure flag opens
 * the upload bottom sheet unless that sheet is already visible.
 */
package com.dorvodex.android.presentation.helpers

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.UploadResumeOverlayActivity
import com.dorvodex.android.presentation.activities.WebViewActivity
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment
import com.dorvodex.android.utils.SingleLiveEvent

object ResumeUploadHelper {
    /**
     * The country code goes in unchanged as the cc query parameter.
     */
    fun uploaderUrl(countryCode: String): String = "https://apply.jobs.example/?color=orange&cc=$countryCode"

    fun showUploadResume(app: JoraApp, activity: Activity) {
        // The site id stored in prefs serves as the country code.
        val countryCode = app.prefs.siteId
        WebViewActivity.startActivity(uploaderUrl(countryCode), activity)
    }

    fun showUploadResumeSignedOut(activity: Activity) {
        val intent = Intent(activity, UploadResumeOverlayActivity::class.java)
        activity.startActivity(intent)
    }

    fun observeResumeUploadSuccess(
        successObservable: SingleLiveEvent<String>,
        lifecycleOwner: LifecycleOwner,
        rootView: View?,
        callback: (uploadCallback: String) -> Unit
    ) {
        // The observer is bound to lifecycleOwner, so events are delivered only while that owner
        // is active.
        return successObservable.observe(lifecycleOwner, SuccessObserver(rootView, callback))
    }

    fun observeOneClickFailure(
        failureObservable: SingleLiveEvent<Boolean>,
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        resumeUploadBottomSheet: UploadResumeBottomsheetDialogFragment
    ) {
        return failureObservable.observe(lifecycleOwner, FailureObserver(activity, resumeUploadBottomSheet))
    }

    private fun showResumeSheet(activity: FragmentActivity?, fragment: UploadResumeBottomsheetDialogFragment) {
        // With a null activity the event is dropped. The visibility check stops a repeated failure
        // from tracking and showing the same sheet twice.
        if (activity != null && !fragment.isVisible) {
            GaTracking.ResumeSheetPromptEvent.track()
            // The fragment manager records the sheet under this tag.
            fragment.show(activity.supportFragmentManager, "add_upload_resume_dialog_fragment")
        }
    }

    private class SuccessObserver(
        val rootView: View?,
        val callback: (uploadCallback: String) -> Unit
    ) : Observer<String> {
        override fun onChanged(message: String?) {
            showConfirmation(message)
        }

        fun showConfirmation(message: String?) {
            // Null or blank messages are ignored entirely, with no snackbar and no callback.
            if (!message.isNullOrBlank()) {
                // Without a root view the snackbar is skipped, but the callback still runs.
                rootView?.let {
                    Snackbar.make(it, R.string.confirmation_one_click, Snackbar.LENGTH_LONG)
                        .apply {
                            setActionTextColor(ContextCompat.getColor(rootView.context, R.color.snackbar_action_text))
                            // The listener keeps this snackbar so that tapping the action
                            // dismisses it.
                            setAction(R.string.dismiss, SnackbarDismissListener(this))
                            show()
                        }
                }
                // Here message is non-null, because isNullOrBlank returned false.
                callback(message)
            }
        }

        private class SnackbarDismissListener(
            private val snackbar: Snackbar
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                snackbar.dismiss()
            }

        }
    }

    private class FailureObserver(
        val activity: FragmentActivity?,
        val fragment: UploadResumeBottomsheetDialogFragment
    ) : Observer<Boolean> {
        override fun onChanged(oneClickFailed: Boolean?) {
            handleFailure(oneClickFailed)
        }

        fun handleFailure(oneClickFailed: Boolean?) {
            // Null and false are treated the same, so only an explicit true shows the sheet.
            if (oneClickFailed == true) {
                showResumeSheet(activity, fragment)
            }
        }
    }
}
