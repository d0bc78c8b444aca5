/*
 * Supplies JobDetailEventBuilder objects, combining a FirebaseBranchEventBuilder with a
 * UserRepository. Both dependencies are fetched from their providers inside get(), never in the
 * constructor, so each call makes a new builder from whatever those providers return at that time.
 * create() is a static alias for the constructor, and newInstance() skips the providers entirely.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import user.UserRepository;

import inject.ViewModelKeyProvider;

public final class JobDetailEventBuilder_Factory implements ViewModelKeyProvider<JobDetailEventBuilder> {
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  private final ViewModelKeyProvider<UserRepository> userRepositoryProvider;

  public JobDetailEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public JobDetailEventBuilder get() {
    // The event-builder provider is queried first, then the repository provider.
    return newInstance(eventBuilderProvider.get(), userRepositoryProvider.get());
  }

  public static JobDetailEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    return new JobDetailEventBuilder_Factory(eventBuilderProvider, userRepositoryProvider);
  }

  public static JobDetailEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder,
      UserRepository userRepository) {
    return new JobDetailEventBuilder(eventBuilder, userRepository);
  }
}
