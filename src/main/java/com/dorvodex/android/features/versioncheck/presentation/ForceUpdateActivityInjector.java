/*
 * Declares one inject hook that receives a ForceUpdateActivity to populate.
 */
package com.dorvodex.android.features.versioncheck.presentation;

public interface ForceUpdateActivityInjector {
  void inject(ForceUpdateActivity activity);
}
