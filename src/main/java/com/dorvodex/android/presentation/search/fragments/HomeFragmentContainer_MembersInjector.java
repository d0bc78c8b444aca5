/*
 * Sets four dependency fields of a HomeFragmentContainer: the app, the app preferences, a search
 * factory and a user factory. Providers passed to the constructor are held unresolved.
 * injectMembers pulls a value from each in a fixed order and writes it through a static setter
 * that assigns the field directly. The setters can also be called one at a time.
 */
package com.dorvodex.android.presentation.search.fragments;

import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentContainer_MembersInjector implements MembersInjector<HomeFragmentContainer> {
  private final Provider<JoraApp> appProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<SearchFactory> searchFactoryProvider;

  private final Provider<UserFactory> userFactoryProvider;

  /**
   * Arguments are stored without checks. A null provider only surfaces as a NullPointerException
   * when injectMembers calls its get.
   */
  public HomeFragmentContainer_MembersInjector(Provider<JoraApp> appProvider,
      Provider<AppPreferences> prefsProvider, Provider<SearchFactory> searchFactoryProvider,
      Provider<UserFactory> userFactoryProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.searchFactoryProvider = searchFactoryProvider;
    this.userFactoryProvider = userFactoryProvider;
  }

  public static MembersInjector<HomeFragmentContainer> create(Provider<JoraApp> appProvider,
      Provider<AppPreferences> prefsProvider, Provider<SearchFactory> searchFactoryProvider,
      Provider<UserFactory> userFactoryProvider) {
    return new HomeFragmentContainer_MembersInjector(appProvider, prefsProvider, searchFactoryProvider, userFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragmentContainer instance) {
    // Fields are written app, prefs, searchFactory, userFactory. If a get throws, every earlier
    // field is already set and every later one is left unchanged.
    injectApp(instance, appProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSearchFactory(instance, searchFactoryProvider.get());
    injectUserFactory(instance, userFactoryProvider.get());
  }

  public static void injectApp(HomeFragmentContainer instance, JoraApp app) {
    instance.app = app;
  }

  /**
   * Overwrites prefs unconditionally, so calling it after injectMembers replaces the injected
   * preferences.
   */
  public static void injectPrefs(HomeFragmentContainer instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectSearchFactory(HomeFragmentContainer instance,
      SearchFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  public static void injectUserFactory(HomeFragmentContainer instance, UserFactory userFactory) {
    instance.userFactory = userFactory;
  }
}
