/*
 * Shows the signed-in profile menu inside a MyProfileFragmentContainer parent. It takes over the
 * parent's title bar and sends each row to a parent navigation method, an activity launch or a
 * browser tab. Fields are injected in onCreate and listeners are wired in onViewCreated. The
 * country flag is redrawn in onResume, so a change made in the country picker shows on return.
 * Sign-out clears the user through the view model, queues a signed-out event and asks the parent
 * to swap in the signed-out screen.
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
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.events.deliverAsPending
import com.dorvodex.android.ng.events.searchresult.UserChangedEvent
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.CountryPickerActivity
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.utils.openCustomTab
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MyProfileFragment : Fragment() {

    // region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModel and app are set before any listener
        // or onResume can read them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes into the parent's view rather than this one; requireView throws
        // IllegalStateException if the parent has no view at this point, and the parent getter's
        // cast fails if the parent is not a MyProfileFragmentContainer.
        val tv = parent.requireView().findViewById<TextView>(R.id.authContainerTitle)
        tv.text = resources.getString(R.string.my_profile)
        val back = parent.requireView().findViewById<ImageView>(R.id.authContainerBackButton)
        back.visibility = View.GONE

        view.findViewById<LinearLayout>(R.id.fragmentProfileSwitchCountry)?.setOnClickListener {
            GaTracking.CountrySwitcherClickEvent.track()
            startActivity(Intent(it.context, CountryPickerActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileMyProfile)?.setOnClickListener {
            parent.showProfile()
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileNotifications)?.setOnClickListener {
            parent.showNotifications()
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileSignOut)?.setOnClickListener {
            GaTracking.SignOutEvent.track()
            // The order matters: the session is cleared and the signed-out event is queued before
            // the parent replaces this screen. The replacement is skipped if the fragment is no
            // longer attached to an activity, but logout and the event have already happened by
            // then.
            viewModel.logout()
            deliverAsPending(UserChangedEvent.SignedOut)

            activity?.let {
                parent.showLoggedOutView(it)
            }
        }

        view.findViewById<LinearLayout>(R.id.fragmentProfileUploadResume)?.setOnClickListener {
            GaTracking.UploadResumeClickEvent.track()
            parent.showUploadResume()
        }

        view.findViewById<TextView>(R.id.fragmentProfileVersionName)?.apply {
            text = getString(R.string.version_placeholder, "2.7.2 (2509)")
        }

        view.findViewById<TextView>(R.id.privacyPolicy).setOnClickListener {
            // The country is read at click time, so the link follows whichever country was picked
            // most recently rather than the one active when the view was built.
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
            root.findViewById<ImageView>(R.id.fragmentProfileCountryImage)?.apply {
                // Redrawn on every resume because onViewCreated never sets the flag, and the
                // country picker runs as a separate activity that can change the country while
                // this fragment is paused.
                val drawableRes = app.prefs.getCountry().flagRes
                setImageDrawable(ResourcesCompat.getDrawable(root.resources, drawableRes, root.context.theme))
            }
        }
    }
    // endregion

    // region Parent
    val parent: MyProfileFragmentContainer
        get() = parentFragment as MyProfileFragmentContainer
    // endregion

    // region Injected
    @Inject lateinit var viewModel: UserViewModel
    @Inject lateinit var app: JoraApp
    // endregion
}
