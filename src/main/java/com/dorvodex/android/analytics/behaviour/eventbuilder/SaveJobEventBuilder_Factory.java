/*
 * Creates SaveJobEventBuilder objects from a FirebaseBranchEventBuilder and a UserRepository.
 * get() resolves both providers and delegates to newInstance(), which holds this factory's only
 * call to the builder's constructor. create() merely stores the providers. Each call therefore
 * returns a separate builder, and the factory keeps no instance.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import user.UserRepository;

import inject.ViewModelKeyProvider;

public final class SaveJobEventBuilder_Factory implements ViewModelKeyProvider<SaveJobEventBuilder> {
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  private final ViewModelKeyProvider<UserRepository> userRepositoryProvider;

  public SaveJobEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SaveJobEventBuilder get() {
    // The FirebaseBranchEventBuilder is obtained before the UserRepository, following Java's
    // left-to-right argument order.
    return newInstance(eventBuilderProvider.get(), userRepositoryProvider.get());
  }

  public static SaveJobEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    return new SaveJobEventBuilder_Factory(eventBuilderProvider, userRepositoryProvider);
  }

  public static SaveJobEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder,
      UserRepository userRepository) {
    return new SaveJobEventBuilder(eventBuilder, userRepository);
  }
}
