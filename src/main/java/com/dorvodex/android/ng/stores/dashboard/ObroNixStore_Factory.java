package com.dorvodex.android.ng.stores.dashboard;

import dagger.internal.Factory;

/**
 * Keeps no state, so one shared INSTANCE serves all callers; every get() still builds a new
 * ObroNixStore.
 */
public final class ObroNixStore_Factory implements Factory<ObroNixStore> {
  private static final ObroNixStore_Factory INSTANCE = new ObroNixStore_Factory();

  @Override
  public ObroNixStore get() {
    return provideInstance();
  }

  public static ObroNixStore provideInstance() {
    return new ObroNixStore();
  }

  public static ObroNixStore_Factory create() {
    return INSTANCE;
  }

  public static ObroNixStore newObroNixStore() {
    return new ObroNixStore();
  }
}
