package app.di3

import dagger.Module
import dagger.Provides
import java.time.Clock
import javax.inject.Singleton

@Module
class ClockModule {
    /**
     * Time is read through this binding; its zone is UTC, so local dates need an explicit zone.
     */
    @Provides
    @Singleton
    fun provideClock(): Clock = Clock.systemUTC()

}
