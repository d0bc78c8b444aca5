/*
 * Shows a reusable signed-out placeholder whose image and texts come from its arguments Bundle,
 * filled by newInstance. onViewCreated reads those keys back into the views and attaches the
 * sign-up and sign-in listeners, which receive this fragment so they can check its parent. The
 * login link text is built by joining two strings and styling only the second part.
 */
package com.dorvodex.android.presentation.myjobs

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.dorvodex.android.R
import com.dorvodex.android.di.SearchFactory
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.utils.textOrInvisible
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SignedOutFragment : Fragment() {
    @Inject
    lateinit var searchFactory: SearchFactory

    @Inject
    lateinit var app: JoraApp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate here, so the injected fields are usable only from this
        // point on.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_signed_out,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title view shows the messageTitle argument, not the title argument.
        requireView().findViewById<TextView>(R.id.myJobsSignedOutTitle).text =
                arguments?.getString("messageTitleKey")
        requireView().findViewById<TextView>(R.id.myJobsSignedOutMessage)
                .textOrInvisible(arguments?.getString("messageKey"))

        // Bundle.getInt returns 0 for a missing key rather than null, so this block runs whenever
        // arguments is non-null.
        arguments?.getInt("drawableResKey")?.let {
            requireView().findViewById<ImageView>(R.id.myJobsSignedOutImage)
                .setImageResource(it)
        }
        // Listeners are attached only while an activity is present, because both need a
        // FragmentActivity to start AuthenticateActivity.
        activity?.let {
            requireView().findViewById<Button>(R.id.myJobsSignedOutSignUpButton)
                .setOnClickListener(SignUpClickListener(it, this))
            requireView().findViewById<TextView>(R.id.myJobsSignedOutLoginLink)
                .setOnClickListener(SignInClickListener(it, this))
        }

        // Style the "login" part of the link text
        requireView().findViewById<TextView>(R.id.myJobsSignedOutLoginLink).text =
            SpannableString(getString(R.string.already_have_account) +
                    getString(R.string.action_login)).apply {
                // Each span runs from the end of the prefix to the end of the whole text, so only
                // the login part is styled. For example, a 24-character prefix and a 5-character
                // action give the range 24 to 29.
                setSpan(
                    UnderlineSpan(),
                    getString(R.string.already_have_account).length,
                    (getString(R.string.already_have_account) + getString(R.string.action_login)).length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Applies the SubHeadingRegular2 text style to the same login range.
                setSpan(
                    TextAppearanceSpan(
                        view.context,
                        R.style.SubHeadingRegular2
                    ),
                    getString(R.string.already_have_account).length,
                    (getString(R.string.already_have_account) + getString(R.string.action_login)).length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Colours the login range with the link colour, resolved against the current
                // theme.
                setSpan(
                    ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.standard_link_color, view.context.theme)),
                    getString(R.string.already_have_account).length,
                    (getString(R.string.already_have_account) + getString(R.string.action_login)).length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this instead of the constructor so that the arguments Bundle is set and survives
         * fragment recreation.
         */
        fun newInstance(
            title: String,
            @DrawableRes drawableRes: Int,
            messageTitle: String,
            messageText: String
        ): SignedOutFragment {
            val signedOutFragment = SignedOutFragment()
            val bundle = Bundle()
            // These key strings must match the ones read in onViewCreated, or the views stay
            // empty.
            bundle.putString("titleKey", title)
            bundle.putInt("drawableResKey", drawableRes)
            bundle.putString("messageTitleKey", messageTitle)
            bundle.putString("messageKey", messageText)
            signedOutFragment.arguments = bundle
            return signedOutFragment
        }
    }
}
