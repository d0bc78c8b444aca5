/*
 * Provides the job-detail view-model key; get() and viewModelKey() both return the class-name
 * string from JobDetailViewModelKey, checked to be non-null.
 */
package com.dorvodex.android.features.jobdetail.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobDetailViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  /**
   * Provides the viewModel key.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(JobDetailViewModelKey.viewModelClassName());
  }
}
