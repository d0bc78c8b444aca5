/*
 * Fills the userFactory and app fields of a ForgotPasswordResendConfirmationFragment for Dagger.
 * The constructor and create store two providers. Each injectMembers call then resolves the user
 * factory and then the application object, and assigns each through a public static setter.
 */
package com.dorvodex.android.presentation.user;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordResendConfirmationFragment_MembersInjector implements MembersInjector<ForgotPasswordResendConfirmationFragment> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  public ForgotPasswordResendConfirmationFragment_MembersInjector(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ForgotPasswordResendConfirmationFragment> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    return new ForgotPasswordResendConfirmationFragment_MembersInjector(userFactoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordResendConfirmationFragment instance) {
    // If the instance is null, userFactoryProvider.get() still runs before the
    // NullPointerException, and appProvider is never asked.
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserFactory(ForgotPasswordResendConfirmationFragment instance,
      UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  /**
   * The field is written directly, so it must not be private. A second call simply replaces the
   * earlier value.
   */
  public static void injectApp(ForgotPasswordResendConfirmationFragment instance, JoraApp app) {
    instance.app = app;
  }
}
