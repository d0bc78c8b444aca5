/*
 * Supplies the feature toggle repository as a FeatureManagerImpl that reads toggles from the
 * remote-config toggle store.
 */
package app.di3

import app.config.data.FeatureManagerImpl
import app.config.data.LocalFeatureToggleStore
import app.config.data.RemoteConfigFeatureToggleStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.feature.FeatureRepository
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FeatureToggleModule {

    @Singleton
    @Provides
    fun provideFeatureToggles(
        localFeatureToggleStore: Provider<LocalFeatureToggleStore>,
        remoteConfigFeatureToggleStore: RemoteConfigFeatureToggleStore
    ): FeatureRepository {
        return FeatureManagerImpl(
            null, remoteConfigFeatureToggleStore
        )
    }
}
