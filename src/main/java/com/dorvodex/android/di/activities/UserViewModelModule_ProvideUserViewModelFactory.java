/*
 * Builds a UserViewModel by giving a FragmentActivity and a UserFactory, each read from its
 * provider, to UserViewModelModule.provideUserViewModel. The get method forwards to the static
 * provideInstance, which resolves both providers and calls proxyProvideUserViewModel. That last
 * step calls the module and rejects a null result. The factory stores only its module and
 * providers, so each get resolves the providers and calls the module again.
 */
package com.dorvodex.android.di.activities;

import androidx.fragment.app.FragmentActivity;

import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.presentation.user.UserViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserViewModelModule_ProvideUserViewModelFactory implements Factory<UserViewModel> {
  private final UserViewModelModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<UserFactory> factoryProvider;

  public UserViewModelModule_ProvideUserViewModelFactory(UserViewModelModule module,
      Provider<FragmentActivity> activityProvider, Provider<UserFactory> factoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public UserViewModel get() {
    return provideInstance(module, activityProvider, factoryProvider);
  }

  public static UserViewModel provideInstance(UserViewModelModule module,
      Provider<FragmentActivity> activityProvider, Provider<UserFactory> factoryProvider) {
    // The activity provider is read before the factory provider because Java evaluates arguments
    // left to right.
    return proxyProvideUserViewModel(module, activityProvider.get(), factoryProvider.get());
  }

  public static UserViewModelModule_ProvideUserViewModelFactory create(UserViewModelModule module,
      Provider<FragmentActivity> activityProvider, Provider<UserFactory> factoryProvider) {
    return new UserViewModelModule_ProvideUserViewModelFactory(module, activityProvider, factoryProvider);
  }

  public static UserViewModel proxyProvideUserViewModel(UserViewModelModule instance,
      FragmentActivity activity, UserFactory factory) {
    // checkNotNull throws NullPointerException with this message if provideUserViewModel returns
    // null.
    return Preconditions.checkNotNull(instance.provideUserViewModel(activity, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
