package com.dorvodex.android.presentation;

import android.net.Uri;

public class AppUtils {

  /**
   * The scheme follows the https flag, and the host is the stored homepage domain.
   */
  public static String getAbsolutePath(AppPreferences appPreferences, String path, boolean https) {
    String scheme = https ? "https" : "http";
    Uri.Builder builder = new Uri.Builder();
    builder.scheme(scheme);
    builder.authority(appPreferences.getHomepageDomain());
    builder.path(path);
    Uri uri = builder.build();
    return uri.toString();
  }

}
