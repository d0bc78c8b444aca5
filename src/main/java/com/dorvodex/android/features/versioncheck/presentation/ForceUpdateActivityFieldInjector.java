/*
 * Assigns a ForceUpdateTracker directly to a ForceUpdateActivity's analytics field, with no null
 * check.
 */
package com.dorvodex.android.features.versioncheck.presentation;

import forceupdate.analytics.ForceUpdateTracker;

public final class ForceUpdateActivityFieldInjector {
  
  public static void injectDependency(ForceUpdateActivity forceUpdateActivity, ForceUpdateTracker value) {
    forceUpdateActivity.analytics = value;
  }
}
