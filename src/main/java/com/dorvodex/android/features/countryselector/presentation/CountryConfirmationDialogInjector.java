/*
 * Single inject entry point that Hilt_CountryConfirmationDialog casts its component to.
 */
package com.dorvodex.android.features.countryselector.presentation;

public interface CountryConfirmationDialogInjector {
    void inject(CountryConfirmationDialog fragment);
}
