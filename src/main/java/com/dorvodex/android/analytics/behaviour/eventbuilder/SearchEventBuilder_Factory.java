/*
 * Builds SearchEventBuilder instances that depend only on a FirebaseBranchEventBuilder; no
 * UserRepository is involved.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import inject.ViewModelKeyProvider;

public final class SearchEventBuilder_Factory implements ViewModelKeyProvider<SearchEventBuilder> {
  private final ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider;

  public SearchEventBuilder_Factory(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider) {
    this.eventBuilderProvider = eventBuilderProvider;
  }

  @Override
  public SearchEventBuilder get() {
    // The FirebaseBranchEventBuilder is resolved on each call, and a new SearchEventBuilder wraps
    // it every time.
    return newInstance(eventBuilderProvider.get());
  }

  public static SearchEventBuilder_Factory create(
      ViewModelKeyProvider<FirebaseBranchEventBuilder> eventBuilderProvider) {
    return new SearchEventBuilder_Factory(eventBuilderProvider);
  }

  public static SearchEventBuilder newInstance(FirebaseBranchEventBuilder eventBuilder) {
    return new SearchEventBuilder(eventBuilder);
  }
}
