/*
 * Shows the profile menu for a signed-out user, offering sign-up, login, country switching,
 * notifications, resume upload and legal links. Unlike the signed-in screen, it checks that its
 * parent is a MyProfileFragmentContainer before touching it, so title setup and the parent-routed
 * rows do nothing under any other parent. Sign-up and login start the authentication activity in
 * the matching mode. The country flag is refreshed in onResume so a choice made in the country
 * picker appears on return. Dependencies are injected in onCreate, and the user view model is
 * fetched lazily from the activity scope.
 */
package com.dorvodex.android.presentation.myprofile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.activities.CountryPickerActivity
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.utils.openCustomTab
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MyProfileSignedOutFragment : Fragment() {

    // region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_signed_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent's title bar is changed only when the parent is the container; under any other
        // parent the header is left as it is and no cast is attempted.
        if (parentFragment is MyProfileFragmentContainer) {
            val tv = (parentFragment as MyProfileFragmentContainer).requireView().findViewById<TextView>(R.id.authContainerTitle)
            tv.text = resources.getString(R.string.my_profile)

            val back = (parentFragment as MyProfileFragmentContainer).requireView().findViewById<ImageView>(R.id.authContainerBackButton)
            back.visibility = View.GONE
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileSignedOutSwitchCountry)?.setOnClickListener {
            GaTracking.CountrySwitcherClickEvent.track()
            startActivity(Intent(it.context, CountryPickerActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileSignUp)?.setOnClickListener {
            // Tracking sits inside the activity check, so a click while detached records no event
            // and opens nothing.
            activity?.let {
                GaTracking.SignUpEvent(GAScreenName.Profile).track()
                AuthenticateActivity.startActivity(it, AuthenticateActivity.Companion.Mode.SignUp)
            }
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileLogin)?.setOnClickListener {
            activity?.let {
                GaTracking.SignInEvent(GAScreenName.Profile).track()
                AuthenticateActivity.startActivity(it, AuthenticateActivity.Companion.Mode.SignIn)
            }
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileSignedOutNotifications)?.setOnClickListener {
            // There is no else branch: under any other parent the click is ignored.
            if (parentFragment is MyProfileFragmentContainer)
                (parentFragment as MyProfileFragmentContainer).showNotifications()
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileSignedOutUploadResume)?.setOnClickListener {
            if (parentFragment is MyProfileFragmentContainer) {
                GaTracking.UploadResumeClickEvent.track()
                (parentFragment as MyProfileFragmentContainer).showUploadResumeSignedOut()
            }
        }

        view.findViewById<TextView>(R.id.fragmentProfileSignedOutVersionName).apply {
            text = getString(R.string.version_placeholder, "2.7.2 (2509)")
        }

        view.findViewById<TextView>(R.id.privacyPolicy).setOnClickListener {
            // Read at click time, so the URL matches the current country choice even after a
            // switch made in the picker.
            val country = app.prefs.getCountry()
            activity?.let { openCustomTab(it, country.privacyPolicyUrl) }
        }

        view.findViewById<TextView>(R.id.termOfService).setOnClickListener {
            val country = app.prefs.getCountry()
            activity?.let { openCustomTab(it, country.termOfServiceUrl) }
        }
    }

    override fun onResume() {
        super.onResume()
        view?.let { root ->
            root.findViewById<ImageView>(R.id.fragmentProfileSignedOutCountryImage)?.apply {
                // Refreshed on each resume because onViewCreated never sets the flag and the
                // country may have changed in the picker activity.
                val drawableRes = app.prefs.getCountry().flagRes
                setImageDrawable(ResourcesCompat.getDrawable(root.resources, drawableRes, root.context.theme))
            }
        }
    }
    // endregion

    // region Injected
    @Inject lateinit var app: JoraApp
    @Inject lateinit var userFactory: UserFactory
    // endregion

    // region ViewModel
    private val viewModel: UserViewModel by lazy { loadViewModel() }
    /**
     * Scoped to the activity, so every fragment of that activity that asks with this factory gets
     * the same UserViewModel. requireNotNull throws IllegalArgumentException if this runs while
     * detached, and the lazy delegate defers the lookup until first use.
     */
    private fun loadViewModel(): UserViewModel {
        return ViewModelProviders.of(requireNotNull(activity), userFactory).get(UserViewModel::class.java)
    }
    // endregion
}
