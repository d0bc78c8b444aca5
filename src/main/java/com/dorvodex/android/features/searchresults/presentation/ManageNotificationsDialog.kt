package com.dorvodex.android.features.searchresults.presentation

import android.content.DialogInterface
import androidx.appcompat.app.c_2
import androidx.fragment.app.Fragment
import com.dorvodex.android.sgjobsdb.R
import hi.AppPreferences

class ManageNotificationsDialog(private val fragment: Fragment) {

    fun showDialog() {
        // When the fragment has no activity, nothing is shown and the flag stays unset.
        fragment.activity?.let { activity ->
            c_2.a_2(activity).apply {
                g(R.string.manage_push_notifications)
                l(R.string.got_it, ::onGotItClicked)
                a().show()
            }

            // Recorded once the dialog is shown, not when the user taps the button.
            AppPreferences.setManageNotificationsDialogShown(true)
        }
    }

    private fun onGotItClicked(dialog: DialogInterface, which: Int) {}
}
