/*
 * Builds AutocompleteRepository objects for Dagger from a single AutocompleteApi provider. get()
 * delegates to provideInstance, create stores the provider without resolving it, and
 * newAutocompleteRepository takes an API value directly.
 */
package com.dorvodex.android.ng.network.autocomplete;

import com.dorvodex.android.ng.network.AutocompleteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompleteRepository_Factory implements Factory<AutocompleteRepository> {
  private final Provider<AutocompleteApi> autocompleteApiProvider;

  public AutocompleteRepository_Factory(Provider<AutocompleteApi> autocompleteApiProvider) {
    this.autocompleteApiProvider = autocompleteApiProvider;
  }

  @Override
  public AutocompleteRepository get() {
    return provideInstance(autocompleteApiProvider);
  }

  public static AutocompleteRepository provideInstance(
      Provider<AutocompleteApi> autocompleteApiProvider) {
    // The API is fetched from its provider on each call, so every get() returns a new repository
    // around whatever API instance the provider yields.
    return new AutocompleteRepository(autocompleteApiProvider.get());
  }

  public static AutocompleteRepository_Factory create(
      Provider<AutocompleteApi> autocompleteApiProvider) {
    return new AutocompleteRepository_Factory(autocompleteApiProvider);
  }

  public static AutocompleteRepository newAutocompleteRepository(AutocompleteApi autocompleteApi) {
    return new AutocompleteRepository(autocompleteApi);
  }
}
