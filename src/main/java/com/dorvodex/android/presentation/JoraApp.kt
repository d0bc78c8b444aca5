/*
 * Starts process-wide services in a fixed order when the application is created: crash reporting,
 * date-time data, the RxJava error handler, then dependency injection, analytics and attribution
 * SDKs. Injection fills prefs and userRepository, which later steps read, and the injector it
 * builds is handed to activities on request. When stored user details exist, their access token is
 * refreshed at the end of startup.
 */
package com.dorvodex.android.presentation

import android.app.Activity
import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.crashlytics.android.Crashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.dorvodex.android.BuildConfig
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.FirebaseTracking
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.analytics.JoraAppsFlyerListener
import com.dorvodex.android.di.application.DaggerAppComponent
import com.dorvodex.android.repository.user.UserRepository
import com.branonex.aips.sol.Sol
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

class JoraApp : Application(), HasActivityInjector {

    @Inject
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var prefs: AppPreferences
    @Inject
    lateinit var userRepository : UserRepository

    override fun onCreate() {
        super.onCreate()
        Fabric.with(this, Crashlytics())
        AndroidThreeTen.init(this)
        // Installed before injection and the SDKs, so Rx errors raised during the rest of startup
        // reach RxErrorLogger.
        setupRxErrorHandler()
        val appComponent = DaggerAppComponent.builder().application(this).build()
        // Must run before prefs or userRepository are read; those lateinit fields throw if read
        // earlier.
        appComponent.inject(this)
        GaTracking.init(appComponent)
        FirebaseTracking.init(appComponent)
        Analytica.init(appComponent)
        initAppsFlyer()
        initBranch()
        initSolSdk()
        val user = prefs.userDetails
        if(user != null) {
            userRepository.refreshAccessToken(user)
        }
    }

    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorLogger)
    }

    private fun initAppsFlyer() {
        // Without an API key, the AppsFlyer SDK is never started.
        if (BuildConfig.APPS_FLYER_API_KEY != null) {
            AppsFlyerLib.getInstance()
                    .init(BuildConfig.APPS_FLYER_API_KEY, JoraAppsFlyerListener, applicationContext)
                    .startTracking(this)
        }
    }

    private fun initBranch() {
        Branch.enableLogging()
        Branch.getAutoInstance(this)
                .setRequestMetadata("\$google_analytics_client_id", GaTracking.trackerId)
    }

    private fun initSolSdk() {
        Sol.init(applicationContext)
        if (prefs.country.code.isNotEmpty()) {
            // For country code "SG" the partner id becomes "JORA_SG"; an empty code leaves the
            // partner id unchanged.
            Sol.changePartnerId("JORA_" + prefs.country.code)
        }
        Sol.changeLoginId(prefs.userId)
    }

    override fun activityInjector(): AndroidInjector<Activity>? {
        return activityDispatchingAndroidInjector
    }
}
