/*
 * Supplies a LifecycleManager by calling provideLifecycleManager on a
 * JobDetailsActivityFragmentBindings instance, passing the JobDetailActivity drawn from a
 * provider. create builds the factory; get routes through provideInstance, which resolves the
 * activity, and then proxyProvideLifecycleManager, which rejects a null result.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobDetailsActivityFragmentBindings_ProvideLifecycleManagerFactory implements Factory<LifecycleManager> {
  /**
   * Module instance whose provideLifecycleManager does the real work; held for the factory's
   * lifetime.
   */
  private final JobDetailsActivityFragmentBindings bindings;

  /**
   * Resolved anew on each get(), not at construction, so the activity need not exist when the
   * factory is created.
   */
  private final Provider<JobDetailActivity> activityProvider;

  public JobDetailsActivityFragmentBindings_ProvideLifecycleManagerFactory(
      JobDetailsActivityFragmentBindings bindings,
      Provider<JobDetailActivity> activityProvider) {
    this.bindings = bindings;
    this.activityProvider = activityProvider;
  }

  @Override
  public LifecycleManager get() {
    return provideInstance(bindings, activityProvider);
  }

  public static LifecycleManager provideInstance(
      JobDetailsActivityFragmentBindings bindings,
      Provider<JobDetailActivity> activityProvider) {
    return proxyProvideLifecycleManager(bindings, activityProvider.get());
  }

  public static JobDetailsActivityFragmentBindings_ProvideLifecycleManagerFactory create(
      JobDetailsActivityFragmentBindings bindings,
      Provider<JobDetailActivity> activityProvider) {
    return new JobDetailsActivityFragmentBindings_ProvideLifecycleManagerFactory(bindings, activityProvider);
  }

  public static LifecycleManager proxyProvideLifecycleManager(
      JobDetailsActivityFragmentBindings instance, JobDetailActivity activity) {
    // A null from provideLifecycleManager throws NullPointerException with this message instead of
    // passing null on to injected fields.
    return Preconditions.checkNotNull(
        instance.provideLifecycleManager(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
