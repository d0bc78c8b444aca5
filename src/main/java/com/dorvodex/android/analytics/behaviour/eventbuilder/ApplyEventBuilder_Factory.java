/*
 * Builds a new ApplyEventBuilder each time get() is called, from a FirebaseBranchEventBuilder and
 * a UserRepository pulled from the two stored providers at that moment. create() and the
 * constructor only store the providers, so nothing is resolved until get(). newInstance() lets
 * callers build the object directly from values they already hold.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import user.UserRepository;

import inject.ViewModelKeyProvider;

public final class ApplyEventBuilder_Factory implements ViewModelKeyProvider<ApplyEventBuilder> {
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  private final ViewModelKeyProvider<UserRepository> userRepositoryProvider;

  public ApplyEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ApplyEventBuilder get() {
    // Java evaluates arguments left to right, so the event-builder provider is asked before the
    // user-repository provider. Every call yields a separate ApplyEventBuilder.
    return newInstance(eventBuilderProvider.get(), userRepositoryProvider.get());
  }

  public static ApplyEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider,
      ViewModelKeyProvider<UserRepository> userRepositoryProvider) {
    return new ApplyEventBuilder_Factory(eventBuilderProvider, userRepositoryProvider);
  }

  public static ApplyEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder,
      UserRepository userRepository) {
    return new ApplyEventBuilder(eventBuilder, userRepository);
  }
}
