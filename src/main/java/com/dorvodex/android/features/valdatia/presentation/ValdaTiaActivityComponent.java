package com.dorvodex.android.features.valdatia.presentation;

/**
 * Injects the members of {@link ValdaTiaActivity}.
 */
public interface ValdaTiaActivityComponent {
  /**
   * Called once, from Hilt_ValdaTiaActivity.inject, to fill the activity's injected fields.
   */
  void injectValdaTiaActivity(ValdaTiaActivity valdaTiaActivity);
}
