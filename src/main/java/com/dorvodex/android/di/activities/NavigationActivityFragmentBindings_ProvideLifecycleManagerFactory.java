/*
 * Supplies a LifecycleManager by asking the NavigationActivityFragmentBindings module to build one
 * from the current NavigationActivity. The get method delegates to the static provideInstance,
 * which pulls the activity from its provider and passes it to proxyProvideLifecycleManager. That
 * method calls the module and rejects a null result. Nothing is cached here, so each get call runs
 * the module method again.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.activities.NavigationActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationActivityFragmentBindings_ProvideLifecycleManagerFactory implements Factory<LifecycleManager> {
  private final NavigationActivityFragmentBindings bindings;

  private final Provider<NavigationActivity> activityProvider;

  public NavigationActivityFragmentBindings_ProvideLifecycleManagerFactory(
      NavigationActivityFragmentBindings bindings,
      Provider<NavigationActivity> activityProvider) {
    this.bindings = bindings;
    this.activityProvider = activityProvider;
  }

  @Override
  public LifecycleManager get() {
    return provideInstance(bindings, activityProvider);
  }

  /**
   * The activity provider is consulted on every call, so the activity used is whatever that
   * provider returns at that moment.
   */
  public static LifecycleManager provideInstance(NavigationActivityFragmentBindings bindings,
      Provider<NavigationActivity> activityProvider) {
    return proxyProvideLifecycleManager(bindings, activityProvider.get());
  }

  public static NavigationActivityFragmentBindings_ProvideLifecycleManagerFactory create(
      NavigationActivityFragmentBindings bindings,
      Provider<NavigationActivity> activityProvider) {
    return new NavigationActivityFragmentBindings_ProvideLifecycleManagerFactory(bindings, activityProvider);
  }

  public static LifecycleManager proxyProvideLifecycleManager(
      NavigationActivityFragmentBindings instance, NavigationActivity activity) {
    // A null result from provideLifecycleManager throws NullPointerException with this message
    // instead of being injected.
    return Preconditions.checkNotNull(instance.provideLifecycleManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
