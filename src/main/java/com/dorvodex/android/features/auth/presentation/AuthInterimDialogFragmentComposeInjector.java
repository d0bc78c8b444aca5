/*
 * Single inject entry point; Hilt_AuthInterimDialogFragmentCompose casts its component to this
 * type.
 */
package com.dorvodex.android.features.auth.presentation;

public interface AuthInterimDialogFragmentComposeInjector {
    void inject(AuthInterimDialogFragmentCompose fragment);
}
