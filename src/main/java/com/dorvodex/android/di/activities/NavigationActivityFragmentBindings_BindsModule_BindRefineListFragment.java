/*
 * Registers the fragment-scoped injector for RefineListFragment, a module-less subcomponent that
 * inherits its bindings from the enclosing graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.teltevo.RefineListFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment.RefineListFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindRefineListFragment() {}

  @FragmentScope
  @Subcomponent
  public interface RefineListFragmentSubcomponent extends AndroidInjector<RefineListFragment> {
    /**
     * The builder is seeded with the RefineListFragment being injected, making it a binding inside
     * this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RefineListFragment> {}
  }
}
