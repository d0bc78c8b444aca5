/*
 * Builds a new SolImpressionTracker on each get() call, wrapping the SolTracker that the stored
 * provider returns at that time. newInstance() does the same from a SolTracker the caller already
 * holds.
 */
package com.dorvodex.android.analytics.impression;

import com.dorvodex.android.analytics.SolTracker;

import inject.ViewModelKeyProvider;

public final class SolImpressionTracker_Factory implements ViewModelKeyProvider<SolImpressionTracker> {
  private final ViewModelKeyProvider<SolTracker> solTrackerProvider;

  public SolImpressionTracker_Factory(ViewModelKeyProvider<SolTracker> solTrackerProvider) {
    this.solTrackerProvider = solTrackerProvider;
  }

  @Override
  public SolImpressionTracker get() {
    // The SolTracker is fetched here, not in the constructor, so creating the factory never
    // invokes the provider.
    return newInstance(solTrackerProvider.get());
  }

  public static SolImpressionTracker_Factory create(
      ViewModelKeyProvider<SolTracker> solTrackerProvider) {
    return new SolImpressionTracker_Factory(solTrackerProvider);
  }

  public static SolImpressionTracker newInstance(SolTracker solTracker) {
    return new SolImpressionTracker(solTracker);
  }
}
