/*
 * Registers the fragment-scoped injector for SearchResultsFragment, installing
 * SearchResultsFragmentModule so its bindings are added only within that fragment's subcomponent.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.di.fragments.SearchResultsFragmentModule;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment.SearchResultsFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindInputSearchResultsFragment() {}

  @FragmentScope
  @Subcomponent(
      modules = SearchResultsFragmentModule.class
  )
  public interface SearchResultsFragmentSubcomponent extends AndroidInjector<SearchResultsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchResultsFragment> {}
  }
}
