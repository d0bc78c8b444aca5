/*
 * Handles taps on the sign-in link of SignedOutFragment. It records a sign-in analytics event
 * labelled by which container hosts the fragment, then opens AuthenticateActivity in SignIn mode.
 */
package com.dorvodex.android.presentation.myjobs

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.myalerts.MyAlertsFragmentContainer

class SignInClickListener(private val activity: FragmentActivity, private val fragment: SignedOutFragment): View.OnClickListener{
    override fun onClick(view: View?) {
        // If the parent is neither container, no event is tracked, but the sign-in screen still
        // opens.
        if (fragment.parentFragment is MyJobsFragmentContainer)
            GaTracking.SignInEvent(GAScreenName.SavedJobs)
                .track()
        else if (fragment.parentFragment is MyAlertsFragmentContainer)
            GaTracking.SignInEvent(GAScreenName.SavedSearch)
                .track()

        AuthenticateActivity.startActivity(
            activity,
            AuthenticateActivity.Companion.Mode.SignIn
        )
    }
}
