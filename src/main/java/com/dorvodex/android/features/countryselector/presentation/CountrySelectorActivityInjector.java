/*
 * Single inject entry point that Hilt_CountrySelectorActivity casts its component to.
 */
package com.dorvodex.android.features.countryselector.presentation;

public interface CountrySelectorActivityInjector {
    void inject(CountrySelectorActivity activity);
}
