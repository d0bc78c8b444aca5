/*
 * Produces a JobDetailRepository by pulling a JobDetailService from its provider and passing it to
 * LegacyRepositoryModule.provideJobDetailRepository. The static provideInstance and proxy methods
 * let the same steps run without a factory object, while get() just forwards the stored module and
 * provider to them.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.network.JobDetailService;
import com.dorvodex.android.repository.jobdetails.JobDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyRepositoryModule_ProvideJobDetailRepositoryFactory implements Factory<JobDetailRepository> {
  private final LegacyRepositoryModule module;

  /**
   * Resolved lazily: nothing is taken from this provider until get() is called, so constructing
   * the factory does not build the service.
   */
  private final Provider<JobDetailService> jobDetailServiceProvider;

  public LegacyRepositoryModule_ProvideJobDetailRepositoryFactory(LegacyRepositoryModule module,
      Provider<JobDetailService> jobDetailServiceProvider) {
    this.module = module;
    this.jobDetailServiceProvider = jobDetailServiceProvider;
  }

  @Override
  public JobDetailRepository get() {
    return provideInstance(module, jobDetailServiceProvider);
  }

  public static JobDetailRepository provideInstance(LegacyRepositoryModule module,
      Provider<JobDetailService> jobDetailServiceProvider) {
    return proxyProvideJobDetailRepository(module, jobDetailServiceProvider.get());
  }

  public static LegacyRepositoryModule_ProvideJobDetailRepositoryFactory create(
      LegacyRepositoryModule module, Provider<JobDetailService> jobDetailServiceProvider) {
    return new LegacyRepositoryModule_ProvideJobDetailRepositoryFactory(module, jobDetailServiceProvider);
  }

  public static JobDetailRepository proxyProvideJobDetailRepository(LegacyRepositoryModule instance,
      JobDetailService jobDetailService) {
    // A null repository from the module becomes a NullPointerException here rather than a null
    // handed onward.
    return Preconditions.checkNotNull(instance.provideJobDetailRepository(jobDetailService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
