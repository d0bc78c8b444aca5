package app.di3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.config.data.ConfigOverridesStore
import app.config.data.RemoteConfigSource
import dagger.Module
import dagger.Provides
import app.feature.FeatureConfig
import app.feature.NetworkConfig
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
class ConfigModule {

    @Provides
    @Singleton
    fun provideConfigRepository(
        json: Json,
        remoteConfig: FirebaseRemoteConfig,
        configOverridesStore: mk.a_2<ConfigOverridesStore>
    ): FeatureConfig {

        return RemoteConfigSource(remoteConfig, json, null)
    }

    /**
     * Singleton, so getSettings() runs once and both Retrofit instances take their base URLs from
     * that first result.
     */
    @Provides
    @Singleton
    fun provideConfig(
        configRepository: FeatureConfig
    ): NetworkConfig {
        return configRepository.getSettings()
    }
}
