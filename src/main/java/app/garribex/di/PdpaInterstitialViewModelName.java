/*
 * Supplies the fully qualified class name that PdpaInterstitialViewModelKey turns into a key.
 */
package app.garribex.di;

public final class PdpaInterstitialViewModelName {
  public static String getViewModelClassName() {
    return "com.dorvodex.android.features.privacy.pdpa.presentation.PdpaInterstitialViewModel";
  }
}
