/*
 * Assembles the OkHttp client used by Retrofit. It combines a token authenticator with network
 * interceptors gathered from an Int-keyed multibinding map: a header interceptor under key 10 and
 * a logging interceptor under Integer.MAX_VALUE. Interceptors are added in the order sortedValues
 * returns.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import extensions.sortedValues
import javax.inject.Singleton
import network.HeaderInterceptor
import network.TokenAuthenticator
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import hi.AppPreferences
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
class OkHttpModule {

    @Provides
    @IntoMap
    @IntKey(10)
    fun provideAuthInterceptor(
        appPreferences: AppPreferences
    ): Interceptor {
        return HeaderInterceptor(
            appPreferences
        )
    }


    /**
     * Unscoped, so each injection builds a separate client with its own connection pool. Network
     * interceptors run on every request that reaches the network, including each redirect.
     */
    @Provides
    fun provideOkHttpClient(
        authenticator: Authenticator,
        networkInterceptors: MutableMap<Int, Interceptor>
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .authenticator(authenticator)
            .apply {
                networkInterceptors.sortedValues().toList().forEach {
                    addNetworkInterceptor(it)
                }
            }
            .build()
    }

    @Provides
    fun provideLogger(): HttpLoggingInterceptor.Logger {
        return HttpLoggingInterceptor.Logger { message ->
            Timber.i(
                message
            )
        }
    }

    @Singleton
    @Provides
    @IntoMap
    @IntKey(Integer.MAX_VALUE)
    fun provideLoggingInterceptor(logger: HttpLoggingInterceptor.Logger): okhttp3.Interceptor {
        val interceptor =
            HttpLoggingInterceptor(logger)
        // With Level.NONE this interceptor logs nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }


    /**
     * OkHttp consults the authenticator on 401 responses; it returns either a request to retry or
     * null to give up.
     */
    @Provides
    fun provideAuthenticator(authenticator: TokenAuthenticator): Authenticator{
        return authenticator
    }
}
