/*
 * Stores recent searches through a DAO, mapping entities to RecentSearch values and back, and
 * attaches per-search counts fetched in one batch request. Both observe methods subscribe on the
 * io scheduler and deliver on the Android main thread. If the count request fails, the error is
 * logged and the list without counts is emitted instead. Save and replace call subscribeQuietly
 * themselves and hand back its Disposable.
 */
package features.recentsearches.data

import app.recentsearch.RecentSearchEntity
import com.dorvodex.android.features.recentsearches.data.network.BatchJobCountRequestAttributes
import com.dorvodex.android.features.recentsearches.data.network.BatchJobCountRequestBody
import com.dorvodex.android.features.recentsearches.data.network.BatchJobCountService
import com.dorvodex.android.features.search.data.network.Query
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchFreshness
import extensions.subscribeQuietly
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.Logger
import javax.inject.Inject
import recentsearch.RecentSearchMapper

class RecentSearchRepositoryImpl @Inject constructor(
    private val recentSearchDao: app.recentsearch.RecentSearchRepository,
    private val batchJobCountService: BatchJobCountService,
    private val recentSearchMapper: RecentSearchMapper,
) : RecentSearchRepository {
    /**
     * Emits the given list once, enriched with counts; an empty list is emitted unchanged without
     * a network call.
     */
    override fun observeRecentSearches(current: List<RecentSearch>): Single<List<RecentSearch>> {
        return current
            .fetchBatchJobCounts()
            .doOnError { error ->
                val message = ""
                if (message.isBlank()) Logger.error(error) else Logger.error(error, message)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeRecentSearchesBySite(siteId: String): Observable<List<RecentSearch>> {
        // The !! throws if the DAO returns null; null lists become empty and null entities are
        // skipped before mapping.
        return recentSearchDao.observeBySite(siteId)!!
            .map { entities -> entities.orEmpty().filterNotNull().map { recentSearchMapper.toRecentSearch(it) } }
            .toObservable()
            .concatMap { Observable.just(it).concatWith(it.fetchBatchJobCounts()) }
            .doOnError { error ->
                val message = ""
                if (message.isBlank()) Logger.error(error) else Logger.error(error, message)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Completable.merge subscribes to all deletes together and completes once every one completes;
     * an empty list completes immediately.
     */
    override fun dropRecentSearches(drop: List<RecentSearch>): Completable {
        // Deletes each dropped search (callers drop the surplus beyond five).
        return Completable.merge(drop.map { recentSearchDao.delete(it.toRecentSearchRecord()) })
    }

    /**
     * Reads once, without counts, turning a null result into an empty list and skipping null
     * entities.
     */
    override suspend fun fetchRecentSearchesCompat(siteId: String): List<RecentSearch> {
        return recentSearchDao.getRecentSearches(siteId).orEmpty().filterNotNull().map { recentSearchMapper.toRecentSearch(it) }
    }

    override fun replaceRecentSearch(
        added: RecentSearch,
        deleted: RecentSearch
    ): Disposable {
        // The added record is passed first and the deleted one second; no scheduler is set here,
        // unlike the observe methods.
        return recentSearchDao.replaceAllCompletable(
            added.toRecentSearchRecord(),
            deleted.toRecentSearchRecord()
        ).subscribeQuietly()
    }

    override fun saveRecentSearch(recentSearch: RecentSearch): Disposable {
        return recentSearchDao.upsert(recentSearch.toRecentSearchRecord()).subscribeQuietly()
    }

    /**
     * One request covers the whole list and uses the first search's siteId for all of them.
     */
    private fun List<RecentSearch>.fetchBatchJobCounts(): Single<List<RecentSearch>> {
        if (isEmpty()) return Single.just(this)
        return batchJobCountService
            .getBatchJobCountDeprecated(
                first().searchParams.siteId,
                buildBatchJobCountBody()
            )
            .map {
                // Counts are matched to searches by position, not by key, so the request body and
                // the response must keep the same order.
                val counts = it.data.attributes.counts.iterator()
                val recentSearches = iterator()
                buildList {
                    // Stops at the shorter sequence: three searches with two counts give a
                    // two-item list, dropping the third search.
                    while (counts.hasNext() && recentSearches.hasNext()) {
                        val count = counts.next()
                        val recentSearch = recentSearches.next()

                        // A keyword or location mismatch is only logged; the count is still
                        // attached to the search at that position.
                        if (recentSearch.searchParams.keywords != count.keywords ||
                            recentSearch.searchParams.location != count.location
                        ) {
                            val error = IllegalArgumentException("Batch Job Count doesn't match the recent search record")
                            val message = ""
                            if (message.isBlank()) Logger.error(error) else Logger.error(error, message)
                        }

                        add(recentSearch.copy(recentSearch.searchParams, count.count))
                    }
                }
            }
            .doOnError { error ->
                val message = ""
                if (message.isBlank()) Logger.error(error) else Logger.error(error, message)
            }
            // Keep the searches without counts when the request fails
            .onErrorReturnItem(this)
    }

    /**
     * Builds one Query per search, in list order, which is the order the response is matched
     * against.
     */
    private fun List<RecentSearch>.buildBatchJobCountBody() = BatchJobCountRequestBody(
        BatchJobCountRequestAttributes(
            map { Query.from(it) }
        )
    )

    /**
     * Only NewJobs freshness carries timestamps; any other freshness, or a missing timestamp, is
     * stored as 0 epoch seconds.
     */
    private fun RecentSearch.toRecentSearchRecord(): RecentSearchEntity {
        val freshness = searchParams.freshness as? SearchFreshness.NewJobs
        return RecentSearchEntity(
            searchParams.siteId,
            searchParams.keywords,
            searchParams.location,
            freshness?.timeStamps?.newSince?.epochSecond ?: 0L,
            freshness?.timeStamps?.lastAccess?.epochSecond ?: 0L,
        )
    }
}
