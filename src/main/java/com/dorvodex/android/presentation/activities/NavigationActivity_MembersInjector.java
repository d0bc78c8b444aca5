/*
 * Populates five fields of a NavigationActivity: the search factory, fragment injector, app, GDPR
 * activity interactor and lifecycle manager. The constructor and create only keep the five
 * providers. injectMembers calls get on each in turn and passes the value to the matching static
 * setter, so fields are assigned in the order search factory, fragment injector, app, interactor,
 * lifecycle manager. Each setter can also be called alone to place a single ready value without
 * building this injector.
 */
package com.dorvodex.android.presentation.activities;

import androidx.fragment.app.Fragment;

import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.ng.interactors.gdpr.GdprActivityInteractor;
import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<SearchFactory> searchFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<JoraApp> appProvider;

  private final Provider<GdprActivityInteractor> gdprActivityInteractorProvider;

  private final Provider<LifecycleManager> lifecycleManagerProvider;

  /**
   * Each argument has a distinct Provider type parameter, so passing two of them in the wrong
   * order fails to compile instead of swapping fields.
   */
  public NavigationActivity_MembersInjector(Provider<SearchFactory> searchFactoryProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<JoraApp> appProvider, Provider<GdprActivityInteractor> gdprActivityInteractorProvider, Provider<LifecycleManager> lifecycleManagerProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.appProvider = appProvider;
    this.gdprActivityInteractorProvider = gdprActivityInteractorProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
  }

  public static MembersInjector<NavigationActivity> create(Provider<SearchFactory> searchFactoryProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<JoraApp> appProvider, Provider<GdprActivityInteractor> gdprActivityInteractorProvider, Provider<LifecycleManager> lifecycleManagerProvider) {
    return new NavigationActivity_MembersInjector(searchFactoryProvider, fragmentInjectorProvider, appProvider, gdprActivityInteractorProvider, lifecycleManagerProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // No null check is made on provided values, so a null from a provider is stored as it is.
    injectSearchFactory(instance, searchFactoryProvider.get());
    injectFragmentDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
    injectApp(instance, appProvider.get());
    injectGdprActivityInteractor(instance, gdprActivityInteractorProvider.get());
    // The lifecycle manager is set last; if any earlier provider throws, this field stays unset.
    injectLifecycleManager(instance, lifecycleManagerProvider.get());
  }

  public static void injectSearchFactory(NavigationActivity instance, SearchFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  public static void injectFragmentDispatchingAndroidInjector(NavigationActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectApp(NavigationActivity instance, JoraApp app) {
    instance.app = app;
  }

  public static void injectGdprActivityInteractor(NavigationActivity instance,
      GdprActivityInteractor gdprActivityInteractor) {
    // This interactor type is for activities and differs from the GdprInteractor that
    // GdprFragment_MembersInjector sets on the GDPR fragment.
    instance.gdprActivityInteractor = gdprActivityInteractor;
  }

  public static void injectLifecycleManager(NavigationActivity instance,
      LifecycleManager lifecycleManager) {
    instance.lifecycleManager = lifecycleManager;
  }
}
