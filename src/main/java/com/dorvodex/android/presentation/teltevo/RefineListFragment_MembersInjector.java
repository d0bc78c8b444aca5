/*
 * Fills a RefineListFragment's searchFactory and application fields for Dagger. Two providers are
 * stored at construction, and injectMembers resolves them in turn, searchFactory first.
 */
package com.dorvodex.android.presentation.teltevo;

import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefineListFragment_MembersInjector implements MembersInjector<RefineListFragment> {
  private final Provider<SearchFactory> searchFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public RefineListFragment_MembersInjector(Provider<SearchFactory> searchFactoryProvider,
      Provider<JoraApp> appProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<RefineListFragment> create(
      Provider<SearchFactory> searchFactoryProvider, Provider<JoraApp> appProvider) {
    return new RefineListFragment_MembersInjector(searchFactoryProvider, appProvider);
  }

  @Override
  public void injectMembers(RefineListFragment instance) {
    // Because searchFactory is set before app, a failure in appProvider.get() leaves the fragment
    // with only its search factory replaced.
    injectSearchFactory(instance, searchFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectSearchFactory(RefineListFragment instance,
      SearchFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  /**
   * Public and static so the application object can be assigned alone, without an injector. A null
   * argument is stored without any check.
   */
  public static void injectApp(RefineListFragment instance, JoraApp app) {
    instance.app = app;
  }
}
