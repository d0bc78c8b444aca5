/*
 * Supplies a LifecycleManager that DashboardFragmentModule builds for a DashboardFragment. get()
 * calls provideInstance, which takes the fragment from its provider and passes it to
 * proxyProvideLifecycleManager. That method asks the module for the manager and rejects a null
 * result. The constructor and create only store the module and the provider, so no fragment is
 * fetched until get() runs.
 */
package com.dorvodex.android.di.fragments;

import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.search.fragments.DashboardFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardFragmentModule_ProvideLifecycleManagerFactory implements Factory<LifecycleManager> {
  private final DashboardFragmentModule module;

  private final Provider<DashboardFragment> fragmentProvider;

  public DashboardFragmentModule_ProvideLifecycleManagerFactory(
      DashboardFragmentModule module,
      Provider<DashboardFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifecycleManager get() {
    return provideInstance(module, fragmentProvider);
  }

  public static LifecycleManager provideInstance(
      DashboardFragmentModule module,
      Provider<DashboardFragment> fragmentProvider) {
    // The provider is read on every call and nothing is cached here, so each get() works with
    // whatever fragment the provider returns at that moment.
    return proxyProvideLifecycleManager(module, fragmentProvider.get());
  }

  public static DashboardFragmentModule_ProvideLifecycleManagerFactory create(
      DashboardFragmentModule module,
      Provider<DashboardFragment> fragmentProvider) {
    return new DashboardFragmentModule_ProvideLifecycleManagerFactory(module, fragmentProvider);
  }

  public static LifecycleManager proxyProvideLifecycleManager(
      DashboardFragmentModule instance,
      DashboardFragment fragment) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null to the caller.
    return Preconditions.checkNotNull(
        instance.provideLifecycleManager(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
