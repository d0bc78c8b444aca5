/*
 * Registers the fragment-scoped injector for DashboardFragment; unlike most fragment subcomponents
 * here it installs a module, DashboardFragmentModule, whose bindings are visible only inside this
 * fragment's graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.di.fragments.DashboardFragmentModule;
import com.dorvodex.android.presentation.search.fragments.DashboardFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment.DashboardFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindDashboardFragment() {}

  @FragmentScope
  @Subcomponent(
      modules = DashboardFragmentModule.class
  )
  public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DashboardFragment> {}
  }
}
