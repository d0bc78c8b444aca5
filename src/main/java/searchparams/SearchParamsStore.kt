package searchparams

import app.store.Store
import com.dorvodex.android.ng.domain.ContextedSearchParams
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the params of the current search. The search results screen sets them for every search it
 * runs; the search form, refine search, related jobs and save-search read them.
 */
@Singleton
class SearchParamsStore @Inject constructor() : Store<ContextedSearchParams>(ContextedSearchParams.EMPTY) {

    fun currentSearch(): ContextedSearchParams = requireValue()
}
