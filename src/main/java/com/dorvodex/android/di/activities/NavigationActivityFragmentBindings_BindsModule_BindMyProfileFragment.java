/*
 * Registers the fragment-scoped injector for MyProfileFragment, a module-less subcomponent
 * resolved against whichever graph includes this module.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myprofile.MyProfileFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment.MyProfileFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindMyProfileFragment() {}

  /**
   * Has its own subcomponent, distinct from the one for MyProfileFragmentContainer, so scoped
   * objects are not shared between them.
   */
  @FragmentScope
  @Subcomponent
  public interface MyProfileFragmentSubcomponent extends AndroidInjector<MyProfileFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyProfileFragment> {}
  }
}
