/*
 * Static helper that stores the given BrowserLauncher directly in the fragment's chromeTabManager
 * field.
 */
package app.garribex.di;

import com.dorvodex.android.features.privacy.pdpa.presentation.PdpaFragment;

import app.browser.BrowserLauncher;

public final class PdpaFragmentInjector {
  public static void injectAnalytics(PdpaFragment instance, BrowserLauncher value) {
    instance.chromeTabManager = value;
  }
}
