/*
 * Registers the fragment-scoped injector for MyProfileSignedOutFragment, a subcomponent with no
 * modules of its own that inherits everything from its parent graph.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.myprofile.MyProfileSignedOutFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment.MyProfileSignedOutFragmentSubcomponent.class)
public abstract class NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment {
  private NavigationActivityFragmentBindings_BindsModule_BindMyProfileSignedOutFragment() {}

  @FragmentScope
  @Subcomponent
  public interface MyProfileSignedOutFragmentSubcomponent extends AndroidInjector<MyProfileSignedOutFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyProfileSignedOutFragment> {}
  }
}
