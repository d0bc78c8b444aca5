/*
 * Provides the analytics session and the device id to the app-wide component, reading both from
 * objects that already exist.
 */
package app.di3

import com.dorvodex.android.analytics.AnalyticsSession
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import hi.AppPreferences
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalyticsSession(): AnalyticsSession =
        AnalyticsSession.current

    /**
     * The device id that FirebaseBranchEventBuilder puts on every event.
     */
    @Provides
    fun provideDeviceId(appPreferences: AppPreferences): String =
        appPreferences.settings.deviceId

}
