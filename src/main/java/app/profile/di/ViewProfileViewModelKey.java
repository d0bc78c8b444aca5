/*
 * Builds the view-profile view model's key by handing its fully qualified class name to
 * ViewModelKeyFactory.
 */
package app.profile.di;

import app.inject.ViewModelKeyProvider;
import app.keys.ViewModelKeyFactory;

public final class ViewProfileViewModelKey implements ViewModelKeyProvider {

  public static String getViewModelKey() {
    return ViewModelKeyFactory.create(ViewProfileViewModelName.getViewModelClassName());
  }
}
