/*
 * Initializes the default Firebase app and hands out its service singletons. Every other provider
 * takes FirebaseApp as a parameter. Dagger therefore runs provideFirebaseApp first, so
 * initialization precedes each getInstance call, even where the parameter is not passed on.
 */
package app.di3

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FirebaseModule {

    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(
        firebase: FirebaseApp
    ): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(
        firebase: FirebaseApp,
        application: Application
    ): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(application)
    }


    @Provides
    @Singleton
    fun provideFirebaseApp(
        application: Application
    ): FirebaseApp {
        // initializeApp returns the existing default app if one is already set up. If no default
        // app could be created, getInstance on the next line throws IllegalStateException.
        FirebaseApp.initializeApp(application)
        return FirebaseApp.getInstance()
    }


    @Provides
    @Singleton
    fun provideFirebaseInstallations(
        firebase: FirebaseApp
    ) = FirebaseInstallations.getInstance(firebase)


    @Provides
    @Singleton
    fun provideFirebaseMessaging(
        firebase: FirebaseApp
    ): FirebaseMessaging {

        // Enabling auto-init lets the SDK generate a messaging token without an explicit request.
        return FirebaseMessaging.getInstance()
            .apply { isAutoInitEnabled = true }
    }

    @Provides
    @Singleton
    fun provideRemoteConfig(
        firebase: FirebaseApp
    ) = FirebaseRemoteConfig.getInstance(firebase)


}
