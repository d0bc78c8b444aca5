/*
 * Hosts the Compose country selector screen and turns view model effects into finishing the
 * activity, with or without a result. Finish closes the screen with no result set.
 * FinishWithNewSiteId returns RESULT_OK with the chosen site id. Callers launch the activity
 * through CountrySelectorContract, which passes a filter enum as an extra. The contract reads the
 * result back as the site id, or null when the activity did not return RESULT_OK.
 */
package com.dorvodex.android.features.countryselector.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen
import countryselector.CountrySelectorScreen
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme

@AndroidEntryPoint(AppCompatActivity::class)
class CountrySelectorActivity : Hilt_CountrySelectorActivity() {

    private val viewModel by viewModels<CountrySelectorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is the lifecycle owner, so effects are delivered only while it is started
        // and the observer is removed when it is destroyed.
        viewModel.effects.observe(this, ::handleEffect)

        setContent {
            AppTheme {
                CountrySelectorScreen(
                    viewState = viewModel.viewState,
                    message = viewModel.snackBarMessage,
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracked in onResume rather than onCreate, so every return to the foreground counts as a
        // screen view.
        ScreenViewTracking.trackScreenView(javaClass, Screen.CountrySelector, true)
    }

    private fun handleEffect(effect: CountrySelectorViewModel.Effect) {
        when (effect) {
            CountrySelectorViewModel.Effect.Finish -> finish()
            is CountrySelectorViewModel.Effect.FinishWithNewSiteId -> {
                // The site id is stored under the same key that parseResult reads back.
                val result = Intent()
                result.putExtra(RESULT_ARG_UPDATED_SITE_ID, effect.siteId)

                setResult(Activity.RESULT_OK, result)

                finish()
            }
        }
    }

    class CountrySelectorContract : ActivityResultContract<CountrySelectorContract.CountrySelectorFilter, String?>() {
        enum class CountrySelectorFilter {
            ALL, DIRECT_MARKET_SITES
        }

        override fun createIntent(context: Context, input: CountrySelectorFilter): Intent = Intent(context, CountrySelectorActivity::class.java).apply {
            putExtra(EXTRA_FILTER_BY, input)
        }

        /**
         * A RESULT_OK result is expected to carry the site id set in handleEffect; any other code,
         * such as a cancel, maps to null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String? = if (resultCode == Activity.RESULT_OK) {
            intent!!.getStringExtra(RESULT_ARG_UPDATED_SITE_ID)!!
        } else {
            null
        }
    }

    private companion object {
        /**
         * The contract is nested in this class, so it can use these private keys on both the
         * sending and reading side.
         */
        private const val EXTRA_FILTER_BY = "EXTRA_FILTER_BY"

        private const val RESULT_ARG_UPDATED_SITE_ID = "RESULT_ARG_UPDATED_SITE_ID"
    }
}
