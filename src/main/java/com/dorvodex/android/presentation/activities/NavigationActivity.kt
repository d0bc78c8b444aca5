package com.dorvodex.android.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.BrowserLauncher
import app.deeplink.DeepLinkAnalytics
import app.deeplink.DeepLinkResolver
import app.eventbus.EventBus
import app.eventbus.postToScreen
import app.myjobs.domain.Reminder
import app.navigation2.BottomNavController
import app.navigation2.MainTab
import app.reminder.ReminderRepository
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.features.onboarding.presentation.OnBoardingActivity
import com.dorvodex.android.sgjobsdb.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import hi.AppPreferences
import io.Logger
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.BackHandler
import navigation.NavigationEventHandler

/**
 * The main screen that RouterActivity forwards to: one fragment per bottom-navigation tab in
 * containerFragmentLayout, switched by BottomNavController. Navigation requested through the
 * activity's EventBus (deep links, pushes, screens publishing events) is carried out by
 * NavigationEventHandler.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class NavigationActivity : Hilt_NavigationActivity() {

    @Inject
    lateinit var branchTracker: BranchTracker

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    @Inject
    lateinit var deepLinkAnalyticsHandler: DeepLinkAnalytics

    @Inject
    lateinit var deepLinkResolver: DeepLinkResolver

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var firebaseTracker: FirebaseTracker

    @Inject
    lateinit var jobDetailEventBuilder: JobDetailEventBuilder

    @Inject
    lateinit var appConfig: ReminderRepository

    @Inject
    lateinit var salesforceEventBuilder: SalesforceEventBuilder

    @Inject
    lateinit var salesforceTracker: SalesforceTracker

    /**
     * Shared with the tab fragments (activityViewModels), which read pushes and activity results
     * from it.
     */
    private val rootSharedViewModel: RootSharedViewModel by viewModels()

    private val tabStateStore = SavedTabStateStore()

    private lateinit var navigationManager: BottomNavController

    private lateinit var navigationEventHandler: NavigationEventHandler

    /**
     * A tab that can go back inside itself (a container with a child stack, a web view with
     * history) gets the back press first; otherwise the default back behaviour runs.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentTab = supportFragmentManager.findFragmentById(R.id.containerFragmentLayout) as? BackHandler
            if (currentTab != null && currentTab.canHandleBack()) {
                currentTab.handleBack()
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)

        // Restored before the controller is built: a restored store tells it that the fragment
        // manager already holds the selected tab.
        tabStateStore.restore(savedInstanceState)
        navigationManager = BottomNavController(
            findViewById<BottomNavigationView>(R.id.navigation)!!,
            supportFragmentManager,
            tabStateStore,
            ::onTabSelected
        )
        navigationEventHandler = NavigationEventHandler(
            navigationManager,
            this,
            rootSharedViewModel,
            chromeTabManager,
            eventBus,
            branchTracker,
            firebaseTracker,
            jobDetailEventBuilder,
            salesforceEventBuilder,
            salesforceTracker,
            deepLinkAnalyticsHandler
        )
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        observeReminders()

        // A recreated activity has handled its launch intent already.
        if (savedInstanceState == null) {
            showOnboardingIfRequested(intent)
            handleLaunchIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLaunchIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Events posted to this screen while it was stopped are delivered now.
        eventBus.activate()
    }

    override fun onStop() {
        eventBus.deactivate()
        super.onStop()
    }

    override fun onDestroy() {
        navigationEventHandler.unsubscribe()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabStateStore.save(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sign-in providers started from the tabs report back through the shared view model.
        rootSharedViewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resolves the intent's link or push into destinations and posts them to this screen's bus;
     * they are delivered once the bus is active.
     */
    private fun handleLaunchIntent(intent: Intent) {
        lifecycleScope.launch {
            try {
                deepLinkResolver.resolveDeepLink(intent).forEach { it.postToScreen(eventBus.name) }
            } catch (e: Exception) {
                Logger.tag("DEEP-LINKING").error(e, "Cannot resolve deep link")
            }
        }
    }

    /**
     * Onboarding is shown once, on top of the main screen, when the launch asked for it.
     */
    private fun showOnboardingIfRequested(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_SHOW_ONBOARDING, false) && !AppPreferences.hasOnBoardingShown) {
            AppPreferences.hasOnBoardingShown = true
            startActivity(Intent(this, OnBoardingActivity::class.java))
        }
    }

    /**
     * The My Jobs tab carries a badge while the signed-in user has a pending save or apply
     * reminder.
     */
    private fun observeReminders() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                appConfig.observeReminders().collect(::updateMyJobsBadge)
            }
        }
        if (AppPreferences.user.isAuthenticated()) {
            lifecycleScope.launch {
                try {
                    updateMyJobsBadge(appConfig.fetchReminders())
                } catch (e: Exception) {
                    Logger.error(e, "Cannot fetch reminders")
                }
            }
        }
    }

    private fun updateMyJobsBadge(reminders: List<Reminder>) {
        if (reminders.any { it.id.isNotEmpty() }) {
            navigationManager.showBadge(MainTab.MyJobs, null)
        } else {
            navigationManager.clearBadgeForTab(MainTab.MyJobs)
        }
    }

    private fun onTabSelected(tabId: Int) {
        Logger.d("Tab selected: $tabId")
    }

    /**
     * Keeps the saved state of the tabs that are not shown, and survives recreation through the
     * activity's saved instance state. The fragment manager restores the shown tab itself, so a
     * restored store counts as initialized.
     */
    private class SavedTabStateStore : BottomNavController.TabStateStore {
        private val savedStates = HashMap<String, Fragment.SavedState>()
        private var initialized = false

        fun restore(savedInstanceState: Bundle?) {
            val bundle = savedInstanceState?.getBundle(TAB_STATES_KEY) ?: return
            initialized = true
            for (key in bundle.keySet()) {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Fragment.SavedState>(key)?.let { savedStates[key] = it }
            }
        }

        fun save(outState: Bundle) {
            outState.putBundle(TAB_STATES_KEY, Bundle().apply {
                savedStates.forEach { (key, state) -> putParcelable(key, state) }
            })
        }

        override fun isInitialized(): Boolean = initialized

        override fun getSavedState(key: String): Fragment.SavedState? = savedStates[key]

        override fun putSavedState(key: String, savedState: Fragment.SavedState) {
            savedStates[key] = savedState
        }

        override fun clearSavedState(key: String) {
            savedStates.remove(key)
        }
    }

    companion object {
        private const val TAB_STATES_KEY = "tabStates"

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
