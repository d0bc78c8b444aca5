/*
 * Injects a MyAlertsFragmentContainer's userFactory and app fields from two Dagger providers.
 * injectMembers fetches each value once, the user factory first, and assigns it through the static
 * setters, which write the package-visible fields directly.
 */
package com.dorvodex.android.presentation.myalerts;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAlertsFragmentContainer_MembersInjector implements MembersInjector<MyAlertsFragmentContainer> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public MyAlertsFragmentContainer_MembersInjector(Provider<UserFactory> userFactoryProvider,
      Provider<JoraApp> appProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MyAlertsFragmentContainer> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    return new MyAlertsFragmentContainer_MembersInjector(userFactoryProvider, appProvider);
  }

  /**
   * If the app provider throws, userFactory is already set and app keeps its old value; a null
   * instance fails at the first assignment, after userFactoryProvider has been queried.
   */
  @Override
  public void injectMembers(MyAlertsFragmentContainer instance) {
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserFactory(MyAlertsFragmentContainer instance,
      UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(MyAlertsFragmentContainer instance, JoraApp app) {
    instance.app = app;
  }
}
