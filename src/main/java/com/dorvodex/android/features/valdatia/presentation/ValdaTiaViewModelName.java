package com.dorvodex.android.features.valdatia.presentation;

/**
 * Names of {@link ValdaTiaViewModel}, used by {@link ValdaTiaViewModelKey}.
 */
public final class ValdaTiaViewModelName {
  /**
   * Unique name of {@link ValdaTiaViewModel}, used by {@link ValdaTiaViewModelKey}.
   */
  public static String name() {
    // A literal, so it does not follow renames or moves of ValdaTiaViewModel.
    return "com.dorvodex.android.features.valdatia.presentation.ValdaTiaViewModel";
  }
}
