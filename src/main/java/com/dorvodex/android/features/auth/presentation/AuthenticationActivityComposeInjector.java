/*
 * Single inject entry point that Hilt_AuthenticationActivityCompose casts its component to.
 */
package com.dorvodex.android.features.auth.presentation;

public interface AuthenticationActivityComposeInjector {
    void inject(AuthenticationActivityCompose activity);
}
