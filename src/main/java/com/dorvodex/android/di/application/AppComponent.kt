/*
 * Defines the application-wide Dagger graph: the builder takes the JoraApp instance, the listed
 * modules supply the bindings, and inject fills the app's injected members, including the
 * dagger-android injectors registered through ActivityBindings.
 */
package com.dorvodex.android.di.application

import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvodex.android.di.activities.ActivityBindings
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.repository.analytics.AnalyticaRepository
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidInjectionModule::class,
        ActivityBindings::class,
        AppModule::class,
        NetworkModule::class,
        LegacyNetworkModule::class,
        LegacyDatabaseModule::class,
        LegacyRepositoryModule::class,
        LegacyAnalyticsModule::class,
        OkHttpModule::class
    ]
)
interface AppComponent {
    fun inject(app: JoraApp)

    /**
     * Exposed so code holding the component can fetch these analytics objects directly, without
     * field injection.
     */
    val GATracker: Tracker
    val firebaseTracker: FirebaseAnalytics
    val analyticaRepository: AnalyticaRepository

    @Component.Builder
    interface Builder{
        /**
         * Must be called before build, since Dagger's generated builder fails when a BindsInstance
         * value is missing.
         */
        @BindsInstance
        fun application(application: JoraApp): Builder

        fun build(): AppComponent
    }
}
