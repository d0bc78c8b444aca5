/*
 * Produces ProfileEventBuilder instances on demand. The two stored providers are consulted only
 * when get() runs: each call resolves a FirebaseBranchEventBuilder and a UserRepository and wraps
 * them in a fresh builder. newInstance() performs that last step for callers that already hold
 * both values.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import user.UserRepository;

import inject.ViewModelKeyProvider;

public final class ProfileEventBuilder_Factory implements ViewModelKeyProvider<ProfileEventBuilder> {
  /**
   * Providers are stored without checks, so a null one shows up only when get() calls it.
   */
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  private final ViewModelKeyProvider<UserRepository> userRepositoryProvider;

  public ProfileEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfileEventBuilder get() {
    // Nothing is cached, so two get() calls give two distinct ProfileEventBuilder objects.
    return newInstance(eventBuilderProvider.get(), userRepositoryProvider.get());
  }

  public static ProfileEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    return new ProfileEventBuilder_Factory(eventBuilderProvider, userRepositoryProvider);
  }

  public static ProfileEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder,
      UserRepository userRepository) {
    return new ProfileEventBuilder(eventBuilder, userRepository);
  }
}
