/*
 * Registers the fragment-scoped injector for HomeFragmentContainer; the bare @Subcomponent
 * installs no modules, so all its dependencies come from the enclosing graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.search.fragments.HomeFragmentContainer;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer.HomeFragmentContainerSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer {
  private NavigationActivityFragmentBindings_BindsModule_BindHomeFragmentContainer() {}

  @FragmentScope
  @Subcomponent
  public interface HomeFragmentContainerSubcomponent extends AndroidInjector<HomeFragmentContainer> {
    /**
     * The builder takes the container fragment as the seed instance and then produces the
     * subcomponent that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFragmentContainer> {}
  }
}
