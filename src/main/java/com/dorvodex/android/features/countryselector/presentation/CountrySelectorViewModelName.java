/*
 * Supplies a fixed string naming CountrySelectorViewModel's class, which
 * CountrySelectorViewModelKey passes to yk.e_2.e.
 */
package com.dorvodex.android.features.countryselector.presentation;

public final class CountrySelectorViewModelName {
    public static String getViewModelClassName() {
        return "com.dorvodex.android.features.countryselector.presentation.CountrySelectorViewModel";
    }
}
