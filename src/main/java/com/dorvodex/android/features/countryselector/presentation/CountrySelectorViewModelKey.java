/*
 * Returns yk.e_2.e applied to the class name supplied by CountrySelectorViewModelName.
 */
package com.dorvodex.android.features.countryselector.presentation;

import km.a_2;

public final class CountrySelectorViewModelKey implements a_2 {
    public static String getViewModelKey() {
        return yk.e_2.e(CountrySelectorViewModelName.getViewModelClassName());
    }
}
