package app.di2

import autocomplete.AutocompleteRepository
import com.dorvodex.android.features.search.presentation.SearchFormActivity
import com.dorvodex.android.features.search.presentation.SearchFormActivity.SearchFormLifecycle
import com.dorvodex.android.ng.lifecycle.ActivityLifecycle
import com.dorvodex.android.ng.lifecycle.LifecycleContext
import app.search.domain.UserRepository
import app.eventbus.EventBus
import app.recentsearch2.RecentSearchStore
import app.search.AutocompletePresenter
import search.autocomplete.AutocompleteSectionList
import app.search.recent.RecentSearchSectionSubscription

class SearchFormModule {

    /**
     * The lambda reads the section only when invoked. The cast throws ClassCastException if the
     * view is not an AutocompleteSectionList.
     */
    fun provideRecentSearchesPresenter(
        recentSearchStore: RecentSearchStore,
        components: SearchFormLifecycle
    ) = RecentSearchSectionSubscription(
        recentSearchStore,
        {
            (components.candidateListPresenter.view as AutocompleteSectionList)
                .recentSearchSection
        }
    )

    /**
     * Shares components.candidateListPresenter with the recent-search subscription, so both work
     * on the same list.
     */
    fun provideSearchFormPresenter(
        eventBus: EventBus,
        autocompleteRepository: AutocompleteRepository,
        userRepository: UserRepository,
        components: SearchFormLifecycle
    ) = AutocompletePresenter(
        eventBus,
        autocompleteRepository,
        userRepository,
        components.candidateListPresenter
    )

    fun provideSearchFormInjector(factory: SearchFormInjector.Factory) =
        factory.create()

    /**
     * The fully qualified name is the package-level SearchFormLifecycle, not the nested
     * SearchFormActivity.SearchFormLifecycle imported above.
     */
    fun provideSearchFormComponents(
        activity: SearchFormActivity,
        lifecycle: ActivityLifecycle
    ) = com.dorvodex.android.features.search.presentation.SearchFormLifecycle(lifecycle)

    /**
     * Presenters given this bus share the one owned by the components, not a new instance.
     */
    fun provideSearchEventBus(
        components: SearchFormLifecycle
    ) = components.eventBus

    fun provideActivityLifecycle(uiContext: LifecycleContext) = uiContext.lifecycle

    fun provideUiContext(activity: SearchFormActivity) =
        LifecycleContext.from(activity)

    interface SearchFormInjector {

        fun inject(searchLifecycle: SearchFormLifecycle)

        interface Factory {
            fun create(): SearchFormInjector
        }
    }
}
