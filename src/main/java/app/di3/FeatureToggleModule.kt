package app.di3

import app.config.data.FeatureManagerImpl
import app.config.data.LocalFeatureToggleStore
import app.config.data.RemoteConfigFeatureToggleStore
import dagger.Module
import dagger.Provides
import app.feature.FeatureRepository
import javax.inject.Singleton

@Module
class FeatureToggleModule {

    /**
     * Singleton, so every caller shares one FeatureManagerImpl fed by the remote config toggle
     * store.
     */
    @Singleton
    @Provides
    fun provideFeatureToggles(
        localFeatureToggleStore: km.a_2<LocalFeatureToggleStore>,
        remoteConfigFeatureToggleStore: RemoteConfigFeatureToggleStore
    ): FeatureRepository {
        return FeatureManagerImpl(
            null, remoteConfigFeatureToggleStore
        )
    }
}
