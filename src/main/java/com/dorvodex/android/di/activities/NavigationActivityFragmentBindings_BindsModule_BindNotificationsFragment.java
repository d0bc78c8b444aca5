/*
 * Registers the fragment-scoped injector for NotificationsFragment; the subcomponent installs no
 * modules and resolves all dependencies through its parent graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myprofile.notifications.NotificationsFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here exposes its builder to any graph that installs this module.
 */
@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment.NotificationsFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindNotificationsFragment() {}

  @FragmentScope
  @Subcomponent
  public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationsFragment> {}
  }
}
