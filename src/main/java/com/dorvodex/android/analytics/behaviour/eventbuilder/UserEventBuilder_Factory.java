/*
 * Creates UserEventBuilder instances. Construction only records the FirebaseBranchEventBuilder and
 * UserRepository providers. get() resolves both at call time, event builder first, and passes the
 * results to newInstance(), giving a distinct UserEventBuilder per call.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import user.UserRepository;

import inject.ViewModelKeyProvider;

public final class UserEventBuilder_Factory implements ViewModelKeyProvider<UserEventBuilder> {
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  /**
   * Final field, set once by the constructor and read only in get().
   */
  private final ViewModelKeyProvider<UserRepository> userRepositoryProvider;

  public UserEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserEventBuilder get() {
    return newInstance(eventBuilderProvider.get(), userRepositoryProvider.get());
  }

  public static UserEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    return new UserEventBuilder_Factory(eventBuilderProvider, userRepositoryProvider);
  }

  /**
   * Static entry point for building a UserEventBuilder directly from resolved dependencies,
   * bypassing the providers.
   */
  public static UserEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder,
      UserRepository userRepository) {
    return new UserEventBuilder(eventBuilder, userRepository);
  }
}
