/*
 * Single shared store of search parameters, seeded with the site id from app preferences.
 */
package com.dorvodex.android.ng.stores.search

import com.dorvodex.android.ng.domain.ISearchParams
import com.dorvodex.android.ng.domain.SearchParams
import com.dorvodex.android.ng.stores.Store
import com.dorvodex.android.presentation.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchParamsStore(override var defaultValue: ISearchParams = SearchParams.EMPTY) : Store<ISearchParams>(defaultValue) {
    /**
     * The injector calls this constructor, not the one defaulting to SearchParams.EMPTY.
     */
    @Inject
    constructor(appPreferences: AppPreferences) : this(SearchParams(appPreferences.siteId))
}
