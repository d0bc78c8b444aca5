/*
 * Sets three fields of a JoraApp: the activity injector, the preferences and the user repository.
 * The constructor and create only store one provider per field. Each injectMembers call takes one
 * value from every provider and assigns them in that order through the static setters. The setters
 * can also be called alone with a value already in hand, without building this injector.
 */
package com.dorvodex.android.presentation;

import android.app.Activity;

import com.dorvodex.android.repository.user.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class JoraApp_MembersInjector implements MembersInjector<JoraApp> {
  /**
   * Providers are asked for values only inside injectMembers, never at construction, so whether
   * each call gets a new or a shared instance is decided by the provider.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public JoraApp_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider, Provider<AppPreferences> prefsProvider, Provider<UserRepository> userRepositoryProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.prefsProvider = prefsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<JoraApp> create(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider, Provider<AppPreferences> prefsProvider, Provider<UserRepository> userRepositoryProvider) {
    return new JoraApp_MembersInjector(activityInjectorProvider, prefsProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(JoraApp instance) {
    injectActivityDispatchingAndroidInjector(instance, activityInjectorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // The user repository is assigned last; if an earlier provider throws, this line is never
    // reached and the field stays unset.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectActivityDispatchingAndroidInjector(JoraApp instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    // The field is written directly, so it must be visible to this class, which shares JoraApp's
    // package.
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectPrefs(JoraApp instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectUserRepository(JoraApp instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
