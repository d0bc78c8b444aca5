/*
 * Supplies a UserRepository built from four dependencies, a UserService and a DeviceService from
 * the network package and a SavedJobDao and a SavedAlertDao from the persistence package, each
 * taken from its own provider. get() passes the module and all four providers to provideInstance,
 * which resolves them and then calls LegacyRepositoryModule.provideUserRepository through the
 * proxy method, failing on a null result. Every call resolves the dependencies and invokes the
 * module again.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.DeviceService;
import com.dorvodex.android.network.UserService;
import com.dorvodex.android.persistence.savedjob.SavedJobDao;
import com.dorvodex.android.persistence.savedsearch.SavedAlertDao;
import com.dorvodex.android.repository.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyRepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final LegacyRepositoryModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<DeviceService> deviceServiceProvider;

  private final Provider<SavedJobDao> savedJobDaoProvider;

  private final Provider<SavedAlertDao> savedAlertDaoProvider;

  /**
   * Each provider has its own generic type, so passing them in the wrong order here, in create or
   * in provideInstance fails to compile rather than silently swapping dependencies.
   */
  public LegacyRepositoryModule_ProvideUserRepositoryFactory(LegacyRepositoryModule module,
      Provider<UserService> userServiceProvider, Provider<DeviceService> deviceServiceProvider,
      Provider<SavedJobDao> savedJobDaoProvider, Provider<SavedAlertDao> savedAlertDaoProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.deviceServiceProvider = deviceServiceProvider;
    this.savedJobDaoProvider = savedJobDaoProvider;
    this.savedAlertDaoProvider = savedAlertDaoProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, userServiceProvider, deviceServiceProvider, savedJobDaoProvider, savedAlertDaoProvider);
  }

  public static UserRepository provideInstance(LegacyRepositoryModule module,
      Provider<UserService> userServiceProvider, Provider<DeviceService> deviceServiceProvider,
      Provider<SavedJobDao> savedJobDaoProvider, Provider<SavedAlertDao> savedAlertDaoProvider) {
    // Dependencies are resolved left to right, UserService first and SavedAlertDao last; an
    // exception from any provider stops the later ones from being called and the module method
    // from running.
    return proxyProvideUserRepository(module, userServiceProvider.get(), deviceServiceProvider.get(), savedJobDaoProvider.get(), savedAlertDaoProvider.get());
  }

  public static LegacyRepositoryModule_ProvideUserRepositoryFactory create(
      LegacyRepositoryModule module, Provider<UserService> userServiceProvider,
      Provider<DeviceService> deviceServiceProvider, Provider<SavedJobDao> savedJobDaoProvider,
      Provider<SavedAlertDao> savedAlertDaoProvider) {
    return new LegacyRepositoryModule_ProvideUserRepositoryFactory(module, userServiceProvider, deviceServiceProvider, savedJobDaoProvider, savedAlertDaoProvider);
  }

  public static UserRepository proxyProvideUserRepository(LegacyRepositoryModule instance,
      UserService userService, DeviceService deviceService, SavedJobDao savedJobDao,
      SavedAlertDao savedAlertDao) {
    // Null from provideUserRepository raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserRepository(userService, deviceService, savedJobDao, savedAlertDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
