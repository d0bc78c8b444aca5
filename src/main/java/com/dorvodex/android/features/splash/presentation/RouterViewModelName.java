/*
 * Returns a fixed, fully qualified class name, which RouterViewModelKeyProvider uses as key input.
 */
package com.dorvodex.android.features.splash.presentation;

public final class RouterViewModelName {
    public static String getRouterViewModelName() {
        return "com.dorvodex.android.features.splash.presentation.RouterViewModel";
    }
}
