/*
 * Sets the user factory and app fields of an UploadCVSignedOutFragment. injectMembers resolves
 * each stored Provider at call time and writes the result through a static setter. The setters
 * assign package-visible fields directly and can be called alone to replace one dependency without
 * touching the other.
 */
package com.dorvodex.android.presentation.myprofile;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadCVSignedOutFragment_MembersInjector
    implements MembersInjector<UploadCVSignedOutFragment> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<JoraApp> appProvider;

  /**
   * No argument is checked. A null provider is only noticed when injectMembers calls get on it,
   * and a null instance is only noticed when a setter writes to it.
   */
  public UploadCVSignedOutFragment_MembersInjector(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<UploadCVSignedOutFragment> create(
      Provider<UserFactory> userFactoryProvider, Provider<JoraApp> appProvider) {
    return new UploadCVSignedOutFragment_MembersInjector(userFactoryProvider, appProvider);
  }

  @Override
  public void injectMembers(UploadCVSignedOutFragment instance) {
    injectUserFactory(instance, userFactoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectUserFactory(UploadCVSignedOutFragment instance,
      UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectApp(UploadCVSignedOutFragment instance, JoraApp app) {
    instance.app = app;
  }
}
