/*
 * Supplies an EventBus by calling provideEventBus on the held SearchFormActivityModule. The
 * methods get, provideInstance and proxyProvideEventBus form a straight delegation chain with no
 * caching, so each get calls the module again.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.ng.events.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFormActivityModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final SearchFormActivityModule module;

  public SearchFormActivityModule_ProvideEventBusFactory(SearchFormActivityModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static EventBus provideInstance(SearchFormActivityModule module) {
    return proxyProvideEventBus(module);
  }

  public static SearchFormActivityModule_ProvideEventBusFactory create(
      SearchFormActivityModule module) {
    return new SearchFormActivityModule_ProvideEventBusFactory(module);
  }

  public static EventBus proxyProvideEventBus(SearchFormActivityModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so consumers never receive a null bus.
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
