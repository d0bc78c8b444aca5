/*
 * Sets a MyAlertsFragment's app and userViewModel fields from two Dagger providers. injectMembers
 * asks each provider once per call, app first, and writes the results through the static setters,
 * which can also be called alone to place a value directly.
 */
package com.dorvodex.android.presentation.myalerts;

import com.dorvodex.android.presentation.JoraApp;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAlertsFragment_MembersInjector implements MembersInjector<MyAlertsFragment> {
  private final Provider<JoraApp> appProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public MyAlertsFragment_MembersInjector(Provider<JoraApp> appProvider,
      Provider<UserViewModel> userViewModelProvider) {
    this.appProvider = appProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<MyAlertsFragment> create(Provider<JoraApp> appProvider,
      Provider<UserViewModel> userViewModelProvider) {
    return new MyAlertsFragment_MembersInjector(appProvider, userViewModelProvider);
  }

  /**
   * Nothing is null-checked: a provider that returns null leaves that field null, and running this
   * again replaces both fields with fresh get results.
   */
  @Override
  public void injectMembers(MyAlertsFragment instance) {
    injectApp(instance, appProvider.get());
    injectUserViewModel(instance, userViewModelProvider.get());
  }

  public static void injectApp(MyAlertsFragment instance, JoraApp app) {
    instance.app = app;
  }

  public static void injectUserViewModel(MyAlertsFragment instance, UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }
}
