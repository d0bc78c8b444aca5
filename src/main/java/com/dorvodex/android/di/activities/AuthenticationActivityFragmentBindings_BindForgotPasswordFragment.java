/*
 * Registers a fragment-scoped injector for ForgotPasswordResendConfirmationFragment; the bare
 * @Subcomponent adds no modules, so the fragment can only receive bindings inherited from
 * whichever graph installs this module.
 */
package com.dorvodex.android.di.activities;

import com.dorvodex.android.di.FragmentScope;
import com.dorvodex.android.presentation.user.ForgotPasswordResendConfirmationFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AuthenticationActivityFragmentBindings_BindForgotPasswordFragment.ForgotPasswordResendConfirmationFragmentSubcomponent.class)
public abstract class AuthenticationActivityFragmentBindings_BindForgotPasswordFragment {
  private AuthenticationActivityFragmentBindings_BindForgotPasswordFragment() {}

  @FragmentScope
  @Subcomponent
  public interface ForgotPasswordResendConfirmationFragmentSubcomponent extends AndroidInjector<ForgotPasswordResendConfirmationFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForgotPasswordResendConfirmationFragment> {}
  }
}
