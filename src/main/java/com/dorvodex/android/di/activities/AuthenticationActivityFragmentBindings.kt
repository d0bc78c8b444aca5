/*
 * Lets Dagger inject the two fragments hosted in AuthenticateActivity's graph, each through its
 * own fragment-scoped subcomponent beneath the activity's component.
 */
package com.dorvodex.android.di.activities

import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.presentation.user.AuthenticateFragment
import com.dorvodex.android.presentation.user.ForgotPasswordResendConfirmationFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class AuthenticationActivityFragmentBindings {

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindLoginSignupFragment(): AuthenticateFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun bindForgotPasswordFragment(): ForgotPasswordResendConfirmationFragment
}
