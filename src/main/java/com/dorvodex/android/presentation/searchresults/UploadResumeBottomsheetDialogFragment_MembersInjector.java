/*
 * Fills the single userFactory field of an UploadResumeBottomsheetDialogFragment for Dagger. The
 * injector stores one provider and asks it for a value on each injectMembers call.
 */
package com.dorvodex.android.presentation.searchresults;

import com.dorvodex.android.di.UserFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadResumeBottomsheetDialogFragment_MembersInjector implements MembersInjector<UploadResumeBottomsheetDialogFragment> {
  private final Provider<UserFactory> userFactoryProvider;

  public UploadResumeBottomsheetDialogFragment_MembersInjector(
      Provider<UserFactory> userFactoryProvider) {
    this.userFactoryProvider = userFactoryProvider;
  }

  public static MembersInjector<UploadResumeBottomsheetDialogFragment> create(
      Provider<UserFactory> userFactoryProvider) {
    return new UploadResumeBottomsheetDialogFragment_MembersInjector(userFactoryProvider);
  }

  @Override
  public void injectMembers(UploadResumeBottomsheetDialogFragment instance) {
    // A failing get() leaves userFactory untouched. A null instance throws NullPointerException
    // only after get() has run.
    injectUserFactory(instance, userFactoryProvider.get());
  }

  public static void injectUserFactory(UploadResumeBottomsheetDialogFragment instance,
      UserFactory userFactory) {
    instance.userFactory = userFactory;
  }
}
