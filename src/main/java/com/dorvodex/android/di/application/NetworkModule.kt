/*
 * Exposes two Retrofit API interfaces as singletons, so retrofit.create runs only once per
 * component and every consumer shares one proxy, unlike the unscoped legacy services.
 */
package com.dorvodex.android.di.application

import com.dorvodex.android.ng.network.AutocompleteApi
import com.dorvodex.android.ng.network.JoraApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class NetworkModule {

    @Singleton
    @Provides
    internal fun provideJoraApi(retrofit: Retrofit): JoraApi {
        return retrofit.create(JoraApi::class.java)
    }

    @Singleton
    @Provides
    internal fun provideAutocompleteApi(retrofit: Retrofit): AutocompleteApi {
        return retrofit.create(AutocompleteApi::class.java)
    }
}
