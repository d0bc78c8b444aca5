/*
 * Registers the fragment-scoped injector for AuthenticateFragment, a subcomponent with no modules
 * of its own.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.user.AuthenticateFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AuthenticationActivityFragmentBindings_BindLoginSignupFragment.AuthenticateFragmentSubcomponent.class)
public abstract class AuthenticationActivityFragmentBindings_BindLoginSignupFragment {
  private AuthenticationActivityFragmentBindings_BindLoginSignupFragment() {}

  @FragmentScope
  @Subcomponent
  public interface AuthenticateFragmentSubcomponent extends AndroidInjector<AuthenticateFragment> {
    /**
     * The builder is seeded with the fragment, so within this graph the fragment itself is a
     * binding alongside everything inherited.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuthenticateFragment> {}
  }
}
