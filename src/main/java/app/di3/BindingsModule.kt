package app.di3

import app.analytics.tracking.AnalyticaEventTracker
import app.analytics.tracking.AnalyticaEventTrackerImpl
import app.config.DefaultRegionSettings
import app.config.PlacesRepositoryImpl
import app.config.RemoteNotificationConfig
import app.config.UserRepositoryImpl
import app.download.ProfileRepositoryImpl
import app.reminder.ReminderRepository
import app.reminder.ReminderRepositoryImpl
import app.search.domain.CountryStore
import app.search.domain.JobIdSource
import app.search.domain.ProductLinksRepository
import app.search.domain.UserRepository
import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjectionModule
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import myprofile.ProfileRepository
import versioncheck.AppVersionRepository
import versioncheck.AppVersionRepositoryImpl

/**
 * Binds each repository interface to its implementation; AndroidInjectionModule gives BaseApplication's
 * HasAndroidInjector bridge its DispatchingAndroidInjector.
 */
@Module(includes = [AndroidInjectionModule::class])
@InstallIn(SingletonComponent::class)
abstract class BindingsModule {
    @Binds abstract fun userRepository(impl: UserRepositoryImpl): UserRepository
    @Binds abstract fun countryStore(impl: DefaultRegionSettings): CountryStore
    @Binds abstract fun productLinksRepository(impl: PlacesRepositoryImpl): ProductLinksRepository
    @Binds abstract fun jobIdSource(impl: RemoteNotificationConfig): JobIdSource
    @Binds abstract fun profileRepository(impl: ProfileRepositoryImpl): ProfileRepository
    @Binds abstract fun reminderRepository(impl: ReminderRepositoryImpl): ReminderRepository
    @Binds abstract fun appVersionRepository(impl: AppVersionRepositoryImpl): AppVersionRepository
    @Binds abstract fun analyticaEventTracker(impl: AnalyticaEventTrackerImpl): AnalyticaEventTracker
}
