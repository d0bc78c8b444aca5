/*
 * Static setters that store each dependency straight into a non-private field of
 * AuthInterimDialogFragmentCompose, with no null check; injectBrowserLauncher writes the
 * chromeTabManager field. Nothing here orders the calls or checks that all three ran.
 */
package com.dorvodex.android.features.auth.presentation;

import app.myjobs.ui.FacebookAuthProvider;
import app.myjobs.ui.GoogleAuthProvider;

import app.browser.BrowserLauncher;

public final class AuthInterimDialogFragmentComposeMembersInjector {
    public static void injectBrowserLauncher(AuthInterimDialogFragmentCompose instance, BrowserLauncher chromeTabManager) { instance.chromeTabManager = chromeTabManager; }

    public static void injectFacebookAuthProvider(AuthInterimDialogFragmentCompose instance, FacebookAuthProvider facebookAuthProvider) { instance.facebookAuthProvider = facebookAuthProvider; }

    public static void injectGoogleAuthProvider(AuthInterimDialogFragmentCompose instance, GoogleAuthProvider googleAuthProvider) { instance.googleAuthProvider = googleAuthProvider; }
}
