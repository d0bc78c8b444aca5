/*
 * Tells Hilt which concrete class to build whenever the singleton graph is asked for one of these
 * interfaces. Each @Binds method maps one interface to one implementation and adds no code of its
 * own. Every implementation must itself be injectable, through an @Inject constructor or another
 * module, or the graph does not compile. Scope comes from the implementation classes, not from
 * these methods. Several implementation names differ from the interfaces they serve, so this table
 * is the place to check which class answers a request.
 */
package app.di3

import api.feedback.FeedbackRepository
import app.analytics.tracking.AnalyticaEventTracker
import app.analytics.tracking.AnalyticaEventTrackerImpl
import app.config.DefaultRegionSettings
import app.config.PlacesRepositoryImpl
import app.config.RemoteNotificationConfig
import app.config.UserRepositoryImpl
import app.download.ProfileRepositoryImpl
import app.evleren.data.EvleRenRepositoryImpl
import app.feedback.FeedbackRepositoryImpl
import app.jobdetail.data.JobDetailRepositoryImpl
import app.jobs.JobDetailRepository
import app.jobs.JobRepository
import app.jobs.JobSearchRepository
import app.obronix.ProductProvider
import app.quanoza.store.SavedSearchesRepositoryImpl
import app.reminder.ReminderRepository
import app.reminder.ReminderRepositoryImpl
import app.salary.lookup.CountrySalaryRepository
import app.search.data.SearchRepositoryImpl
import app.search.domain.CountryStore
import app.search.domain.JobIdSource
import app.search.domain.ProductLinksRepository
import app.search.domain.StringResolver
import app.search.domain.UserRepository
import app.search.repository.SearchRepository
import app.searchparams.data.SearchParamsSuggestionsRepositoryImpl
import autocomplete.AutocompleteRepository
import autocomplete.AutocompleteRepositoryImpl
import com.dorvodex.android.features.home.data.RemoteConfigProductProvider
import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjectionModule
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import features.recentsearches.data.RecentSearchRepository
import features.recentsearches.data.RecentSearchRepositoryImpl
import myjobs.MyJobsRepositoryImpl
import myprofile.ProfileRepository
import quanoza.SavedAlertRepository
import salary.domain.SalaryRepository
import salary.repository.SalaryRepositoryImpl
import tracking.LocaleAwareStringProvider
import versioncheck.AppVersionRepository
import versioncheck.AppVersionRepositoryImpl

/**
 * Binds each repository interface to its implementation; AndroidInjectionModule gives BaseApplication's
 * HasAndroidInjector bridge its DispatchingAndroidInjector.
 */
@Module(includes = [AndroidInjectionModule::class])
@InstallIn(SingletonComponent::class)
abstract class BindingsModule {
    /**
     * There is exactly one binding per interface, so changing an implementation here changes it at
     * every injection site. Binding the same interface twice in SingletonComponent is a Dagger
     * compile error.
     */
    @Binds abstract fun userRepository(impl: UserRepositoryImpl): UserRepository
    @Binds abstract fun countryStore(impl: DefaultRegionSettings): CountryStore
    @Binds abstract fun productLinksRepository(impl: PlacesRepositoryImpl): ProductLinksRepository
    @Binds abstract fun jobIdSource(impl: RemoteNotificationConfig): JobIdSource
    @Binds abstract fun profileRepository(impl: ProfileRepositoryImpl): ProfileRepository
    @Binds abstract fun reminderRepository(impl: ReminderRepositoryImpl): ReminderRepository
    @Binds abstract fun appVersionRepository(impl: AppVersionRepositoryImpl): AppVersionRepository
    @Binds abstract fun analyticaEventTracker(impl: AnalyticaEventTrackerImpl): AnalyticaEventTracker
    /**
     * CountrySalaryRepository is answered by SearchParamsSuggestionsRepositoryImpl, a class whose
     * name does not match the interface.
     */
    @Binds abstract fun countrySalaryRepository(impl: SearchParamsSuggestionsRepositoryImpl): CountrySalaryRepository
    @Binds abstract fun salaryRepository(impl: SalaryRepositoryImpl): SalaryRepository
    @Binds abstract fun jobDetailRepository(impl: JobDetailRepositoryImpl): JobDetailRepository
    @Binds abstract fun jobRepository(impl: MyJobsRepositoryImpl): JobRepository
    @Binds abstract fun savedAlertRepository(impl: SavedSearchesRepositoryImpl): SavedAlertRepository
    /**
     * Declared internal, so this method is visible only within its Kotlin module. The binding
     * itself is still available to the whole graph.
     */
    @Binds internal abstract fun productProvider(impl: RemoteConfigProductProvider): ProductProvider
    @Binds abstract fun recentSearchRepository(impl: RecentSearchRepositoryImpl): RecentSearchRepository
    /**
     * JobSearchRepository is answered by SearchRepositoryImpl. The SearchRepository interface is
     * bound separately, below, to EvleRenRepositoryImpl, so the two names are easy to confuse.
     */
    @Binds abstract fun jobSearchRepository(impl: SearchRepositoryImpl): JobSearchRepository
    @Binds abstract fun autocompleteRepository(impl: AutocompleteRepositoryImpl): AutocompleteRepository
    @Binds abstract fun feedbackRepository(impl: FeedbackRepositoryImpl): FeedbackRepository
    @Binds abstract fun searchRepository(impl: EvleRenRepositoryImpl): SearchRepository
    @Binds abstract fun stringResolver(impl: LocaleAwareStringProvider): StringResolver
}
