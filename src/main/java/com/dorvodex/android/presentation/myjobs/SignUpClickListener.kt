/*
 * Handles taps on the sign-up button of SignedOutFragment. It records a sign-up analytics event
 * labelled saved jobs or saved search according to the hosting container, then opens
 * AuthenticateActivity in SignUp mode.
 */
package com.dorvodex.android.presentation.myjobs

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.myalerts.MyAlertsFragmentContainer

class SignUpClickListener(private val activity: FragmentActivity, private val fragment: SignedOutFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other parent skips tracking, but the activity is still started below.
        if (fragment.parentFragment is MyJobsFragmentContainer)
            GaTracking.SignUpEvent(GAScreenName.SavedJobs)
                .track()
        else if (fragment.parentFragment is MyAlertsFragmentContainer)
            GaTracking.SignUpEvent(GAScreenName.SavedSearch)
                .track()

        AuthenticateActivity.startActivity(
            activity,
            AuthenticateActivity.Companion.Mode.SignUp
        )
    }

}
