package app.di3

import com.dorvodex.android.analytics.AnalyticsSession
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule {

    /**
     * Runs once, so every consumer shares the session that was current at the first request.
     */
    @Provides
    @Singleton
    fun provideAnalyticsSession(): AnalyticsSession =
        AnalyticsSession.getCurrent()

}
