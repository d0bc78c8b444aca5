/*
 * Gives an UploadResumeOverlayActivity its app and fragment injector. create and the constructor
 * store the two providers. Each injectMembers call gets one value from each, app first, and passes
 * it to the matching static setter. The setter writes the field directly and can also be called on
 * its own with a ready value.
 */
package com.dorvodex.android.presentation.activities;

import androidx.fragment.app.Fragment;

import com.dorvodex.android.presentation.JoraApp;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UploadResumeOverlayActivity_MembersInjector implements MembersInjector<UploadResumeOverlayActivity> {
  private final Provider<JoraApp> appProvider;

  /**
   * The injector is for androidx Fragment, the same type the authenticate, navigation and web view
   * activity injectors take.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public UploadResumeOverlayActivity_MembersInjector(Provider<JoraApp> appProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.appProvider = appProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<UploadResumeOverlayActivity> create(Provider<JoraApp> appProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new UploadResumeOverlayActivity_MembersInjector(appProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(UploadResumeOverlayActivity instance) {
    injectApp(instance, appProvider.get());
    // If getting the app throws, this line is not reached and the fragment injector stays unset.
    injectFragmentDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectApp(UploadResumeOverlayActivity instance, JoraApp app) {
    instance.app = app;
  }

  public static void injectFragmentDispatchingAndroidInjector(UploadResumeOverlayActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
