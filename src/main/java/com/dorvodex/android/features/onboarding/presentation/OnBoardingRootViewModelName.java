package com.dorvodex.android.features.onboarding.presentation;

/**
 * Gets the fully qualified class name of the corresponding {@link OnBoardingRootViewModel} without
 * depending on the class itself.
 */
public final class OnBoardingRootViewModelName {
  /**
   * The literal must be kept in step if the view model is renamed or moved.
   */
  public static String getName() {
    return "com.dorvodex.android.features.onboarding.presentation.OnBoardingRootViewModel";
  }
}
