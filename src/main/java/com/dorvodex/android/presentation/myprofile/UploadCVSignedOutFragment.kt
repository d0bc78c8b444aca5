/*
 * Shows the signed-out prompt for uploading a resume. It fills a shared signed-out layout with an
 * upload image, title and message, wires the sign-up button and log-in link to
 * AuthenticateActivity with analytics events, and styles the action part of the log-in link. On
 * every resume it asks the activity-scoped UserViewModel whether the user is logged in. If so, it
 * leaves this screen and opens the resume upload flow instead.
 */
package com.dorvodex.android.presentation.myprofile

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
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
import com.dorvodex.android.presentation.helpers.ResumeUploadHelper
import com.dorvodex.android.presentation.user.UserViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class UploadCVSignedOutFragment : Fragment() {
    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var userFactory: UserFactory

    /**
     * Created on first use, which is in onResume while the fragment is attached; requireNotNull
     * throws if there is no activity. The model is scoped to the activity, so other fragments of
     * the same activity that ask for UserViewModel get the same instance.
     */
    private val userViewModel by lazy { requireNotNull(activity).let { activity -> ViewModelProviders.of(activity, userFactory).get(UserViewModel::class.java) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before anything
        // later in the lifecycle reads userFactory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_signed_out, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as? MyProfileFragmentContainer)?.let {
            it.requireView().findViewById<TextView>(R.id.authContainerTitle).text =
                resources.getString(R.string.upload_resume)
        }

        // Each lookup uses ?., so a layout without one of these ids skips that step instead of
        // crashing.
        requireView().findViewById<ImageView>(R.id.myJobsSignedOutImage)?.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.upload_cv,
                view.context.theme
            )
        )

        requireView().findViewById<TextView>(R.id.myJobsSignedOutTitle)?.text =
            getString(R.string.upload_resume)

        requireView().findViewById<TextView>(R.id.myJobsSignedOutMessage)?.text =
            getString(R.string.apply_with_resume_faster)


        // The event is tracked before the activity check, so a click while detached still records
        // a sign-up.
        requireView().findViewById<Button>(R.id.myJobsSignedOutSignUpButton)?.setOnClickListener {
            GaTracking.SignUpEvent(screenName = GAScreenName.UploadResume).track()
            activity?.let {
                AuthenticateActivity.startActivity(it, AuthenticateActivity.Companion.Mode.SignUp)
            }
        }

        requireView().findViewById<TextView>(R.id.myJobsSignedOutLoginLink)?.setOnClickListener {
            activity?.let {
                // Here tracking sits inside the activity check, so no sign-in event is sent while
                // detached.
                GaTracking.SignInEvent(screenName = GAScreenName.UploadResume).track()
                AuthenticateActivity.startActivity(it, AuthenticateActivity.Companion.Mode.SignIn)
            }
        }

        // Builds the text as prefix plus action and styles only the action part. The end index
        // adds the same two strings in the other order, so it equals the full length. For example,
        // with a 24-character prefix and a 6-character action, the underline, text style and link
        // colour all cover indices 24 to 30.
        requireView().findViewById<TextView>(R.id.myJobsSignedOutLoginLink)?.let {
            val loggedText =
                SpannableString(getString(R.string.already_have_account) + getString(R.string.action_login))
            loggedText.setSpan(
                UnderlineSpan(), getString(R.string.already_have_account).length,
                (getString(R.string.action_login) + getString(R.string.already_have_account)).length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            loggedText.setSpan(
                TextAppearanceSpan(
                    view.context,
                    R.style.SubHeadingRegular2
                ), getString(R.string.already_have_account).length,
                (getString(R.string.action_login) + getString(R.string.already_have_account)).length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            loggedText.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.standard_link_color,
                        view.context.theme
                    )
                ), getString(R.string.already_have_account).length,
                (getString(R.string.action_login) + getString(R.string.already_have_account)).length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.setText(loggedText)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after the authentication screen closes. Once the user is
        // logged in, this prompt is popped from the back stack, which happens asynchronously. Then
        // the upload screen is opened with the activity's application cast to JoraApp.
        if (userViewModel.isLoggedIn()) {
            fragmentManager?.popBackStack()
            activity?.let {
                ResumeUploadHelper.showUploadResume(it.application as JoraApp, it)
            }
        }
    }
}
