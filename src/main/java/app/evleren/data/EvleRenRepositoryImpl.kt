package app.evleren.data

import app.evleren.SiteJobCategories
import app.search.model.EvleRenQuery
import app.search.repository.SearchRepository
import com.dorvodex.android.features.evleren.data.store.EvleRenDataStore
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class EvleRenRepositoryImpl @Inject constructor(
    private val evleRenDataStore: EvleRenDataStore,
    private val queryDataStore: SiteJobCategories,
) : SearchRepository {

    /**
     * Category suggestions come from the per-site category source, not from the saved local jobs
     * data.
     */
    override fun suggest(siteId: String) = queryDataStore.getCategories(siteId)

    override suspend fun updateFacets(search: EvleRenQuery) {
        // The store takes categories before location, but the EvleRenQuery constructor in
        // observeFacets takes location before categories. Keep each order as it is.
        evleRenDataStore.saveSearchQuery(
            search.siteId,
            search.categories,
            search.location
        )
    }

    /**
     * Emits null while nothing is stored, including after clearFacets.
     */
    override fun observeFacets() = evleRenDataStore.data().map { data ->
        if (data != null) EvleRenQuery(data.siteId, data.location, data.categories) else null
    }

    override suspend fun clearFacets() = evleRenDataStore.clear()
}
