/*
 * Shows a one-button notice about managing push notifications in the fragment's activity, then
 * records in AppPreferences that the notice was shown.
 */
package com.dorvodex.android.features.searchresults.presentation

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dorvodex.android.sgjobsdb.R
import hi.AppPreferences

class ManageNotificationsDialog(private val fragment: Fragment) {

    fun showDialog() {
        // With no attached activity, nothing is shown and the flag stays unset; when shown, the
        // flag is set at once, not when the button is tapped.
        fragment.activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                setMessage(R.string.manage_push_notifications)
                setPositiveButton(R.string.got_it, ::onGotItClicked)
                create().show()
            }

            AppPreferences.managePushDialogShown = true
        }
    }

    private fun onGotItClicked(dialog: DialogInterface, which: Int) {}
}
