/*
 * Shows a centered app logo as a splash screen while RouterViewModel decides where the app should
 * go, then acts on each RouterEffect it emits. Most effects open NavigationActivity in some way
 * and finish this activity; the others show a country confirmation, GDPR or PDPA dialog. Branch
 * sessions start in onStart and re-initialise in onNewIntent with the intent's data, and
 * BranchDeepLinkListener passes their results to the view model. onResume tells the view model
 * whether the current intent carries a launch target. Shown dialogs are kept in fields so
 * onDestroy can dismiss them.
 */
package com.dorvodex.android.features.splash.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvodex.android.features.countryselector.presentation.CountryConfirmationDialog
import com.dorvodex.android.features.privacy.gdpr.presentation.GdprFragment
import com.dorvodex.android.features.privacy.pdpa.presentation.PdpaFragment
import com.dorvodex.android.presentation.activities.NavigationActivity
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import io.branch.referral.Branch
import kotlinx.coroutines.launch
import app.navigation2.BranchDeepLinkListener
import app.theme.Theme

@AndroidEntryPoint(AppCompatActivity::class)
class RouterActivity : Hilt_RouterActivity() {

    /**
     * Holds the GDPR or PDPA dialog last shown, so onDestroy can dismiss it.
     */
    private var currentFragment: DialogFragment? = null

    /**
     * Holds the open country dialog; a new ShowCountryChangeDialog dismisses it first, so at most
     * one stays on screen.
     */
    private var countryDialog: CountryConfirmationDialog? = null

    private val viewModel by viewModels<RouterViewModel>()

    /**
     * Every branch that starts NavigationActivity also finishes this activity, so Back does not
     * return to the splash.
     */
    private fun handleEffect(effect: RouterEffect) {
        when (effect) {
            RouterEffect.OpenHome ->
                NavigationActivity.launchWithOnboarding(this).also { finish() }
            RouterEffect.OpenNavigation -> {
                startActivity(Intent(this, NavigationActivity::class.java))
                finish()
            }

            is RouterEffect.ShowCountryChangeDialog -> {
                countryDialog?.dismiss()
                countryDialog = CountryConfirmationDialog.show(
                    activity = this,
                    selectedCountry = effect.selectedCountry,
                    detectedCountry = effect.detectedCountry
                )
            }
            RouterEffect.GdprRequired ->
                currentFragment = GdprFragment.create(this)
            RouterEffect.PdpaRequired ->
                currentFragment = PdpaFragment.show(this)
            is RouterEffect.ResolveBranchUri -> {
                val intent = Intent(this, NavigationActivity::class.java).apply {
                    putExtra("url", effect.uri.toString())
                }
                startActivity(intent)
                finish()
            }
            RouterEffect.OpenNavigationWithIntent -> {
                // Reuses the incoming intent, keeping its data and extras and changing only the
                // target class.
                startActivity(intent.setClass(this, NavigationActivity::class.java))
                finish()
            }
        }
    }

    private fun getPushMessageId(intent: Intent): String? {
        // Returns null when the intent has no extras or lacks this key.
        return intent.extras?.getString("google.message_id")
    }

    private fun getLaunchUri(intent: Intent): Uri? {
        // Prefers the intent data; if there is none, the "url" string extra is parsed instead,
        // e.g. no data and url "x" gives Uri.parse("x").
        return intent.data ?: intent.extras?.getString("url")?.let { Uri.parse(it) }
    }

    private fun hasLaunchTarget(intent: Intent): Boolean {
        return getLaunchUri(intent) != null || getPushMessageId(intent) != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // With the CREATED state, effects are collected from onCreate until onDestroy,
            // including while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getEvents().collect(::handleEffect)
            }
        }

        setContent {
            Theme {
                Surface(color = MaterialTheme.colors.background) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_app_logo),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps dialogs from outliving the activity.
        countryDialog?.dismiss()
        countryDialog = null
        currentFragment?.dismiss()
        currentFragment = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Starts a Branch session on each start, using the data of the intent that launched the
        // activity.
        Branch.sessionBuilder(this).withCallback(BranchDeepLinkListener(viewModel)).withData(
            intent?.data
        ).init()
    }

    override fun onResume() {
        super.onResume()
        // Reads the current intent, which onNewIntent replaces through setIntent.
        viewModel.onDeepLinkChecked(checked = hasLaunchTarget(intent))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, later onResume calls and OpenNavigationWithIntent would still use the old
        // intent.
        setIntent(intent)
        // Uses reInit because onStart has already started a session.
        Branch.sessionBuilder(this).withCallback(BranchDeepLinkListener(viewModel)).withData(
            intent?.data
        ).reInit()
    }
}
