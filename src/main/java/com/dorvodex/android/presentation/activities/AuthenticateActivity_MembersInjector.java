/*
 * Fills the userFactory, app and fragment injector fields of an AuthenticateActivity. The
 * constructor only stores the three providers. Each injectMembers call pulls one value from every
 * provider and assigns them in the order user factory, app, fragment injector. The static setters
 * take values that are already built, so a caller can set one field without this injector.
 */
package com.dorvodex.android.presentation.activities;

import androidx.fragment.app.Fragment;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AuthenticateActivity_MembersInjector implements MembersInjector<AuthenticateActivity> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public AuthenticateActivity_MembersInjector(Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<AuthenticateActivity> create(Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new AuthenticateActivity_MembersInjector(userFactoryProvider, appProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AuthenticateActivity instance) {
    // Values are fetched at injection time, one after another; if a provider throws, fields set
    // before it stay assigned and later ones stay untouched.
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectUserFactory(AuthenticateActivity instance, UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(AuthenticateActivity instance, JoraApp app) {
    // The field is typed as JoraApp, the application class whose own fields are filled by
    // JoraApp_MembersInjector, not a plain Application.
    instance.app = app;
  }

  public static void injectFragmentDispatchingAndroidInjector(AuthenticateActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
