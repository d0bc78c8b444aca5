/*
 * Runs the app's one-time startup work through initialise, which wires the injected loggers,
 * trackers, repositories and lifecycle observers in a fixed order on the calling thread. The Sol
 * tracker start, device registration and the feature-flag watch are launched into the injected
 * application scope, so initialise returns without waiting for them. The crash logger is injected
 * lazily and is only built when logging is set up.
 */
package app.di

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.tracking.AnalyticaEventTracker
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.search.domain.CountryStore
import app.search.domain.UserRepository
import app.analytics2.BranchEventTracker
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.SolTracker
import com.dorvodex.android.features.versioncheck.VersionCheckProcessObserver
import hi.MigrationOptions
import hi.MigrationRunner
import hi.RemoteConfigManager
import hi.RemoteFlag
import app.logging.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notifications.token.PushTokenManager
import dispatchers.DispatcherProvider
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import timber.log.Timber
import tracking.LocaleAwareStringProvider

class AppInitialiser @Inject constructor(
    private val analyticaRepository: AnalyticaEventTracker,
    private val applicationScope: CoroutineScope,
    private val coroutineDispatchWrapper: DispatcherProvider,
    private val crashlyticsLogger: dagger.Lazy<CrashlyticsLogger>,
    private val migrationOptions: MigrationOptions,
    private val remoteConfigManager: RemoteConfigManager,
    private val resourceRepository: LocaleAwareStringProvider,
    private val notificationManager: PushTokenManager,
    private val versionCheckProcessObserver: VersionCheckProcessObserver,
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val salesforceTracker: SalesforceTracker,
    private val solTracker: SolTracker,
    private val featureManager: FeatureRepository,
    private val countryRepository: CountryStore,
    private val userRepository: UserRepository,
    private val experimentAnalyticsHandler: BranchEventTracker,
) {
    private fun clearDatabases(app: Application) {
        // deleteDatabase returns false when a database does not exist, and the result is ignored,
        // so a first launch is unaffected.
        listOf("quanoZa", "savedJobs").forEach(app::deleteDatabase)
    }

    private fun registerActivityCallbacks(application: Application) {
        // The string provider is registered for activity lifecycle callbacks, so it must implement
        // Application.ActivityLifecycleCallbacks.
        application.registerActivityLifecycleCallbacks(resourceRepository)
    }

    private fun setupRxErrorHandler() {
        // Replaces any earlier global RxJava error handler; errors RxJava cannot deliver to a
        // subscriber arrive here instead of crashing the thread.
        RxJavaPlugins.setErrorHandler { exception ->
            val logger = Timber
            logger.tag("RX-CHAIN").e(exception, "Uncaught Exception")
            val message = ""
            if (message.isBlank()) {
                logger.e(exception)
            } else {
                logger.e(exception, message)
            }
        }
    }

    private fun initSol() {
        // Uses the scope's own dispatcher, unlike the background launches in initialise.
        applicationScope.launch {
            solTracker.init()
        }
    }

    private fun initLogging() {
        // Once this tree is planted, Timber calls from here on reach the crash logger, including
        // those made by the Rx handler.
        Timber.plant(crashlyticsLogger.get())
    }

    private fun registerLifecycleObservers(application: Application) {
        // The same observer receives both process foreground and background events and every
        // activity's callbacks.
        ProcessLifecycleOwner.get().lifecycle.addObserver(versionCheckProcessObserver)
        application.registerActivityLifecycleCallbacks(versionCheckProcessObserver)
    }

    /**
     * Order matters: the saved-alert and saved-job databases are deleted before anything else
     * runs, and logging is set up before the Rx handler that reports through Timber.
     */
    fun initialise(app: Application) {
        clearDatabases(app)
        initLogging()
        setupRxErrorHandler()
        registerActivityCallbacks(app)
        // Migrations run synchronously, after the databases are deleted and logging is active, and
        // before the user is cleared.
        MigrationRunner().runMigrations(migrationOptions)
        userRepository.clearUser()
        // Remote flags are set up before Analytica and the trackers start.
        RemoteFlag.initialize(remoteConfigManager, experimentAnalyticsHandler)
        Analytica.init(analyticaRepository)
        salesforceTracker.init(app)
        branchTracker.init()
        firebaseTracker.init()
        registerLifecycleObservers(app)
        initSol()
        applicationScope.launch(coroutineDispatchWrapper.background()) { notificationManager.registerDevice() }
        applicationScope.launch(coroutineDispatchWrapper.background()) {
            // Collects for as long as the application scope lives, passing each emitted value of
            // the extra-countries flag to the country store, so later flag changes reach it too.
            featureManager.observe(FeatureFlag.JSE_EXTRA_COUNTRIES).collect { isEnabled ->
                countryRepository.setCountryFlag(isEnabled)
            }
        }
    }
}
