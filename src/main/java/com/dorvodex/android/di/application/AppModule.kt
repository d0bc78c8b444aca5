/*
 * Supplies one AppPreferences per component, built from the application, which the database
 * migrations and analytics repository share.
 */
package com.dorvodex.android.di.application

import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.JoraApp
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {
    @Singleton
    @Provides
    fun provideAppPreferences(app: JoraApp): AppPreferences =
        AppPreferences(app)
}
