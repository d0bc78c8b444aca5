/*
 * Injection entry point; Hilt_JobDetailActivity casts its activity component to this type.
 */
package com.dorvodex.android.features.jobdetail.presentation;

public interface JobDetailActivityGeneratedInjector {
  void inject(JobDetailActivity jobDetailActivity);
}
