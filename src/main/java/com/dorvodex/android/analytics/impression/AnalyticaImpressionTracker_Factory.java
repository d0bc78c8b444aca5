/*
 * Supplies AnalyticaImpressionTracker objects, which need no dependencies. create() shares one
 * factory, but get() still builds a new tracker on every call.
 */
package com.dorvodex.android.analytics.impression;

import inject.ViewModelKeyProvider;

public final class AnalyticaImpressionTracker_Factory implements ViewModelKeyProvider<AnalyticaImpressionTracker> {
  @Override
  public AnalyticaImpressionTracker get() {
    return newInstance();
  }

  public static AnalyticaImpressionTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticaImpressionTracker newInstance() {
    return new AnalyticaImpressionTracker();
  }

  /**
   * The holder class is initialized on first access, so the shared factory is created only at the
   * first create() call.
   */
  private static final class InstanceHolder {
    static final AnalyticaImpressionTracker_Factory INSTANCE = new AnalyticaImpressionTracker_Factory();
  }
}
