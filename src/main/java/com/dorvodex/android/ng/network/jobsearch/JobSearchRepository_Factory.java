/*
 * Turns a JoraApi provider into JobSearchRepository objects for Dagger, with get() delegating to
 * provideInstance and newJobSearchRepository constructing from a ready JoraApi.
 */
package com.dorvodex.android.ng.network.jobsearch;

import com.dorvodex.android.ng.network.JoraApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobSearchRepository_Factory implements Factory<JobSearchRepository> {
  private final Provider<JoraApi> joraApiProvider;

  public JobSearchRepository_Factory(Provider<JoraApi> joraApiProvider) {
    this.joraApiProvider = joraApiProvider;
  }

  @Override
  public JobSearchRepository get() {
    return provideInstance(joraApiProvider);
  }

  public static JobSearchRepository provideInstance(Provider<JoraApi> joraApiProvider) {
    return new JobSearchRepository(joraApiProvider.get());
  }

  /**
   * This only stores the provider, so building the factory never calls it; the API is first
   * resolved when get() runs.
   */
  public static JobSearchRepository_Factory create(Provider<JoraApi> joraApiProvider) {
    return new JobSearchRepository_Factory(joraApiProvider);
  }

  public static JobSearchRepository newJobSearchRepository(JoraApi joraApi) {
    return new JobSearchRepository(joraApi);
  }
}
