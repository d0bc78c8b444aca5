/*
 * Registers the fragment-scoped injector for GdprFragment, whose subcomponent installs
 * GdprFragmentModule on top of bindings inherited from the enclosing graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.di.fragments.GdprFragmentModule;
import com.dorvodex.android.presentation.gdpr.GdprFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindGdprFragment.GdprFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindGdprFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindGdprFragment() {}

  /**
   * GdprFragmentModule's bindings exist only in this subcomponent, so sibling fragments and the
   * activity cannot inject them.
   */
  @FragmentScope
  @Subcomponent(
      modules = GdprFragmentModule.class
  )
  public interface GdprFragmentSubcomponent extends AndroidInjector<GdprFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<GdprFragment> {}
  }
}
