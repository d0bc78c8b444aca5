/*
 * Builds the single OkHttpClient. Interceptors are contributed into a named map keyed by int, and
 * provideOkHttp adds them in the order returned by sortValuesByKey, sets the refresh
 * authenticator, and then appends Stetho unless running under Robolectric. Since
 * addNetworkInterceptor appends, Stetho always comes after the map entries.
 */
package com.dorvodex.android.di.application

import android.os.Build
import com.facebook.stetho.Stetho
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.AuthInterceptor
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.RefreshAuthenticator
import com.dorvodex.android.utils.sortValuesByKey
import com.readystatesoftware.chuck.ChuckInterceptor
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
class OkHttpModule {

    @IntKey(10)
    @Provides
    @IntoMap
    @Named(NETWORK_INTERCEPTORS)
    fun provideAuthInterceptor(prefs: AppPreferences): Interceptor = AuthInterceptor(prefs)

    @IntKey(100)
    @Provides
    @IntoMap
    @Named(NETWORK_INTERCEPTORS)
    fun provideChuckInterceptor(app: JoraApp): Interceptor = ChuckInterceptor(app)

    /**
     * OkHttp calls the Authenticator when a response asks for credentials, such as a 401; it is
     * built from the RefreshAuthRetrofit-qualified Retrofit.
     */
    @Provides
    fun provideRefreshAuthenticator(@Named("RefreshAuthRetrofit") refreshAuthRetrofit: Retrofit,
                                    prefs: AppPreferences): Authenticator {
        return RefreshAuthenticator(refreshAuthRetrofit, prefs)
    }

    @Singleton
    @Provides
    fun provideOkHttp(app: JoraApp, authenticator: Authenticator, @Named(NETWORK_INTERCEPTORS) networkInterceptors: Map<Int, @JvmSuppressWildcards Interceptor>): OkHttpClient {
        val builder = OkHttpClient.Builder().authenticator(authenticator)

        sortValuesByKey(networkInterceptors).forEach {
            builder.addNetworkInterceptor(it)
        }

        // Being added last, Stetho sees each request after the map's interceptors have changed it.
        initStetho(app, builder)

        return builder.build()
    }

    /**
     * Sets up Stetho for debugging network requests.
     */
    private fun initStetho(app: JoraApp, builder: OkHttpClient.Builder) {
        // Don't inject an interceptor when running Robolectric tests
        if (Build.FINGERPRINT == "robolectric") {
            return
        }
        Stetho.initializeWithDefaults(app)
        builder.addNetworkInterceptor(StethoInterceptor())
    }

}
