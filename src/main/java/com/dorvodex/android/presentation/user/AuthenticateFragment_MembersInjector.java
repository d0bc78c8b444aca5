/*
 * Fills three AuthenticateFragment fields for Dagger: a user factory, the application object and
 * the stored preferences. Three providers are kept from construction. injectMembers fetches and
 * assigns them in that order, each through its own static setter.
 */
package com.dorvodex.android.presentation.user;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticateFragment_MembersInjector implements MembersInjector<AuthenticateFragment> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public AuthenticateFragment_MembersInjector(Provider<UserFactory> userFactoryProvider,
      Provider<JoraApp> appProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AuthenticateFragment> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AuthenticateFragment_MembersInjector(userFactoryProvider, appProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AuthenticateFragment instance) {
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
    // The preferences are assigned last. If userFactoryProvider or appProvider throws, prefs keeps
    // whatever value it held before the call.
    injectPrefs(instance, appPreferencesProvider.get());
  }

  public static void injectUserFactory(AuthenticateFragment instance, UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(AuthenticateFragment instance, JoraApp app) {
    instance.app = app;
  }

  /**
   * The setter is named injectPrefs after the fragment's prefs field, and it is fed by
   * appPreferencesProvider. No null check is made on prefs.
   */
  public static void injectPrefs(AuthenticateFragment instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }
}
