/*
 * Runs the login and sign-up screen: an email and password form plus Google and Facebook sign-in,
 * ending by finishing the host activity once a sign-in succeeds. onViewCreated sets up the
 * toolbar, links and buttons, then observes authMode on a UserViewModel shared across the activity
 * and redraws the layout for SignIn or SignUp. A text watcher re-checks the form on every edit,
 * and isLoading swaps the submit button for a progress bar. Activity results from Facebook, Google
 * and the two credential request codes all arrive in onActivityResult. Email, Google and
 * credential successes go through finishLoggedIn, which sets 200 or 201, delivers
 * UserChangedEvent.SignedIn and finishes; Facebook success finishes the activity directly.
 */
package com.dorvodex.android.presentation.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Slide
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputEditText
import com.dorvodex.android.R
import com.dorvodex.android.analytics.FirebaseTracking
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.ng.events.deliverAsPending
import com.dorvodex.android.ng.events.searchresult.UserChangedEvent
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.utils.TextWatcherAdapter
import com.dorvodex.android.utils.fetchLocalisedErrorMessage
import com.dorvodex.android.utils.openCustomTab
import com.dorvodex.android.utils.visibleGone
import com.dorvodex.android.utils.visibleInvisible
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AuthenticateFragment : Fragment() {

    @Inject lateinit var app: JoraApp
    @Inject lateinit var prefs: AppPreferences
    @Inject lateinit var userFactory: UserFactory
    /**
     * Scoped to the host activity rather than the fragment, so every AuthenticateFragment in one
     * activity shares a single UserViewModel. Switching between sign-in and sign-up depends on
     * this: a new fragment reads the authMode its predecessor set. Being lazy, the first access
     * needs the fragment attached, otherwise requireNotNull(activity) throws.
     */
    private val viewModel: UserViewModel by lazy {
        ViewModelProviders.of(
            requireNotNull(activity),
            userFactory
        ).get(UserViewModel::class.java)
    }

    /**
     * Created once on first access. setupFacebookSignIn registers it with LoginManager, and
     * onActivityResult forwards every result to it so the Facebook login result reaches that
     * callback.
     */
    private val facebookCallback: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Options for the Smart Lock credentials client that force the save dialog.
     */
    private val credentialsOptions: CredentialsOptions by lazy {
        CredentialsOptions.Builder().forceEnableSaveDialog().build()
    }

    /**
     * Built lazily against the host activity, so the fragment must be attached on first access or
     * the cast fails.
     */
    private val credentialsClient: CredentialsClient by lazy {
        Credentials.getClient(activity as FragmentActivity, credentialsOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so prefs, userFactory and the view model factory are ready before
        // the view is created.
        AndroidSupportInjection.inject(this)
        // The screen slides in from the bottom edge when the fragment enters.
        val slideEnterTransition = Slide().apply {
            slideEdge = Gravity.BOTTOM
        }
        enterTransition = slideEnterTransition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_authenticate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val iS = getString(R.string.authentication_agreement)

        requireView().findViewById<TextView>(R.id.authenticationAgreement).text = iS

        (activity as AppCompatActivity).apply {
            // The toolbar lives in the host's layout, so the host must be an AppCompatActivity or
            // the cast above throws ClassCastException. It becomes the support action bar, with
            // the up arrow shown and the title hidden.
            val toolbar: Toolbar = findViewById(R.id.loginSignupToolbar)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            // Inside this apply, activity resolves to the fragment's host, so the up arrow hides
            // the keyboard and then closes the whole activity.
            toolbar.setNavigationOnClickListener {
                hideKeyboard()
                activity?.finish()
            }
        }

        requireView().findViewById<Button>(R.id.authSignInGoogleButton).setOnClickListener {
            // The Google button does nothing unless the host is an AuthenticateActivity.
            if (activity is AuthenticateActivity) {
                startGoogleSignIn()
            }
        }
        // Registers the Facebook callback again each time a view is created.
        setupFacebookSignIn()

        requireView().findViewById<TextView>(R.id.termsOfService).setOnClickListener {
            activity?.let {
                // Opens the terms URL for the country stored in prefs; it is skipped if the
                // fragment is detached.
                openCustomTab(it, prefs.getCountry().termOfServiceUrl)
            }
        }

        requireView().findViewById<TextView>(R.id.privacyPolicy).setOnClickListener {
            activity?.let {
                openCustomTab(it, prefs.getCountry().privacyPolicyUrl)
            }
        }

        // Observed with viewLifecycleOwner, so updates stop when this view is destroyed; a null
        // mode makes requireNotNull throw. Each branch sets the submit button's click listener and
        // label, the header image, and which helper links are visible, so the layout matches
        // whichever mode was set last.
        viewModel.authMode.observe(viewLifecycleOwner, Observer { mode ->
            when (requireNotNull(mode)) {
                UserViewModel.AuthMode.SignIn -> {
                    /**
                     * Displays the sign in view
                     */

                    GaTracking.trackScreen("Login")

                    requireView().findViewById<Button>(R.id.authLoginSignupButton)
                        .setOnClickListener {
                            // Submits the current field contents as a form login, with fromForm
                            // true and smartlock false, which decides the tracking events and how
                            // performLogin finishes.
                            performLogin(
                                requireView().findViewById<TextInputEditText>(R.id.authEmailInput).text.toString(),
                                requireView().findViewById<TextInputEditText>(R.id.authPasswordInput).text.toString(),
                                fromForm = true,
                                smartlock = false
                            )
                        }

                    requireView().findViewById<Button>(R.id.authLoginSignupButton)
                        .text = context?.resources?.getString(R.string.action_login)

                    requireView().findViewById<ImageView>(R.id.headImage)
                        .setImageResource(R.drawable.header_sign_in)

                    requireView().findViewById<TextView>(R.id.authDontHaveAccount).also {
                        // Builds prompt plus link text, then styles only the link suffix. Every
                        // span starts at the prompt's length and ends, exclusively, at the
                        // combined length. With a 22-character prompt and a 7-character link, the
                        // range is [22, 29). SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either
                        // edge pick up the style.
                        SpannableString(getString(R.string.dont_have_account) + getString(R.string.sign_up)).also { nS ->
                            nS.setSpan(
                                TextAppearanceSpan(
                                    view.context,
                                    R.style.SubHeadingRegular2
                                ),
                                (getString(R.string.dont_have_account)).length,
                                (getString(R.string.sign_up) + getString(R.string.dont_have_account)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                UnderlineSpan(),
                                (getString(R.string.dont_have_account)).length,
                                (getString(R.string.dont_have_account) + getString(R.string.sign_up)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                ForegroundColorSpan(
                                    ResourcesCompat.getColor(
                                        resources,
                                        R.color.standard_link_color,
                                        view.context.theme
                                    )
                                ),
                                (getString(R.string.dont_have_account)).length,
                                (getString(R.string.dont_have_account) + getString(R.string.sign_up)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            it.text = nS
                        }

                    }

                    requireView().findViewById<TextView>(R.id.authDontHaveAccount)
                        .setOnClickListener {
                            GaTracking.SwitchToSignUpFromSignIn.track()
                            // Replaces this fragment with a fresh AuthenticateFragment, without
                            // adding to the back stack, then sets SignUp on the shared view model.
                            // Because commit is asynchronous and LiveData hands its latest value
                            // to new observers, the new fragment draws the sign-up layout when its
                            // view is created.
                            activity?.supportFragmentManager?.beginTransaction()?.replace(
                                com.dorvodex.android.sgjobsdb.R.id.fragmentLayout,
                                AuthenticateFragment(),
                                AuthenticateFragment::class.java.name
                            )
                                ?.commit()

                            viewModel.authMode.value = UserViewModel.AuthMode.SignUp
                        }

                    // In sign-in mode the sign-up, forgot-password and resend-confirmation links
                    // are shown, and the already-a-user link is hidden.
                    requireView().findViewById<TextView>(R.id.authDontHaveAccount).visibility =
                        View.VISIBLE

                    requireView().findViewById<TextView>(R.id.authForgotPasswordText).visibility =
                        View.VISIBLE

                    requireView().findViewById<TextView>(R.id.authConfirmationText).visibility =
                        View.VISIBLE

                    requireView().findViewById<TextView>(R.id.authAlreadyUserText).visibility =
                        View.GONE

                    requireView().findViewById<TextView>(R.id.authForgotPasswordText).also {
                        // The whole forgot-password string is a link, so its spans run from 0 to
                        // the string's length.
                        SpannableString(getString(R.string.forgot_your_password)).also { nS ->
                            nS.setSpan(
                                TextAppearanceSpan(
                                    view.context,
                                    R.style.SubHeadingRegular2
                                ),
                                0,
                                (getString(R.string.forgot_your_password)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                UnderlineSpan(),
                                0,
                                (getString(R.string.forgot_your_password)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                ForegroundColorSpan(
                                    ResourcesCompat.getColor(
                                        resources,
                                        R.color.standard_link_color,
                                        view.context.theme
                                    )
                                ), 0,
                                (getString(R.string.forgot_your_password)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            it.text = nS
                        }

                    }

                    requireView().findViewById<TextView>(R.id.authForgotPasswordText)
                        .setOnClickListener {
                            GaTracking.ForgotPasswordClickEvent.track()
                            // The shared view model's resetResendMode is set to Reset before the
                            // next fragment is committed. The replacement is added to the back
                            // stack, so Back returns to this screen.
                            viewModel.resetResendMode.value =
                                UserViewModel.ResetResendMode.Reset
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.replace(
                                    com.dorvodex.android.sgjobsdb.R.id.fragmentLayout,
                                    ForgotPasswordResendConfirmationFragment(),
                                    ForgotPasswordResendConfirmationFragment::class.java.name
                                )
                                ?.addToBackStack(ForgotPasswordResendConfirmationFragment::class.java.name)
                                ?.commit()
                        }

                    requireView().findViewById<TextView>(R.id.authConfirmationText).also {
                        // Same prompt-plus-link layout as the sign-up prompt, with the resend text
                        // as the styled suffix.
                        SpannableString(getString(R.string.didn_t_receive_the_confirmation_email) + getString(R.string.resend)).also { nS ->
                            nS.setSpan(
                                TextAppearanceSpan(
                                    view.context,
                                    R.style.SubHeadingRegular2
                                ),
                                (getString(R.string.didn_t_receive_the_confirmation_email)).length,
                                (getString(R.string.resend) + getString(R.string.didn_t_receive_the_confirmation_email)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                UnderlineSpan(),
                                (getString(R.string.didn_t_receive_the_confirmation_email)).length,
                                (getString(R.string.didn_t_receive_the_confirmation_email) + getString(
                                    R.string.resend
                                )).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                ForegroundColorSpan(
                                    ResourcesCompat.getColor(
                                        resources,
                                        R.color.standard_link_color,
                                        view.context.theme
                                    )
                                ),
                                (getString(R.string.didn_t_receive_the_confirmation_email)).length,
                                (getString(R.string.didn_t_receive_the_confirmation_email) + getString(
                                    R.string.resend
                                )).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            it.text = nS
                        }
                    }

                    requireView().findViewById<TextView>(R.id.authConfirmationText)
                        .setOnClickListener {
                            GaTracking.ResendConfirmationClickEvent.track()
                            // Same navigation as forgot-password, but with Resend mode set.
                            viewModel.resetResendMode.value =
                                UserViewModel.ResetResendMode.Resend
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.replace(
                                    com.dorvodex.android.sgjobsdb.R.id.fragmentLayout,
                                    ForgotPasswordResendConfirmationFragment(),
                                    ForgotPasswordResendConfirmationFragment::class.java.name
                                )
                                ?.addToBackStack(ForgotPasswordResendConfirmationFragment::class.java.name)
                                ?.commit()
                        }
                }
                UserViewModel.AuthMode.SignUp -> {
                    /**
                     * Displays the sign up view
                     */
                    GaTracking.trackScreen("Sign_up")

                    requireView().findViewById<Button>(R.id.authLoginSignupButton)
                        .setOnClickListener {
                            // The first lambda handles failure: it tracks a failed email sign-up
                            // and shows the localised message only if the view still exists. The
                            // second handles success and reads the inputs again with requireView,
                            // so it expects the view to still be present when the callback runs.
                            viewModel.signUp(
                                requireView().findViewById<TextInputEditText>(R.id.authEmailInput).text.toString(),
                                requireView().findViewById<TextInputEditText>(R.id.authPasswordInput).text.toString(),
                                {
                                    GaTracking.EmailSignUpEvent(false).track()
                                    this@AuthenticateFragment.view?.let {  v ->
                                        showError(it.fetchLocalisedErrorMessage(v.context))
                                    }
                                },
                                {
                                    FirebaseTracking.SignUpEvent.track()
                                    FirebaseTracking.LoginSuccess.track()
                                    // signInAndFinish leads to finishLoggedIn(true), which sets
                                    // result 201, delivers SignedIn and finishes. The lines after
                                    // it still run and repeat the result, event and finish.
                                    signInAndFinish(
                                        requireView().findViewById<TextInputEditText>(R.id.authEmailInput).text.toString(),
                                        requireView().findViewById<TextInputEditText>(R.id.authPasswordInput).text.toString(),
                                        true
                                    )
                                    GaTracking.EmailSignUpEvent(true).track()
                                    hideKeyboard()
                                    deliverAsPending(UserChangedEvent.SignedIn)
                                    activity?.setResult(201)
                                    activity?.finish()
                                }
                            )
                        }

                    // Sign-up hides the social sign-in box, leaving only the email form.
                    requireView().findViewById<ConstraintLayout>(R.id.socialAuthenticationBox).visibility =
                        View.GONE

                    requireView().findViewById<Button>(R.id.authLoginSignupButton).text =
                        resources.getString(R.string.create_my_account)

                    requireView().findViewById<TextView>(R.id.authAlreadyUserText).also {
                        // Styles the login suffix from the already-a-user prompt's length to the
                        // combined length. The three end offsets are written differently but each
                        // adds the two string lengths; for example, 15 plus 6 gives the range [15,
                        // 21).
                        SpannableString(resources.getString(R.string.already_a_user) + resources.getString(R.string.action_login)).also { nS ->
                            nS.setSpan(
                                TextAppearanceSpan(
                                    view.context,
                                    R.style.SubHeadingRegular2
                                ),
                                (getString(R.string.already_a_user)).length,
                                (getString(R.string.action_login) + getString(R.string.already_a_user)).length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                ForegroundColorSpan(
                                    ResourcesCompat.getColor(
                                        resources,
                                        R.color.standard_link_color,
                                        view.context.theme
                                    )
                                ),
                                resources.getString(R.string.already_a_user).length,
                                (resources.getString(R.string.already_a_user).length) + (resources.getString(R.string.action_login).length),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            nS.setSpan(
                                UnderlineSpan(),
                                resources.getString(R.string.already_a_user).length,
                                (context?.resources?.getString(
                                    R.string.already_a_user
                                )?.length
                                    ?: 0) + (context?.resources?.getString(R.string.action_login)?.length
                                    ?: 0),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            it.text = nS
                        }
                    }

                    requireView().findViewById<TextView>(R.id.authAlreadyUserText)
                        .setOnClickListener {
                            GaTracking.SwitchToSignInFromSignUp.track()
                            // Mirror of the sign-up switch: a fresh fragment replaces this one,
                            // and the shared authMode is set to SignIn.
                            activity?.supportFragmentManager?.beginTransaction()?.replace(
                                com.dorvodex.android.sgjobsdb.R.id.fragmentLayout,
                                AuthenticateFragment(),
                                AuthenticateFragment::class.java.name
                            )
                                ?.commit()

                            viewModel.authMode.value = UserViewModel.AuthMode.SignIn
                        }

                    // In sign-up mode only the already-a-user link is visible among the helper
                    // links.
                    requireView().findViewById<TextView>(R.id.authAlreadyUserText).visibility =
                        View.VISIBLE

                    requireView().findViewById<ImageView>(R.id.headImage)
                        .setImageResource(R.drawable.header_sign_up)

                    requireView().findViewById<TextView>(R.id.authDontHaveAccount).visibility =
                        View.GONE

                    requireView().findViewById<TextView>(R.id.authForgotPasswordText).visibility =
                        View.GONE

                    requireView().findViewById<TextView>(R.id.authConfirmationText).visibility =
                        View.GONE
                }
            }
        })

        // Show the progress bar and hide the button when running reqs
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // A null loading value throws. The button and the progress bar get opposite flags, so
            // one indicates a request is running and the other does not.
            val isLoading = requireNotNull(it)

            visibleInvisible(requireView().findViewById<Button>(R.id.authLoginSignupButton), !isLoading)

            visibleGone(requireView().findViewById<ProgressBar>(R.id.authLoginProgress), isLoading)
        })


        // The same watcher is attached to both inputs and removed in onDestroyView.
        requireView().findViewById<TextInputEditText>(R.id.authEmailInput)
            .addTextChangedListener(textWatcher)
        requireView().findViewById<TextInputEditText>(R.id.authPasswordInput)
            .addTextChangedListener(textWatcher)
        // Sets the initial state: no error shown, and the submit button disabled until both fields
        // pass updateSubmitButton's checks.
        hideErrorLayout()
        updateSubmitButton()

        requireView().findViewById<Button>(R.id.authSignInFacebookButton).setOnClickListener {
            // Passing the fragment makes the Facebook login result come back through this
            // fragment's onActivityResult. Only the email read permission is requested.
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email"))
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while requireView still returns the view, so the
        // watchers can be detached from the same inputs.
        requireView().findViewById<TextInputEditText>(R.id.authEmailInput).removeTextChangedListener(textWatcher)
        requireView().findViewById<TextInputEditText>(R.id.authPasswordInput).removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    /**
     * Any edit hides a shown error and re-validates the form.
     */
    private val textWatcher = object : TextWatcherAdapter {
        override fun afterTextChanged(s: Editable?) {
            hideErrorLayout()
            updateSubmitButton()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val facebookCallback = facebookCallback
        // Every result goes to the Facebook CallbackManager first; the request-code checks below
        // are independent ifs.
        facebookCallback.onActivityResult(requestCode, resultCode, data)

        // 43 is the request code startGoogleSignIn passes to startActivityForResult.
        if (requestCode == 43) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and
                // requireNotNull throws if no ID token came back. Both land in the catch below and
                // are shown as errors.
                val account = task.getResult(ApiException::class.java)
                viewModel.signInWithGoogle(requireNotNull(account?.idToken), {
                    view?.let { v -> showError(it.fetchLocalisedErrorMessage(v.context)) }
                }) {
                    FirebaseTracking.LoginEvent.track()
                    FirebaseTracking.LoginSuccess.track()
                    // A successful Google sign-in finishes with result 200.
                    finishLoggedIn(false)
                }
            } catch (e: Exception) {
                view?.let { v -> showError(e.fetchLocalisedErrorMessage(v.context)) }
            }
        }

        if (requestCode == retrieveRequestCode && resultCode == Activity.RESULT_OK) {
            val credentials: Credential? =
                data?.getParcelableExtra(Credential.EXTRA_KEY)
            // Missing id or password fields become empty strings. A credential with an id but no
            // password therefore only fills in the email field, because performLogin returns early
            // on a blank password.
            performLogin(
                credentials?.id ?: "",
                credentials?.password ?: "",
                fromForm = false,
                smartlock = true
            )
        }

        if (requestCode == saveRequestCode && resultCode == Activity.RESULT_OK) {
            view?.let {
                Toast.makeText(it.context, "Saved credentials", Toast.LENGTH_SHORT).show()
            }
            // Once the credential save succeeds, the screen finishes as a plain sign-in with
            // result 200.
            finishLoggedIn(false)
        }
    }

    /**
     * Delegates to finishLoggedIn, passing signUp through to choose the result code.
     */
    private fun signInAndFinish(email: String, password: String, signUp: Boolean) {
        finishLoggedIn(signUp)
    }

    private fun performLogin(
        email: String,
        password: String,
        fromForm: Boolean,
        smartlock: Boolean
    ) {
        if (password.isNullOrBlank()) {
            view?.findViewById<TextInputEditText>(R.id.authEmailInput)?.setText(email)
            return
        } else {
            // The failure lambda tracks a Smart Lock or email failure depending on the smartlock
            // flag. Success tracks the matching event, and both the fromForm and the other branch
            // end in finishLoggedIn(false), giving result 200.
            viewModel.signIn(email, password, {
                if (smartlock) {
                    GaTracking.SmartLockLoginFailEvent.track()
                } else {
                    GaTracking.EmailSignInEvent(false).track()
                }
                view?.let { v -> showError(it.fetchLocalisedErrorMessage(v.context)) }
            }) {
                if (smartlock) {
                    GaTracking.SmartLockLoginSuccessEvent.track()
                } else {
                    GaTracking.EmailSignInEvent(true).track()
                }
                FirebaseTracking.LoginEvent.track()
                FirebaseTracking.LoginSuccess.track()
                hideKeyboard()
                if (fromForm) {
                    signInAndFinish(
                        requireView().findViewById<TextInputEditText>(R.id.authEmailInput).text.toString(),
                        requireView().findViewById<TextInputEditText>(R.id.authPasswordInput).text.toString(),
                        false
                    )
                } else {
                    finishLoggedIn(false)
                }
            }
        }

    }

    /**
     * Prepends the localised error label and sets only the label's range in sans-serif-medium.
     * With a 7-character label, [0, 7) is medium and the message follows it. The error layout is
     * then made visible.
     */
    private fun showError(s: String?) {
        val errorLabel = context?.resources?.getString(R.string.error)
        val error = "$errorLabel$s"
        val elbow = SpannableString(error).apply {
            setSpan(
                TypefaceSpan("sans-serif-medium"),
                0,
                errorLabel?.length ?: 0,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        view?.findViewById<View>(R.id.authErrorLayout)?.apply {
            findViewById<TextView>(R.id.errorText)?.text = elbow
        }?.visibility = View.VISIBLE
    }

    private fun hideErrorLayout() {
        view?.findViewById<View>(R.id.authErrorLayout)?.visibility = View.GONE
    }

    private fun updateSubmitButton() {
        // Valid means the email matches Patterns.EMAIL_ADDRESS and the password is longer than
        // minPasswordLength. "abcde" has 5 characters and leaves the button disabled; "abcdef" has
        // 6 and enables it.
        val form = Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<TextInputEditText>(R.id.authEmailInput).text.toString()).matches() &&
                requireView().findViewById<TextInputEditText>(R.id.authPasswordInput).text.toString().length > minPasswordLength
        requireView().findViewById<Button>(R.id.authLoginSignupButton).apply {
            isEnabled = form
            // A disabled button is dimmed to 60% opacity.
            alpha = if (form) 1.0f else 0.6f
        }
    }

    private fun hideKeyboard() {
        // Hides the soft keyboard for either input's window; the call does nothing when the
        // fragment has no context.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(requireView().findViewById<TextInputEditText>(R.id.authEmailInput).windowToken, 0)
        imm?.hideSoftInputFromWindow(requireView().findViewById<TextInputEditText>(R.id.authPasswordInput).windowToken, 0)
    }

    private fun setupFacebookSignIn() {
        // The host is captured at setup. A non-null host that is not an AuthenticateActivity makes
        // this cast throw.
        val authActivity = activity as AuthenticateActivity?
        val facebookCallback = facebookCallback ?: return
        LoginManager.getInstance()
            .registerCallback(facebookCallback, object : FacebookCallback<LoginResult> {
                // A cancelled Facebook login is ignored.
                override fun onCancel() {
                }

                // An error is shown only when the view exists and the exception produces a
                // localised message.
                override fun onError(error: FacebookException?) {
                    view?.let { v ->
                        error?.let { e ->
                            e.fetchLocalisedErrorMessage(v.context)?.let { message -> showError(message) }
                        }
                    }
                }

                override fun onSuccess(result: LoginResult?) {
                    result?.accessToken?.let {
                        // Exchanges the Facebook access token through the view model. On success
                        // it finishes the activity captured at setup without setting a result,
                        // then tracks the login.
                        viewModel.signInWithFacebook(it.token, { throwable ->
                            view?.let { v -> showError(throwable.fetchLocalisedErrorMessage(v.context)) }

                        }) {
                            authActivity?.finish()
                            FirebaseTracking.LoginEvent.track()
                            FirebaseTracking.LoginSuccess.track()
                        }
                    }
                }
            })
    }

    private fun startGoogleSignIn() {
        // Requests the email and an ID token issued for the client id in resources;
        // onActivityResult passes that token to signInWithGoogle.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.google_client_id))
            .build()

        val client = GoogleSignIn.getClient(activity as AppCompatActivity, googleSignInOptions)
        // Signs the Google client out before the sign-in intent is built, so a previously chosen
        // Google account is not reused.
        client.signOut()

        val signInIntent = client.signInIntent

        startActivityForResult(signInIntent, 43)
    }

    /**
     * Sets result 201 after a sign-up and 200 otherwise, delivers SignedIn as a pending event,
     * then finishes the host.
     */
    private fun finishLoggedIn(signUp: Boolean) {
        if (signUp)
            activity?.setResult(201)
        else
            activity?.setResult(200)
        deliverAsPending(UserChangedEvent.SignedIn)
        activity?.finish()

    }

    /**
     * updateSubmitButton requires more characters than this, so passwords need at least 6.
     */
    private val minPasswordLength = 5

    /**
     * Request code checked in onActivityResult for a completed credential save.
     */
    private val saveRequestCode = 443

    /**
     * Request code checked in onActivityResult for a retrieved credential, which is then logged in
     * via performLogin.
     */
    private val retrieveRequestCode = 434


}
