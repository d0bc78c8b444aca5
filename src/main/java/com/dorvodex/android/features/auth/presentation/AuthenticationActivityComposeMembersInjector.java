/*
 * Static setters that assign each dependency directly to a non-private field of
 * AuthenticationActivityCompose, without null checks. injectBrowserLauncher fills browserLauncher
 * and injectSmartLockHelper fills smartLockHelper; the four calls are independent, so any skipped
 * one leaves its field as it was.
 */
package com.dorvodex.android.features.auth.presentation;

import app.myjobs.ui.FacebookAuthProvider;
import app.myjobs.ui.GoogleAuthProvider;

import app.browser.BrowserLauncher;

import app.smartlock.SmartLockHelper;

public final class AuthenticationActivityComposeMembersInjector {
    public static void injectBrowserLauncher(AuthenticationActivityCompose instance, BrowserLauncher chromeTabManager) { instance.browserLauncher = chromeTabManager; }

    public static void injectFacebookAuthProvider(AuthenticationActivityCompose instance, FacebookAuthProvider facebookAuthProvider) { instance.facebookAuthProvider = facebookAuthProvider; }

    public static void injectGoogleAuthProvider(AuthenticationActivityCompose instance, GoogleAuthProvider googleAuthProvider) { instance.googleAuthProvider = googleAuthProvider; }

    public static void injectSmartLockHelper(AuthenticationActivityCompose instance, SmartLockHelper smartLockInteractor) { instance.smartLockHelper = smartLockInteractor; }
}
