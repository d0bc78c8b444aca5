/*
 * Writes the given SearchFormModule.Injector straight into SearchFormActivity's injector field, so
 * that field must be visible within this package.
 */
package com.dorvodex.android.features.search.presentation;

import app.di2.SearchFormModule;

public final class SearchFormFieldInjector {
    public static void setSearchFormActivityDependency(SearchFormActivity searchFormActivity, SearchFormModule.Injector injector) {
        searchFormActivity.injector = injector;
    }
}
