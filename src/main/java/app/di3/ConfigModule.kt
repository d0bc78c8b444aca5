/*
 * Builds the feature configuration from Firebase Remote Config plus a local overrides store, then
 * derives the network settings from it. getSettings() runs once, at the first request for
 * NetworkConfig. Every consumer, including the Retrofit base URLs, shares that result.
 */
package app.di3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config.data.ConfigOverridesStore
import app.config.data.RemoteConfigSource
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.feature.FeatureConfig
import app.feature.NetworkConfig
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
class ConfigModule {

    @Provides
    @Singleton
    fun provideConfigRepository(
        json: Json,
        remoteConfig: FirebaseRemoteConfig,
        configOverridesStore: Lazy<ConfigOverridesStore>
    ): FeatureConfig {

        // Calling get() here resolves the overrides store at once, as soon as this repository is
        // created.
        return RemoteConfigSource(remoteConfig, json, configOverridesStore.get())
    }

    @Provides
    @Singleton
    fun provideConfig(
        configRepository: FeatureConfig
    ): NetworkConfig {
        return configRepository.getSettings()
    }
}
