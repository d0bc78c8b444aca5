/*
 * A single screen that either requests a password reset or resends an account confirmation email,
 * depending on a mode published by a UserViewModel shared with the host activity. onCreate
 * observes that mode, then rewrites the title, message and button text and wires the button to the
 * matching view-model call, which takes a failure callback and then a success callback. The email
 * field's watcher clears any shown error and enables the button only for text matching the
 * platform email pattern. Each success dialog's OK hides the keyboard and finishes the activity.
 */
package com.dorvodex.android.presentation.user

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Slide
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.utils.TextWatcherAdapter
import com.dorvodex.android.utils.fetchLocalisedErrorMessage
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ForgotPasswordResendConfirmationFragment: Fragment() {

    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var userFactory: UserFactory

    /**
     * Scoped to the activity, so a mode set elsewhere in that activity reaches this fragment. The
     * lazy initializer reads userFactory, so it must not run before injection in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(requireNotNull(activity), userFactory)[UserViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the observe call below, whose first use of viewModel needs userFactory
        // injected.
        AndroidSupportInjection.inject(this)

        enterTransition = Slide().also {
            it.slideEdge = Gravity.BOTTOM
        }

        // With the fragment as owner, LiveData delivers only once the fragment is started, which
        // is after onViewCreated, so the view!! reads inside are reached while the view exists.
        viewModel.resetResendMode.observe(this, Observer {
            // A null emission throws here rather than leaving the screen unconfigured.
            when (requireNotNull(it)) {
                UserViewModel.ResetResendMode.Reset -> {
                    GaTracking.trackScreen("Forgot_password")
                    view!!.findViewById<TextView>(R.id.forgotPasswordTitle).text = resources.getString(R.string.forgot_your_password)
                    view!!.findViewById<TextView>(R.id.forgotPasswordMessage).text = resources.getString(R.string.forgot_password_message)
                    view!!.findViewById<Button>(R.id.forgotPasswordResetButton).text = resources.getString(R.string.reset_password)
                    view!!.findViewById<Button>(R.id.forgotPasswordResetButton).setOnClickListener {
                        // The email is read when the button is clicked, not when the listener is
                        // set. The first lambda handles failure and the second handles success.
                        viewModel.resetPassword(view!!.findViewById<EditText>(R.id.forgotPasswordEmailInput).text.toString(), {
                            GaTracking.ForgotPasswordEvent(false).track()
                            // view?.also skips the error if the callback arrives after the view
                            // was destroyed, and the lambda's it is the failure value passed on
                            // for localisation.
                            view?.also { view -> showError(fetchLocalisedErrorMessage(it, view.context)) }

                        }, {
                            GaTracking.ForgotPasswordEvent(true).track()
                            context?.also {

                                // A theme id of 0 makes the builder use the context's default
                                // alert dialog theme.
                                AlertDialog.Builder(it, 0).apply {
                                    setTitle(getString(R.string.reset_password_sent_to_email))
                                    setMessage(getString(R.string.follow_info_to_reset))
                                    setPositiveButton(getString(R.string.ok)) {_, _ ->
                                        hideKeyboard()
                                        activity?.finish()
                                    }
                                }.show()
                            }
                        })
                    }
                }
                // Same flow as Reset, with confirmation strings, tracking events and the
                // resendConfirmation call.
                UserViewModel.ResetResendMode.Resend -> {
                    GaTracking.trackScreen("Resend_confirmation")
                    view!!.findViewById<TextView>(R.id.forgotPasswordTitle).text = resources.getString(R.string.resend_confirmation)
                    view!!.findViewById<TextView>(R.id.forgotPasswordMessage).text = resources.getString(R.string.resend_confirmation_message)
                    view!!.findViewById<Button>(R.id.forgotPasswordResetButton).text = resources.getString(R.string.resend_confirmation_title)
                    view!!.findViewById<Button>(R.id.forgotPasswordResetButton).setOnClickListener {
                        viewModel.resendConfirmation(view!!.findViewById<EditText>(R.id.forgotPasswordEmailInput).text.toString(), {
                            GaTracking.ResendConfirmationEvent(false).track()
                            view?.also { view -> showError(fetchLocalisedErrorMessage(it, view.context)) }

                        }, {
                            GaTracking.ResendConfirmationEvent(true).track()
                            context?.also {

                                AlertDialog.Builder(it, 0).apply {
                                    setTitle(getString(R.string.confirmation_email_sent))
                                    setMessage(getString(R.string.confirmation_link_sent))
                                    setPositiveButton(getString(R.string.ok)) {_, _ ->
                                        hideKeyboard()
                                        activity?.finish()
                                    }
                                }.show()
                            }
                        })
                    }
                }
                else -> {
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not an AppCompatActivity.
        with(activity as AppCompatActivity) {
            // The toolbar is looked up in the hosting activity's layout
            val myToolbar = findViewById<View>(R.id.forgotPasswordToolbar) as Toolbar
            setSupportActionBar(myToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            myToolbar.setNavigationOnClickListener {
                hideKeyboard()
                // Up navigation pops this fragment off the back stack instead of finishing the
                // activity as the success dialogs do.
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        view.findViewById<EditText>(R.id.forgotPasswordEmailInput)
                .addTextChangedListener(emailWatcher)
        // Sets the button state for the current text; an empty field fails the email pattern, so
        // the button starts disabled.
        updateResetButton()
    }

    override fun onDestroyView() {
        // Detaches the watcher while the view still exists, before super tears it down, so later
        // text events cannot reach this fragment's view lookups.
        view!!.findViewById<EditText>(R.id.forgotPasswordEmailInput)
                .removeTextChangedListener(emailWatcher)
        super.onDestroyView()
    }

    private fun showError(error: String) {
        activity?.also {
            val title = resources.getString(R.string.error)
            // Title and message are joined with no separator, and the span styles only the first
            // title.length characters; for a six-character title, indexes 0 to 6 get the medium
            // typeface and the rest keeps the default.
            val spannable = SpannableString(title + error)
            spannable.setSpan(TypefaceSpan("sans-serif-medium"), 0,
                    title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            view!!.findViewById<View>(R.id.forgotPasswordErrorLayout).findViewById<TextView>(R.id.errorText).text = spannable
            view!!.findViewById<View>(R.id.forgotPasswordErrorLayout).visibility = View.VISIBLE
        }
    }

    private fun hideError() {
        view!!.findViewById<View>(R.id.forgotPasswordErrorLayout).visibility = View.GONE
    }

    private fun updateResetButton() {
        val enabled = Patterns.EMAIL_ADDRESS.matcher(view!!.findViewById<EditText>(R.id.forgotPasswordEmailInput).text.toString()).matches()
        view!!.findViewById<Button>(R.id.forgotPasswordResetButton).isEnabled = enabled
        // A disabled button is dimmed to 60% opacity rather than hidden.
        view!!.findViewById<Button>(R.id.forgotPasswordResetButton).alpha = if (enabled) 1F else 0.6F
    }

    /**
     * Each edit clears a stale error before re-checking the button, so an old failure message
     * never sits beside new input.
     */
    private val emailWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable?) {
            hideError()
            updateResetButton()
        }
    }

    private fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.also {
            // Flags of 0 request an unconditional hide, using the email field's window token.
            it.hideSoftInputFromWindow(view!!.findViewById<EditText>(R.id.forgotPasswordEmailInput).windowToken, 0)
        }
    }
}
