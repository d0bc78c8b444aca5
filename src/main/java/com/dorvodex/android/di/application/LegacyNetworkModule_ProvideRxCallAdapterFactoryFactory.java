/*
 * Supplies an RxJava2CallAdapterFactory by asking the held LegacyNetworkModule for one each time
 * get() runs, with no other dependencies to resolve first.
 */
package com.dorvodex.android.di.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class LegacyNetworkModule_ProvideRxCallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final LegacyNetworkModule module;

  /**
   * The module is stored as given; a null module only fails later, when get() calls a method on
   * it.
   */
  public LegacyNetworkModule_ProvideRxCallAdapterFactoryFactory(LegacyNetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provideInstance(module);
  }

  public static RxJava2CallAdapterFactory provideInstance(LegacyNetworkModule module) {
    return proxyProvideRxCallAdapterFactory(module);
  }

  public static LegacyNetworkModule_ProvideRxCallAdapterFactoryFactory create(
      LegacyNetworkModule module) {
    return new LegacyNetworkModule_ProvideRxCallAdapterFactoryFactory(module);
  }

  public static RxJava2CallAdapterFactory proxyProvideRxCallAdapterFactory(
      LegacyNetworkModule instance) {
    // A null from provideRxCallAdapterFactory is turned into a NullPointerException carrying this
    // message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideRxCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
