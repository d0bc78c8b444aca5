/*
 * Lets dependency injection obtain JobDetailStore objects; the factory holds no state, so create()
 * returns one shared INSTANCE, yet each get() call builds a new store.
 */
package com.dorvodex.android.ng.stores.jobdetail;

import dagger.internal.Factory;

public final class JobDetailStore_Factory implements Factory<JobDetailStore> {
  private static final JobDetailStore_Factory INSTANCE = new JobDetailStore_Factory();

  @Override
  public JobDetailStore get() {
    return provideInstance();
  }

  public static JobDetailStore provideInstance() {
    return new JobDetailStore();
  }

  public static JobDetailStore_Factory create() {
    return INSTANCE;
  }

  public static JobDetailStore newJobDetailStore() {
    return new JobDetailStore();
  }
}
