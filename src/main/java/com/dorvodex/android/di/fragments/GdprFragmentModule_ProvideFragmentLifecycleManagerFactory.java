/*
 * Supplies a LifecycleManager for a GdprFragment by calling
 * GdprFragmentModule.provideFragmentLifecycleManager. Control runs from get() to provideInstance,
 * which reads the current fragment from fragmentProvider. It then goes to
 * proxyProvideFragmentLifecycleManager, which calls the module and checks the result. Construction
 * only holds the module and provider and resolves nothing.
 */
package com.dorvodex.android.di.fragments;

import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.gdpr.GdprFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprFragmentModule_ProvideFragmentLifecycleManagerFactory implements Factory<LifecycleManager> {
  private final GdprFragmentModule module;

  private final Provider<GdprFragment> fragmentProvider;

  public GdprFragmentModule_ProvideFragmentLifecycleManagerFactory(
      GdprFragmentModule module, Provider<GdprFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public LifecycleManager get() {
    return provideInstance(module, fragmentProvider);
  }

  public static LifecycleManager provideInstance(
      GdprFragmentModule module, Provider<GdprFragment> fragmentProvider) {
    // A fresh fragment lookup and a fresh module call happen on every get(), because this factory
    // keeps no manager between calls.
    return proxyProvideFragmentLifecycleManager(module, fragmentProvider.get());
  }

  public static GdprFragmentModule_ProvideFragmentLifecycleManagerFactory create(
      GdprFragmentModule module, Provider<GdprFragment> fragmentProvider) {
    return new GdprFragmentModule_ProvideFragmentLifecycleManagerFactory(module, fragmentProvider);
  }

  public static LifecycleManager proxyProvideFragmentLifecycleManager(
      GdprFragmentModule instance, GdprFragment fragment) {
    // A null from the module fails fast here as a NullPointerException with the stated message.
    return Preconditions.checkNotNull(
        instance.provideFragmentLifecycleManager(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
