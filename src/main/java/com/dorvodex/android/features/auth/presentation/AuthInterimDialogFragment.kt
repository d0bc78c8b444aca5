/*
 * Dialog-styled interim auth screen that turns the light status bar off while it is created and
 * turns it back on in d1 before running the inherited d1.
 */
package com.dorvodex.android.features.auth.presentation

import android.os.Bundle
import com.dorvodex.android.sgjobsdb.R
import util.WindowUtils

class AuthInterimDialogFragment : AuthInterimFragment(R.layout.fragment_auth_interim_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.let { window -> WindowUtils.setLightStatusBar(window = window, isLightStatusBar = false) }
    }

    override fun d1() {
        // The status bar is restored before the base d1 runs, so the restore happens even if that
        // call leaves the fragment.
        activity?.window?.let { window -> WindowUtils.setLightStatusBar(window = window, isLightStatusBar = true) }
        super.d1()
    }
}
