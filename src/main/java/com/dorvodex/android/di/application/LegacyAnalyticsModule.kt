/*
 * Wires the analytics clients: a Google Analytics tracker configured from an XML resource, a
 * Firebase instance, and AnalyticaRepository backed by a Retrofit service and the app preferences.
 */
package com.dorvodex.android.di.application

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvodex.android.R
import com.dorvodex.android.network.AnalyticaService
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.repository.analytics.AnalyticaRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class LegacyAnalyticsModule {
    @Singleton
    @Provides
    fun provideGoogleAnalyticsTracker(app: JoraApp): Tracker {
        return GoogleAnalytics.getInstance(app).newTracker(R.xml.global_tracker)
    }

    /**
     * Unscoped, so each request creates a new Retrofit proxy; the singleton repository makes this
     * happen once for it. Uses the unqualified Retrofit binding.
     */
    @Provides
    fun provideAnalyticaService(retrofit: Retrofit): AnalyticaService =
        retrofit.create(AnalyticaService::class.java)

    @Provides
    @Singleton
    fun provideAnalyticsRepository(
        analyticaService: AnalyticaService, appPreferences: AppPreferences
    ): AnalyticaRepository = AnalyticaRepository(analyticaService, appPreferences)

    /**
     * Unscoped, but FirebaseAnalytics.getInstance returns the process-wide instance.
     */
    @Provides
    fun provideFirebaseAnalytics(app: JoraApp): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(app)
    }
}
