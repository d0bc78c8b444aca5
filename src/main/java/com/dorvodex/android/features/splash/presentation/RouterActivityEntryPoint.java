/*
 * The interface Hilt_RouterActivity casts its component to in order to inject a RouterActivity.
 */
package com.dorvodex.android.features.splash.presentation;

public interface RouterActivityEntryPoint {
    void injectRouterActivity(RouterActivity routerActivity);
}
