package com.dorvodex.android.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.browser.BrowserLauncher
import app.reminder.ReminderRepository
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main screen that RouterActivity forwards to. For now it only shows an empty container; the
 * bottom-navigation tabs are added later.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class NavigationActivity : Hilt_NavigationActivity() {

    @Inject
    lateinit var branchTracker: BranchTracker

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    @Inject
    lateinit var firebaseTracker: FirebaseTracker

    @Inject
    lateinit var appConfig: ReminderRepository

    @Inject
    lateinit var salesforceTracker: SalesforceTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    companion object {
        /**
         * Intent extra asking the main screen to show onboarding first.
         */
        const val EXTRA_SHOW_ONBOARDING = "showOnboarding"

        fun launchWithOnboarding(context: Context) {
            context.startActivity(
                Intent(context, NavigationActivity::class.java).putExtra(EXTRA_SHOW_ONBOARDING, true)
            )
        }
    }
}
