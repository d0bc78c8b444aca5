/*
 * Builds the router view model's key by passing RouterViewModelName's fully qualified name to
 * ViewModelKeyFactory.createKey.
 */
package com.dorvodex.android.features.splash.presentation;

import keyproviders.ViewModelKeyProvider;

import viewmodelkeys.ViewModelKeyFactory;

public final class RouterViewModelKeyProvider implements ViewModelKeyProvider {
    public static String getRouterViewModelKey() {
        return ViewModelKeyFactory.createKey(RouterViewModelName.getRouterViewModelName());
    }
}
