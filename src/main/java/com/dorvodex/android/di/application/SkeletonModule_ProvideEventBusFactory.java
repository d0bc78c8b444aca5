/*
 * Hands out the EventBus returned by SkeletonModule.provideEventBus each time get() is called,
 * with no dependencies to resolve.
 */
package com.dorvodex.android.di.application;

import com.dorvodex.android.ng.events.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SkeletonModule_ProvideEventBusFactory implements Factory<EventBus> {
  /**
   * Captured at construction and reused by every get() call.
   */
  private final SkeletonModule module;

  public SkeletonModule_ProvideEventBusFactory(SkeletonModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static EventBus provideInstance(SkeletonModule module) {
    return proxyProvideEventBus(module);
  }

  public static SkeletonModule_ProvideEventBusFactory create(SkeletonModule module) {
    return new SkeletonModule_ProvideEventBusFactory(module);
  }

  public static EventBus proxyProvideEventBus(SkeletonModule instance) {
    // A null EventBus becomes a NullPointerException with this message, so get() never returns
    // null.
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
