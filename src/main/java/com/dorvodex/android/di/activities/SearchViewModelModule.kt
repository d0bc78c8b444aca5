/*
 * Provides the SearchViewModel from the activity's ViewModelProviders store, built by
 * SearchFactory only when none is stored yet, so later requests in that activity return the stored
 * instance.
 */
package com.dorvodex.android.di.activities

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.dorvodex.android.di.ActivityScope
import com.dorvodex.android.di.SearchFactory
import com.dorvodex.android.presentation.search.SearchViewModel
import dagger.Module
import dagger.Provides

@Module
class SearchViewModelModule {
    @ActivityScope
    @Provides
    fun provideSearchViewModel(
        activity: FragmentActivity, searchFactory: SearchFactory
    ): SearchViewModel = ViewModelProviders
        .of(activity, searchFactory)
        .get(SearchViewModel::class.java)
}
