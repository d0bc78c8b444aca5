/*
 * Registers the fragment-scoped injector for MyProfileFragmentContainer; its bare @Subcomponent
 * adds no modules, leaving all dependencies to the enclosing graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer.MyProfileFragmentContainerSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer {
  private NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragmentContainer() {}

  @FragmentScope
  @Subcomponent
  public interface MyProfileFragmentContainerSubcomponent extends AndroidInjector<MyProfileFragmentContainer> {
    /**
     * AndroidInjector.Builder seeds the container instance and then builds the subcomponent that
     * performs the member injection.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyProfileFragmentContainer> {}
  }
}
