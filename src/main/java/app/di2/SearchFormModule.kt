/*
 * Wires the search form's presenters, view models and interactors to objects a SearchFormActivity
 * already holds: the component's Activity is cast to SearchFormActivity, its components supply the
 * event bus and candidate list presenter, and a LifecycleContext is built from it. No provider
 * here carries a scope, so each injection point gets a newly built object, while all of them read
 * the same components.eventBus. A subcomponent injector is also exposed so SearchFormLifecycle can
 * receive member injection.
 */
package app.di2

import autocomplete.AutocompleteRepository
import com.dorvodex.android.features.search.presentation.SearchFormActivity
import com.dorvodex.android.features.search.presentation.SearchFormActivity.SearchFormLifecycle
import com.dorvodex.android.ng.lifecycle.ActivityLifecycle
import com.dorvodex.android.ng.lifecycle.LifecycleContext
import app.search.domain.UserRepository
import app.eventbus.EventBus
import app.recentsearch2.RecentSearchStore
import android.app.Activity
import app.recentsearches.RecentSearchesViewModel
import app.search.SearchFormPresenter
import com.dorvodex.android.features.search.interactors.GeoLocationInteractor
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import features.recentsearches.data.RecentSearchRepository
import searchparams.SearchParamsStore
import app.search.AutocompletePresenter
import search.autocomplete.AutocompleteSectionList
import app.search.recent.RecentSearchSectionSubscription

/**
 * Builds the search form's interactors for SearchFormActivity. They share the form's own event bus
 * (components.eventBus), which is passed in here rather than bound, so it never meets the
 * activity-wide EventBus binding.
 */
@Module(subcomponents = [SearchFormModule.SearchFormInjector::class])
@InstallIn(ActivityComponent::class)
class SearchFormModule {

    /**
     * The lambda defers candidateListPresenter.getOrCreate() until the subscription invokes it.
     * The cast throws ClassCastException if the presenter returned is not an
     * AutocompleteSectionList.
     */
    @Provides
    fun provideRecentSearchesPresenter(
        recentSearchStore: RecentSearchStore,
        components: SearchFormLifecycle
    ) = RecentSearchSectionSubscription(
        recentSearchStore,
        {
            (components.candidateListPresenter.getOrCreate() as AutocompleteSectionList)
                .recentSearchSection
        }
    )

    @Provides
    fun provideSearchFormPresenter(
        autocompleteRepository: AutocompleteRepository,
        userRepository: UserRepository,
        components: SearchFormLifecycle
    ) = AutocompletePresenter(
        components.eventBus,
        autocompleteRepository,
        userRepository,
        components.candidateListPresenter
    )

    /**
     * Unscoped, so each request calls factory.create() and receives a separate SearchFormInjector.
     */
    @Provides
    fun provideSearchFormInjector(factory: SearchFormInjector.Factory) =
        factory.create()

    /**
     * The components the activity created for itself (BaseActivity.components).
     */
    @Provides
    fun provideSearchFormComponents(
        activity: SearchFormActivity
    ): SearchFormLifecycle = activity.components

    /**
     * The unchecked cast throws ClassCastException if any of these bindings is requested inside
     * another activity's component, since the module is installed for all activities.
     */
    @Provides
    fun provideSearchFormActivity(activity: Activity) = activity as SearchFormActivity

    @Provides
    fun provideSearchFormInteractor(
        activity: SearchFormActivity,
        components: SearchFormLifecycle,
        searchParamsStore: SearchParamsStore,
        userRepository: UserRepository
    ) = SearchFormPresenter(activity, components, components.eventBus, searchParamsStore, userRepository)

    @Provides
    fun provideGeoLocationInteractor(
        uiContext: LifecycleContext,
        components: SearchFormLifecycle
    ) = GeoLocationInteractor(uiContext, components.eventBus)

    @Provides
    fun provideRecentSearchStoreLoader(
        components: SearchFormLifecycle,
        store: RecentSearchStore,
        repository: RecentSearchRepository
    ) = RecentSearchesViewModel(components.eventBus, store, repository)

    fun provideSearchEventBus(
        components: SearchFormLifecycle
    ) = components.eventBus

    fun provideActivityLifecycle(uiContext: LifecycleContext) = uiContext.lifecycle

    @Provides
    fun provideUiContext(activity: SearchFormActivity) =
        LifecycleContext.create(activity)

    @Subcomponent
    interface SearchFormInjector {

        fun inject(searchLifecycle: SearchFormLifecycle)

        @Subcomponent.Factory
        interface Factory {
            fun create(): SearchFormInjector
        }
    }
}
