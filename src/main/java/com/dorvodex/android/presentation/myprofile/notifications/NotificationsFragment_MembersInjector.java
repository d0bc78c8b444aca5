/*
 * Sets the user factory and app fields of a NotificationsFragment. The injector keeps one Provider
 * per dependency. injectMembers fetches a value from each in turn and passes it to a static setter
 * that writes the field directly, so the fields must not be private.
 */
package com.dorvodex.android.presentation.myprofile.notifications;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector
    implements MembersInjector<NotificationsFragment> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public NotificationsFragment_MembersInjector(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    return new NotificationsFragment_MembersInjector(userFactoryProvider, appProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Every call asks the providers again. Injecting the same fragment twice replaces both fields
    // with whatever the providers return the second time.
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserFactory(NotificationsFragment instance, UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(NotificationsFragment instance, JoraApp app) {
    instance.app = app;
  }
}
