/*
 * Sets the user factory and app fields of a MyProfileSignedOutFragment. The stored Providers are
 * only read when injectMembers runs. That method hands each provider's value to a static setter
 * that assigns the field directly, which is why the target fields must be visible within this
 * package.
 */
package com.dorvodex.android.presentation.myprofile;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileSignedOutFragment_MembersInjector
    implements MembersInjector<MyProfileSignedOutFragment> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public MyProfileSignedOutFragment_MembersInjector(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MyProfileSignedOutFragment> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    return new MyProfileSignedOutFragment_MembersInjector(userFactoryProvider, appProvider);
  }

  @Override
  public void injectMembers(MyProfileSignedOutFragment instance) {
    // The order is fixed, userFactory before app. An exception from the second get leaves the
    // fragment half filled: userFactory is set and app is not.
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserFactory(MyProfileSignedOutFragment instance,
      UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(MyProfileSignedOutFragment instance, JoraApp app) {
    instance.app = app;
  }
}
