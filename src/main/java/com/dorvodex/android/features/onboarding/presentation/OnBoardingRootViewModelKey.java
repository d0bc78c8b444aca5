/*
 * Builds the lookup key for OnBoardingRootViewModel by passing its class-name string to
 * ViewModelKeyFactory.createKey.
 */
package com.dorvodex.android.features.onboarding.presentation;

import keyprovider.ViewModelKeyProvider;

import viewmodelkey.ViewModelKeyFactory;

public final class OnBoardingRootViewModelKey implements ViewModelKeyProvider {
  public static String getKey() {
    return ViewModelKeyFactory.createKey(OnBoardingRootViewModelName.getName());
  }
}
