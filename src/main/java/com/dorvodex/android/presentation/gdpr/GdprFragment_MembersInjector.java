/*
 * Fills four fields of a GdprFragment: event bus, GDPR interactor, lifecycle manager and
 * presenter. The constructor and create keep one provider per field. injectMembers asks each
 * provider for a value and assigns them in that fixed order through static setters. The setters
 * can also be used alone with a value already in hand.
 */
package com.dorvodex.android.presentation.gdpr;

import com.dorvodex.android.ng.events.EventBus;
import com.dorvodex.android.ng.interactors.gdpr.GdprInteractor;
import com.dorvodex.android.ng.lifecycle.LifecycleManager;
import com.dorvodex.android.ng.presentation.gdpr.GdprPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GdprFragment_MembersInjector implements MembersInjector<GdprFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GdprInteractor> gdprInteractorProvider;

  private final Provider<LifecycleManager> lifecycleManagerProvider;

  private final Provider<GdprPresenter> gdprPresenterProvider;

  public GdprFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<GdprInteractor> gdprInteractorProvider, Provider<LifecycleManager> lifecycleManagerProvider, Provider<GdprPresenter> gdprPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gdprInteractorProvider = gdprInteractorProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
    this.gdprPresenterProvider = gdprPresenterProvider;
  }

  public static MembersInjector<GdprFragment> create(Provider<EventBus> eventBusProvider, Provider<GdprInteractor> gdprInteractorProvider, Provider<LifecycleManager> lifecycleManagerProvider, Provider<GdprPresenter> gdprPresenterProvider) {
    return new GdprFragment_MembersInjector(eventBusProvider, gdprInteractorProvider, lifecycleManagerProvider, gdprPresenterProvider);
  }

  @Override
  public void injectMembers(GdprFragment instance) {
    // A new get call happens on each injection, so every fragment instance gets whatever each
    // provider returns at that time, possibly a new instance.
    injectEventBus(instance, eventBusProvider.get());
    injectGdprInteractor(instance, gdprInteractorProvider.get());
    injectLifecycleManager(instance, lifecycleManagerProvider.get());
    // The presenter is assigned last; if any earlier provider throws, the presenter stays unset
    // while the fields before it are already set.
    injectGdprPresenter(instance, gdprPresenterProvider.get());
  }

  public static void injectEventBus(GdprFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectGdprInteractor(GdprFragment instance, GdprInteractor gdprInteractor) {
    instance.gdprInteractor = gdprInteractor;
  }

  public static void injectLifecycleManager(GdprFragment instance,
      LifecycleManager lifecycleManager) {
    instance.lifecycleManager = lifecycleManager;
  }

  public static void injectGdprPresenter(GdprFragment instance, GdprPresenter gdprPresenter) {
    // The field is assigned directly, so it must be at least package-visible in GdprFragment,
    // which shares this package.
    instance.gdprPresenter = gdprPresenter;
  }
}
