/*
 * Builds a SearchViewModel by handing a FragmentActivity and a SearchFactory, each pulled from its
 * own provider, to SearchViewModelModule.provideSearchViewModel. The instance method get and the
 * static provideInstance share one path that ends in proxyProvideSearchViewModel, where a null
 * result is rejected. Both providers are read on every call, and nothing is cached in this
 * factory.
 */
package com.dorvodex.android.di.activities;

import androidx.fragment.app.FragmentActivity;

import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.presentation.search.SearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchViewModelModule_ProvideSearchViewModelFactory implements Factory<SearchViewModel> {
  private final SearchViewModelModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<SearchFactory> factoryProvider;

  public SearchViewModelModule_ProvideSearchViewModelFactory(SearchViewModelModule module,
      Provider<FragmentActivity> activityProvider, Provider<SearchFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return provideInstance(module, activityProvider, factoryProvider);
  }

  public static SearchViewModel provideInstance(SearchViewModelModule module,
      Provider<FragmentActivity> activityProvider, Provider<SearchFactory> factoryProvider) {
    // Java evaluates arguments left to right, so the activity provider is read before the factory
    // provider.
    return proxyProvideSearchViewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static SearchViewModelModule_ProvideSearchViewModelFactory create(
      SearchViewModelModule module, Provider<FragmentActivity> activityProvider,
      Provider<SearchFactory> factoryProvider) {
    return new SearchViewModelModule_ProvideSearchViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static SearchViewModel proxyProvideSearchViewModel(SearchViewModelModule instance,
      FragmentActivity activity, SearchFactory factory) {
    // The module method must not return null; if it does, checkNotNull throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideSearchViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
