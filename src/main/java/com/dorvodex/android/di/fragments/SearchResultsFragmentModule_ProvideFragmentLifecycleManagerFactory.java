/*
 * Supplies a LifecycleManager for a SearchResultsFragment from SearchResultsFragmentModule. get()
 * delegates to provideInstance. provideInstance fetches the fragment from fragmentProvider and
 * hands it to proxyProvideFragmentLifecycleManager, which calls the module and checks the result
 * for null. create and the constructor only keep references, and the static proxy method can be
 * called directly by code that already holds a fragment.
 */
package com.dorvodex.android.di.fragments;

import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultsFragmentModule_ProvideFragmentLifecycleManagerFactory implements Factory<LifecycleManager> {
  private final SearchResultsFragmentModule module;

  private final Provider<SearchResultsFragment> fragmentProvider;

  public SearchResultsFragmentModule_ProvideFragmentLifecycleManagerFactory(
      SearchResultsFragmentModule module, Provider<SearchResultsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifecycleManager get() {
    return provideInstance(module, fragmentProvider);
  }

  public static LifecycleManager provideInstance(
      SearchResultsFragmentModule module, Provider<SearchResultsFragment> fragmentProvider) {
    // The fragment is taken from the provider each time this runs, so two get() calls may build
    // managers for different fragment instances if the provider returns different ones.
    return proxyProvideFragmentLifecycleManager(module, fragmentProvider.get());
  }

  public static SearchResultsFragmentModule_ProvideFragmentLifecycleManagerFactory create(
      SearchResultsFragmentModule module, Provider<SearchResultsFragment> fragmentProvider) {
    return new SearchResultsFragmentModule_ProvideFragmentLifecycleManagerFactory(module, fragmentProvider);
  }


  public static LifecycleManager proxyProvideFragmentLifecycleManager(
      SearchResultsFragmentModule instance, SearchResultsFragment fragment) {
    // A null manager from the module causes a NullPointerException carrying this message rather
    // than a null return.
    return Preconditions.checkNotNull(
        instance.provideFragmentLifecycleManager(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
