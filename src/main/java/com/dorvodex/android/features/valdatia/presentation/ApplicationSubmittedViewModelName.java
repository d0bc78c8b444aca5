package com.dorvodex.android.features.valdatia.presentation;

/**
 * Names of {@link ApplicationSubmittedViewModel}, used by {@link ApplicationSubmittedViewModelKey}.
 */
public final class ApplicationSubmittedViewModelName {
  /**
   * Unique name of {@link ApplicationSubmittedViewModel}, used by {@link ApplicationSubmittedViewModelKey}.
   */
  public static String name() {
    // The name is a literal, so renaming or moving the ViewModel class does not update it.
    return "com.dorvodex.android.features.valdatia.presentation.ApplicationSubmittedViewModel";
  }
}
