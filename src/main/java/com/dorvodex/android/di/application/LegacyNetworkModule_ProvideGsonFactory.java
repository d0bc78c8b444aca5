/*
 * Supplies Gson straight from LegacyNetworkModule.provideGson, with no injected inputs. get()
 * calls provideInstance and then the proxy, which rejects null; every get() calls the module
 * again.
 */
package com.dorvodex.android.di.application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LegacyNetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final LegacyNetworkModule module;

  public LegacyNetworkModule_ProvideGsonFactory(LegacyNetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(LegacyNetworkModule module) {
    return proxyProvideGson(module);
  }

  public static LegacyNetworkModule_ProvideGsonFactory create(LegacyNetworkModule module) {
    return new LegacyNetworkModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(LegacyNetworkModule instance) {
    // A null Gson throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
