/*
 * Makes SponsoredJobEventBuilder objects out of a FirebaseBranchEventBuilder and a UserRepository.
 * The providers for both are held from construction. Each get() asks them for current values and
 * hands these to newInstance(), so the factory stores no built object and returns a new one per
 * request. create() and the constructor are interchangeable ways to obtain the factory.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import user.UserRepository;

import inject.ViewModelKeyProvider;

public final class SponsoredJobEventBuilder_Factory implements ViewModelKeyProvider<SponsoredJobEventBuilder> {
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  private final ViewModelKeyProvider<UserRepository> userRepositoryProvider;

  public SponsoredJobEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SponsoredJobEventBuilder get() {
    // The event builder is resolved first and the repository second.
    return newInstance(eventBuilderProvider.get(), userRepositoryProvider.get());
  }

  public static SponsoredJobEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    return new SponsoredJobEventBuilder_Factory(eventBuilderProvider, userRepositoryProvider);
  }

  public static SponsoredJobEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder,
      UserRepository userRepository) {
    return new SponsoredJobEventBuilder(eventBuilder, userRepository);
  }
}
