/*
 * Injects a MyJobsFragmentContainer's userFactory and app fields from two Dagger providers kept by
 * the constructor. injectMembers reads each provider once and writes the result into the
 * container's package-visible field through the matching static setter.
 */
package com.dorvodex.android.presentation.myjobs;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyJobsFragmentContainer_MembersInjector implements MembersInjector<MyJobsFragmentContainer> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  /**
   * Only stores the two providers; neither is queried here, so building the injector creates no
   * dependency.
   */
  public MyJobsFragmentContainer_MembersInjector(Provider<UserFactory> userFactoryProvider,
      Provider<JoraApp> appProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MyJobsFragmentContainer> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    return new MyJobsFragmentContainer_MembersInjector(userFactoryProvider, appProvider);
  }

  /**
   * The user factory is fetched and set before the app is asked for, so a failure in appProvider
   * leaves userFactory already replaced; a null instance throws at the first assignment.
   */
  @Override
  public void injectMembers(MyJobsFragmentContainer instance) {
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserFactory(MyJobsFragmentContainer instance,
      UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(MyJobsFragmentContainer instance, JoraApp app) {
    instance.app = app;
  }
}
