/*
 * Fills the searchFactory and app fields of a RefineSearchFragment for Dagger. Construction only
 * stores two providers, and each injectMembers call asks both for values and assigns them.
 */
package com.dorvodex.android.presentation.teltevo;

import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefineSearchFragment_MembersInjector implements MembersInjector<RefineSearchFragment> {
  private final Provider<SearchFactory> searchFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public RefineSearchFragment_MembersInjector(Provider<SearchFactory> searchFactoryProvider,
      Provider<JoraApp> appProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<RefineSearchFragment> create(
      Provider<SearchFactory> searchFactoryProvider, Provider<JoraApp> appProvider) {
    return new RefineSearchFragment_MembersInjector(searchFactoryProvider, appProvider);
  }

  @Override
  public void injectMembers(RefineSearchFragment instance) {
    // Each injection call asks both providers again, so repeated injection replaces both fields
    // with whatever the bindings return at that moment.
    injectSearchFactory(instance, searchFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectSearchFactory(RefineSearchFragment instance,
      SearchFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  /**
   * Assigns the field directly, so the fragment's app field cannot be private.
   */
  public static void injectApp(RefineSearchFragment instance, JoraApp app) {
    instance.app = app;
  }
}
