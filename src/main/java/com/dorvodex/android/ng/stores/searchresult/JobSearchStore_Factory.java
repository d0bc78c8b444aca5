/*
 * Provides JobSearchStore instances to dependency injection; create() always returns the same
 * stateless INSTANCE, and get(), provideInstance() or newJobSearchStore() each return a newly
 * constructed store.
 */
package com.dorvodex.android.ng.stores.searchresult;

import dagger.internal.Factory;

public final class JobSearchStore_Factory implements Factory<JobSearchStore> {
  private static final JobSearchStore_Factory INSTANCE = new JobSearchStore_Factory();

  @Override
  public JobSearchStore get() {
    return provideInstance();
  }

  public static JobSearchStore provideInstance() {
    return new JobSearchStore();
  }

  public static JobSearchStore_Factory create() {
    return INSTANCE;
  }

  public static JobSearchStore newJobSearchStore() {
    return new JobSearchStore();
  }
}
