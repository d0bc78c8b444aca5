/*
 * Supplies the fully qualified class name that MyProfileViewModelKey turns into a key.
 */
package app.profile.di;

public final class MyProfileViewModelName {
  public static String getViewModelClassName() {
    return "com.dorvodex.android.features.myprofile.presentation.MyProfileViewModel";
  }
}
