/*
 * Hands JobDetailActivity its BrowserLauncher by assigning the chromeTabManager field directly, so
 * that field must stay visible from this package.
 */
package com.dorvodex.android.features.jobdetail.presentation;

import app.browser.BrowserLauncher;

public final class JobDetailActivityFieldInjector {
  /**
   * Injects the field of {@link JobDetailActivity}.
   */
  public static void injectField(JobDetailActivity jobDetailActivity,
      BrowserLauncher chromeTabManager) {
    jobDetailActivity.chromeTabManager = chromeTabManager;
  }
}
