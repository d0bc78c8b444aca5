/*
 * Supplies the fully qualified JobDetailViewModel class name as a string for use as a view-model
 * key.
 */
package com.dorvodex.android.features.jobdetail.presentation;

public final class JobDetailViewModelKey {
  /**
   * Provides the viewModel class name.
   */
  public static String viewModelClassName() {
    return "com.dorvodex.android.features.jobdetail.presentation.JobDetailViewModel";
  }
}
