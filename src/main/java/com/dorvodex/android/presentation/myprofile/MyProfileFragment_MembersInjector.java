/*
 * Sets the view model and app fields of a MyProfileFragment. injectMembers pulls one value from
 * each stored Provider and writes it through a static setter, which other code can also call on
 * its own. Each call fetches new values, so calling it again overwrites both fields.
 */
package com.dorvodex.android.presentation.myprofile;

import com.dorvodex.android.presentation.JoraApp;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileFragment_MembersInjector implements MembersInjector<MyProfileFragment> {
  private final Provider<UserViewModel> viewModelProvider;

  private final Provider<JoraApp> appProvider;

  public MyProfileFragment_MembersInjector(
      Provider<UserViewModel> viewModelProvider, Provider<JoraApp> appProvider) {
    this.viewModelProvider = viewModelProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<MyProfileFragment> create(
      Provider<UserViewModel> viewModelProvider, Provider<JoraApp> appProvider) {
    return new MyProfileFragment_MembersInjector(viewModelProvider, appProvider);
  }

  @Override
  public void injectMembers(MyProfileFragment instance) {
    // The view model is written first, so if the app provider throws, the fragment keeps a view
    // model but no app.
    injectViewModel(instance, viewModelProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectViewModel(MyProfileFragment instance, UserViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectApp(MyProfileFragment instance, JoraApp app) {
    instance.app = app;
  }
}
