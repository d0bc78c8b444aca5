/*
 * Injects a SignedOutFragment's searchFactory and app fields from two Dagger providers.
 * injectMembers takes one value from each provider, search factory first, and writes it through
 * the static setters straight into the fragment's package-visible fields.
 */
package com.dorvodex.android.presentation.myjobs;

import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignedOutFragment_MembersInjector implements MembersInjector<SignedOutFragment> {
  private final Provider<SearchFactory> searchFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public SignedOutFragment_MembersInjector(Provider<SearchFactory> searchFactoryProvider,
      Provider<JoraApp> appProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<SignedOutFragment> create(
      Provider<SearchFactory> searchFactoryProvider, Provider<JoraApp> appProvider) {
    return new SignedOutFragment_MembersInjector(searchFactoryProvider, appProvider);
  }

  /**
   * A repeat call asks both providers again and overwrites both fields; if appProvider throws,
   * searchFactory has already been replaced and app keeps its old value.
   */
  @Override
  public void injectMembers(SignedOutFragment instance) {
    injectSearchFactory(instance, searchFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectSearchFactory(SignedOutFragment instance,
      SearchFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  public static void injectApp(SignedOutFragment instance, JoraApp app) {
    instance.app = app;
  }
}
