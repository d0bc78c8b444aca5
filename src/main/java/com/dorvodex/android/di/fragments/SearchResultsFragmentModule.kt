/*
 * Gives one LifecycleManager per fragment-scoped component, wrapping the injected
 * SearchResultsFragment; the return type is inferred from the constructor call.
 */
package com.dorvodex.android.di.fragments

import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import dagger.Module
import dagger.Provides

@Module
class SearchResultsFragmentModule {
    @FragmentScope
    @Provides
    fun provideFragmentLifecycleManager(fragment: SearchResultsFragment) = LifecycleManager(fragment)
}
