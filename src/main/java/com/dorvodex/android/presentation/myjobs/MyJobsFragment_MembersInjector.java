/*
 * Fills the four dependency fields of a MyJobsFragment from Dagger providers. The constructor or
 * create keeps one Provider each, and injectMembers then calls get on the user factory, search
 * factory, app and search store manager in that order. Each result goes to a static setter that
 * writes the fragment's package-visible field, and the setters can also be called on their own to
 * place a single value.
 */
package com.dorvodex.android.presentation.myjobs;

import com.dorvodex.android.di.SearchFactory;
import com.dorvodex.android.di.UserFactory;
import com.dorvodex.android.ng.interactors.glue.JobSearchStoreManualManager;
import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyJobsFragment_MembersInjector implements MembersInjector<MyJobsFragment> {
  private final Provider<UserFactory> userFactoryProvider;

  private final Provider<SearchFactory> searchFactoryProvider;

  private final Provider<JoraApp> appProvider;

  /**
   * Feeds the field named searchStoreManager, not one named after the JobSearchStoreManualManager
   * type, so the setter below takes its name from that field.
   */
  private final Provider<JobSearchStoreManualManager> searchStoreManagerProvider;

  public MyJobsFragment_MembersInjector(Provider<UserFactory> userFactoryProvider,
      Provider<SearchFactory> searchFactoryProvider, Provider<JoraApp> appProvider,
      Provider<JobSearchStoreManualManager> searchStoreManagerProvider) {
    this.userFactoryProvider = userFactoryProvider;
    this.searchFactoryProvider = searchFactoryProvider;
    this.appProvider = appProvider;
    this.searchStoreManagerProvider = searchStoreManagerProvider;
  }

  public static MembersInjector<MyJobsFragment> create(Provider<UserFactory> userFactoryProvider,
      Provider<SearchFactory> searchFactoryProvider, Provider<JoraApp> appProvider,
      Provider<JobSearchStoreManualManager> searchStoreManagerProvider) {
    return new MyJobsFragment_MembersInjector(userFactoryProvider, searchFactoryProvider, appProvider, searchStoreManagerProvider);
  }

  /**
   * Each get runs once per call and its result is assigned before the next provider is asked, so
   * an exception from a later provider leaves the earlier fields already set. A null instance
   * throws NullPointerException at the first assignment, after userFactoryProvider has been
   * queried.
   */
  @Override
  public void injectMembers(MyJobsFragment instance) {
    injectUserFactory(instance, userFactoryProvider.get());
    injectSearchFactory(instance, searchFactoryProvider.get());
    injectApp(instance, appProvider.get());
    injectSearchStoreManager(instance, searchStoreManagerProvider.get());
  }

  public static void injectUserFactory(MyJobsFragment instance, UserFactory userFactory) {
    instance.userFactory = userFactory;
  }

  public static void injectSearchFactory(MyJobsFragment instance, SearchFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }

  public static void injectApp(MyJobsFragment instance, JoraApp app) {
    instance.app = app;
  }

  /**
   * Stores the value as given, null included, and overwrites any manager set before; no provider
   * is involved when this is called directly.
   */
  public static void injectSearchStoreManager(MyJobsFragment instance,
      JobSearchStoreManualManager searchStoreManager) {
    instance.searchStoreManager = searchStoreManager;
  }
}
