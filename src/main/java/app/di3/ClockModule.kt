/*
 * Supplies one shared Clock whose zone is UTC, so injected code reads system time through
 * java.time.
 */
package app.di3

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.time.Clock
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ClockModule {
    @Provides
    @Singleton
    fun provideClock(): Clock = Clock.systemUTC()

}
