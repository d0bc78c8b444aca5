/*
 * Injection entry point that the activity's component must implement; the activity casts to it.
 */
package com.dorvodex.android.features.onboarding.presentation;

public interface OnBoardingActivityComponent {
  void injectOnBoardingActivity(OnBoardingActivity activity);
}
