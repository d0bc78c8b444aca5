/*
 * Static setters that fill ValdaTiaActivity's injected fields. injectTracker stores the
 * BrowserLauncher in chromeTabManager.
 */
package com.dorvodex.android.features.valdatia.presentation;

import app.browser.BrowserLauncher;

import java.time.Clock;

public final class ValdaTiaActivityInjectors {
  public static void injectTracker(ValdaTiaActivity instance, BrowserLauncher tracker) {
    instance.chromeTabManager = tracker;
  }

  public static void injectClock(ValdaTiaActivity instance, Clock clock) {
    instance.clock = clock;
  }
}
