/*
 * Assigns a JoraApp and a UserViewModel to a CountryPickerActivity. injectMembers takes one value
 * from each stored provider per call, app first, and the static setters can also write a given
 * value straight into the field.
 */
package com.dorvodex.android.presentation.activities;

import com.dorvodex.android.presentation.JoraApp;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryPickerActivity_MembersInjector implements MembersInjector<CountryPickerActivity> {
  private final Provider<JoraApp> appProvider;

  private final Provider<UserViewModel> userViewModelProvider;

  public CountryPickerActivity_MembersInjector(Provider<JoraApp> appProvider, Provider<UserViewModel> userViewModelProvider) {
    this.appProvider = appProvider;
    this.userViewModelProvider = userViewModelProvider;
  }

  public static MembersInjector<CountryPickerActivity> create(Provider<JoraApp> appProvider, Provider<UserViewModel> userViewModelProvider) {
    return new CountryPickerActivity_MembersInjector(appProvider, userViewModelProvider);
  }

  @Override
  public void injectMembers(CountryPickerActivity instance) {
    injectApp(instance, appProvider.get());
    // Each injection asks the provider again, so whether two activity instances share one view
    // model is decided by the provider, not here.
    injectUserViewModel(instance, userViewModelProvider.get());
  }

  public static void injectApp(CountryPickerActivity instance, JoraApp app) {
    instance.app = app;
  }

  public static void injectUserViewModel(CountryPickerActivity instance, UserViewModel userViewModel) {
    instance.userViewModel = userViewModel;
  }
}
