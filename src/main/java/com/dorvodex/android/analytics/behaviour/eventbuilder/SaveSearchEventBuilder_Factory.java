/*
 * Supplies a fresh SaveSearchEventBuilder for every get() call. The factory keeps only the two
 * providers given to its constructor or to create(). The FirebaseBranchEventBuilder and
 * UserRepository are pulled from them at call time and passed to newInstance(), which can also be
 * used directly when both values are already at hand.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import user.UserRepository;

import inject.ViewModelKeyProvider;

public final class SaveSearchEventBuilder_Factory implements ViewModelKeyProvider<SaveSearchEventBuilder> {
  /**
   * Both provider fields are final and set once. A null provider fails only when get() invokes it.
   */
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  private final ViewModelKeyProvider<UserRepository> userRepositoryProvider;

  public SaveSearchEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SaveSearchEventBuilder get() {
    return newInstance(eventBuilderProvider.get(), userRepositoryProvider.get());
  }

  public static SaveSearchEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    return new SaveSearchEventBuilder_Factory(eventBuilderProvider, userRepositoryProvider);
  }

  public static SaveSearchEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder,
      UserRepository userRepository) {
    return new SaveSearchEventBuilder(eventBuilder, userRepository);
  }
}
