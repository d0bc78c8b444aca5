/*
 * Static helpers that write dependencies straight into a MyProfileFragment's fields: a
 * BrowserLauncher goes into chromeTabManager and a UserRepository into userRepository.
 */
package app.profile.di;

import app.browser.BrowserLauncher;
import app.search.domain.UserRepository;

import com.dorvodex.android.features.myprofile.presentation.MyProfileFragment;

public final class MyProfileFragmentInjector {
  public static void injectAnalytics(MyProfileFragment instance, BrowserLauncher value) {
    instance.chromeTabManager = value;
  }

  public static void injectViewModelFactory(MyProfileFragment instance, UserRepository value) {
    instance.userRepository = value;
  }
}
