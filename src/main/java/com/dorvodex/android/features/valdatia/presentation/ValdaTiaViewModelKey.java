package com.dorvodex.android.features.valdatia.presentation;

/**
 * Provides the unique name of {@link ValdaTiaViewModel}.
 */
public final class ValdaTiaViewModelKey implements km.a_2 {
  /**
   * Returns the name after passing it through yk.e_2.e, not the raw string.
   */
  public static String provide() {
    return yk.e_2.e(ValdaTiaViewModelName.name());
  }
}
