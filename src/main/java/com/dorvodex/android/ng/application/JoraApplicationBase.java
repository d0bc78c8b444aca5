package com.dorvodex.android.ng.application;

import ui.component.ApplicationInjector;

/**
 * Application-level component type combining the app's and Hilt's entry points.
 */
public abstract class JoraApplicationBase
        implements BaseApplication.AppComponent, ApplicationInjector, rk.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3, xk.a_2 {
}
