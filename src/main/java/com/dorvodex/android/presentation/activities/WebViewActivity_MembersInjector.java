/*
 * Fills a WebViewActivity's fragment injector and user factory from two stored providers. Values
 * are fetched anew on each injectMembers call in that order and assigned through static setters,
 * which also accept a ready value directly.
 */
package com.dorvodex.android.presentation.activities;

import androidx.fragment.app.Fragment;

import com.dorvodex.android.di.UserFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Unlike the other activity injectors here, no JoraApp provider is taken, so this injector sets
   * no app field.
   */
  private final Provider<UserFactory> userFactoryProvider;

  public WebViewActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<UserFactory> userFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.userFactoryProvider = userFactoryProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<UserFactory> userFactoryProvider) {
    return new WebViewActivity_MembersInjector(fragmentInjectorProvider, userFactoryProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    injectFragmentDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
    // The order is fragment injector, then user factory, the reverse of AuthenticateActivity's
    // user-factory-first order.
    injectUserFactory(instance, userFactoryProvider.get());
  }

  public static void injectFragmentDispatchingAndroidInjector(WebViewActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  public static void injectUserFactory(WebViewActivity instance, UserFactory userFactory) {
    instance.userFactory = userFactory;
  }
}
