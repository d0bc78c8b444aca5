/*
 * Builds two Retrofit clients on the same base URL with Gson conversion and RxJava2 call adapters:
 * a singleton one on the injected OkHttpClient, and one named by REFRESH_AUTH_RETROFIT on a bare
 * client.
 */
package com.dorvodex.android.di.application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.hilt.migration.DisableInstallInCheck
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Qualifier name that keeps the second Retrofit from clashing with the unqualified binding.
 */
const val REFRESH_AUTH_RETROFIT = "RefreshAuthRetrofit"

@DisableInstallInCheck
@Module
class LegacyNetworkModule {
    /**
     * Unscoped, but the singleton converter factory captures one Gson for its lifetime.
     */
    @Provides
    fun provideGson(): Gson = GsonBuilder()
        .create()

    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory
        .create(gson)

    @Provides
    @Singleton
    fun provideRxCallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory
        .create()

    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.jobsearch.example/api/v3/")
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(rxJava2CallAdapterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * Uses a fresh default OkHttpClient, so none of the injected client's configuration applies;
     * unscoped, so each injection builds a new client and Retrofit.
     */
    @Provides
    @Named(REFRESH_AUTH_RETROFIT)
    fun provideRefreshAuthRetrofit(
        gsonConverterFactory: GsonConverterFactory,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory
    ): Retrofit = Retrofit.Builder()
        .baseUrl("https://api.jobsearch.example/api/v3/")
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .client(OkHttpClient())
        .build()
}
