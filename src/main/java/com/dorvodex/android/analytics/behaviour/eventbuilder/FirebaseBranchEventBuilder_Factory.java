/*
 * Creates FirebaseBranchEventBuilder instances from a device ID string and an AnalyticsSession
 * provider. The device ID is resolved on each get(), but the session provider is handed on
 * unresolved, so the built object decides when, and how often, to obtain a session.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder;

import com.dorvodex.android.analytics.AnalyticsSession;

import inject.ViewModelKeyProvider;

public final class FirebaseBranchEventBuilder_Factory implements ViewModelKeyProvider<FirebaseBranchEventBuilder> {
  private final ViewModelKeyProvider<String> deviceIdProvider;

  private final ViewModelKeyProvider<AnalyticsSession> sessionProvider;

  public FirebaseBranchEventBuilder_Factory(ViewModelKeyProvider<String> deviceIdProvider,
      ViewModelKeyProvider<AnalyticsSession> sessionProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FirebaseBranchEventBuilder get() {
    // sessionProvider is passed as is rather than through get(), unlike deviceIdProvider. Changing
    // this would change the signature of newInstance() and of the builder's constructor.
    return newInstance(deviceIdProvider.get(), sessionProvider);
  }

  public static FirebaseBranchEventBuilder_Factory create(
      ViewModelKeyProvider<String> deviceIdProvider,
      ViewModelKeyProvider<AnalyticsSession> sessionProvider) {
    return new FirebaseBranchEventBuilder_Factory(deviceIdProvider, sessionProvider);
  }

  public static FirebaseBranchEventBuilder newInstance(String deviceId,
      ViewModelKeyProvider<AnalyticsSession> sessionProvider) {
    return new FirebaseBranchEventBuilder(deviceId, sessionProvider);
  }
}
