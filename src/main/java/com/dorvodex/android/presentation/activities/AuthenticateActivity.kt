/*
 * Hosts AuthenticateFragment in sign-up or sign-in mode. The companion helpers start it for a
 * result, with the Mode stored in the intent as its ordinal. onCreate maps that ordinal back to a
 * UserViewModel auth mode before adding the fragment by tag, and onActivityResult forwards results
 * to the fragment under that tag.
 */
package com.dorvodex.android.presentation.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dorvodex.android.R
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.user.AuthenticateFragment
import com.dorvodex.android.presentation.user.UserViewModel
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class AuthenticateActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var userFactory: UserFactory

    companion object {
        enum class Mode {SignUp, SignIn}

        /**
         * Both overloads use requestCode 120, so the caller's onActivityResult has to check for
         * that value.
         */
        fun startActivity(activity: Activity, mode: Mode) {
            activity.startActivityForResult(createIntent(activity, mode), requestCode)
        }

        fun startActivity(fragment: Fragment, mode: Mode) {
            fragment.startActivityForResult(createIntent(fragment.requireContext(), mode), requestCode)
        }

        private fun createIntent(context: Context, mode: Mode): Intent {
            return Intent(context, AuthenticateActivity::class.java).apply {
                putExtra(
                    LoginSignupModeKey,
                    mode.ordinal
                )
            }
        }


        const val signUpSuccess = 201
        const val signInSuccess = 200
        const val requestCode = 120
        const val RC_SIGN_IN = 43
        private const val LoginSignupModeKey = "loginSignupModeKey"
    }

    /**
     * This is lazy so the provider is built only after AndroidInjection.inject has set
     * userFactory; the view model survives recreation, which onCreate relies on.
     */
    private val viewModel: UserViewModel by lazy {
        ViewModelProviders.of(this, userFactory).get(UserViewModel::class.java)
    }

    private val modeOrdinal: Int by lazy {
        // A missing extra gives 0, which is Mode.SignUp; an ordinal outside the enum would throw
        // in onCreate.
        intent.getIntExtra(LoginSignupModeKey, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that fragments restored by super can already be
        // injected through this activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        // After recreation the view model still holds the mode and the fragment manager restores
        // the fragment, so returning here avoids resetting the mode and adding a second fragment.
        if (savedInstanceState != null && viewModel.authMode.value != null) return
        when (Mode.values()[modeOrdinal]) {
            Mode.SignUp -> viewModel.authMode.value = UserViewModel.AuthMode.SignUp
            Mode.SignIn -> viewModel.authMode.value = UserViewModel.AuthMode.SignIn
        }
        supportFragmentManager
            .beginTransaction()
            .replace(
                com.dorvodex.android.sgjobsdb.R.id.fragmentLayout,
                AuthenticateFragment(),
                AuthenticateFragment::class.java.name
            )
            .commit()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> =
        fragmentDispatchingAndroidInjector

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the activity first; if no fragment has that tag, the result is simply not
        // forwarded.
        val fragment = supportFragmentManager.findFragmentByTag(AuthenticateFragment::class.java.name)

        fragment?.onActivityResult(requestCode, resultCode, data)
        
    }
}
