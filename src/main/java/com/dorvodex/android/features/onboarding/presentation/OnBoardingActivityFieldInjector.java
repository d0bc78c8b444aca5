/*
 * Static setters, each assigning one dependency straight into an OnBoardingActivity field, so
 * those fields must be visible from this package. Every call overwrites the field with the given
 * value, with no null check and no guard against repeat calls.
 */
package com.dorvodex.android.features.onboarding.presentation;

import app.browser.BrowserLauncher;

import app.myjobs.ui.FacebookAuthProvider;
import app.myjobs.ui.GoogleAuthProvider;

import user.UserRepository;

public final class OnBoardingActivityFieldInjector {
  public static void injectChromeTabManager(OnBoardingActivity instance, BrowserLauncher chromeTabManager) {
    instance.chromeTabManager = chromeTabManager;
  }

  public static void injectFacebookAuthProvider(OnBoardingActivity instance, FacebookAuthProvider facebookAuthProvider) {
    instance.facebookAuthProvider = facebookAuthProvider;
  }

  public static void injectGoogleAuthProvider(OnBoardingActivity instance, GoogleAuthProvider googleAuthProvider) {
    instance.googleAuthProvider = googleAuthProvider;
  }

  public static void injectUserRepository(OnBoardingActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
