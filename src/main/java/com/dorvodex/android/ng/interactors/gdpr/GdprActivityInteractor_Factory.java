/*
 * Builds GdprActivityInteractor objects from three providers: a FragmentActivity, a UserRepository
 * and AppPreferences. create only stores the providers. Each later get() passes them to
 * provideInstance, which pulls one value from each and calls the constructor, so every get()
 * yields a new interactor. newGdprActivityInteractor skips the providers and takes the three
 * values directly.
 */
package com.dorvodex.android.ng.interactors.gdpr;

import androidx.fragment.app.FragmentActivity;

import com.dorvodex.android.presentation.AppPreferences;
import com.dorvodex.android.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GdprActivityInteractor_Factory implements Factory<GdprActivityInteractor> {
  /**
   * Held unresolved: nothing is asked of any provider until get() or provideInstance runs.
   */
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public GdprActivityInteractor_Factory(Provider<FragmentActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GdprActivityInteractor get() {
    return provideInstance(activityProvider, userRepositoryProvider, preferencesProvider);
  }

  public static GdprActivityInteractor provideInstance(
      Provider<FragmentActivity> activityProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AppPreferences> preferencesProvider) {
    // Java evaluates these arguments left to right, so the activity, repository and preferences
    // are fetched in that order. If a provider throws, the ones after it are never called and no
    // interactor is built.
    return new GdprActivityInteractor(activityProvider.get(), userRepositoryProvider.get(), preferencesProvider.get());
  }

  public static GdprActivityInteractor_Factory create(Provider<FragmentActivity> activityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new GdprActivityInteractor_Factory(activityProvider, userRepositoryProvider, preferencesProvider);
  }

  public static GdprActivityInteractor newGdprActivityInteractor(FragmentActivity activity,
      UserRepository userRepository, AppPreferences preferences) {
    return new GdprActivityInteractor(activity, userRepository, preferences);
  }
}
