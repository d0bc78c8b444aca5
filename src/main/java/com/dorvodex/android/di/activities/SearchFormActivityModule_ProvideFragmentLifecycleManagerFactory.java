/*
 * Supplies the fragment LifecycleManager for SearchFormActivity by passing the activity from its
 * provider to SearchFormActivityModule.provideFragmentLifecycleManager. The instance get path and
 * the static provideInstance path both end in proxyProvideFragmentLifecycleManager. Callers that
 * already hold the activity can call that method directly and skip the provider. No instance is
 * kept between calls.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.ng.presentation.search.SearchFormActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFormActivityModule_ProvideFragmentLifecycleManagerFactory implements Factory<LifecycleManager> {
  private final SearchFormActivityModule module;

  private final Provider<SearchFormActivity> activityProvider;

  public SearchFormActivityModule_ProvideFragmentLifecycleManagerFactory(
      SearchFormActivityModule module, Provider<SearchFormActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LifecycleManager get() {
    return provideInstance(module, activityProvider);
  }

  public static LifecycleManager provideInstance(SearchFormActivityModule module,
      Provider<SearchFormActivity> activityProvider) {
    // The activity is fetched before the module call, so a provider that throws does so before
    // provideFragmentLifecycleManager runs.
    return proxyProvideFragmentLifecycleManager(module, activityProvider.get());
  }

  public static SearchFormActivityModule_ProvideFragmentLifecycleManagerFactory create(
      SearchFormActivityModule module, Provider<SearchFormActivity> activityProvider) {
    return new SearchFormActivityModule_ProvideFragmentLifecycleManagerFactory(module, activityProvider);
  }

  public static LifecycleManager proxyProvideFragmentLifecycleManager(
      SearchFormActivityModule instance, SearchFormActivity activity) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideFragmentLifecycleManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
