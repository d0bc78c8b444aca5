/*
 * Fills the two dependency fields of a MyProfileFragmentContainer under Dagger's MembersInjector
 * contract. The injector holds one Provider per dependency. injectMembers asks each provider for a
 * value and passes it to a static setter that writes the field directly. Because the setters are
 * static, other code can also call one of them alone to set a single field.
 */
package com.dorvodex.android.presentation.myprofile;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileFragmentContainer_MembersInjector
    implements MembersInjector<MyProfileFragmentContainer> {
  /**
   * Providers are kept unresolved until injectMembers runs, so a null passed in here only fails
   * there, as a NullPointerException.
   */
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public MyProfileFragmentContainer_MembersInjector(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MyProfileFragmentContainer> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    return new MyProfileFragmentContainer_MembersInjector(userFactoryProvider, appProvider);
  }

  @Override
  public void injectMembers(MyProfileFragmentContainer instance) {
    // The user factory is written before the app. If the first get throws, neither field is set;
    // if the second throws, only userFactory is set.
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserFactory(MyProfileFragmentContainer instance,
      UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(MyProfileFragmentContainer instance, JoraApp app) {
    instance.app = app;
  }
}
