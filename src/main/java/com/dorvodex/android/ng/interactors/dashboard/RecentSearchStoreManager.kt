/*
 * Loads recent searches for the current site from the search repository on an IO thread and passes
 * them to the recent search store through CancellableObserverAdapter. On the main thread,
 * doOnSuccess first compares the loaded list with recentSearchStore.current, which still holds the
 * previous list at that point. It publishes RecentSearchChanged when the two differ in the ways
 * checked below.
 */
package com.dorvodex.android.ng.interactors.dashboard

import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.searchresult.RecentSearchChanged
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.CancellableObserverAdapter
import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.repository.search.SearchRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RecentSearchStoreManager @Inject constructor(
    private val recentSearchStore: RecentSearchStore,
    private val appPreferences: AppPreferences,
    private val searchRepository: SearchRepository,
    private val eventBus: EventBus
) : Interactor() {

    private fun getSiteId() = appPreferences.siteId

    /**
     * Reduces each search to a keywords:location key, so fields other than these two are ignored
     * and repeats collapse; for example, two searches for nurse in Leeds give the single key
     * nurse:Leeds.
     */
    private fun toKeywordLocationSet(recentSearches: List<RecentSearch>) = recentSearches.map { it.keywords + ":" + it.location }.toSet()

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        has(
            CancellableObserverAdapter(
                searchRepository.getJobBatchCount(getSiteId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        val current = recentSearchStore.current
                        // Because && binds tighter than ||, this publishes when the loaded list
                        // has a key the store lacks, or when the load is empty but the store is
                        // not. For example, store {a:x} with load {a:x, b:y} publishes, while a
                        // non-empty load that only drops keys does not.
                        if (!toKeywordLocationSet(current).containsAll(toKeywordLocationSet(it)) || it.isEmpty() && current.isNotEmpty()) {
                            eventBus.publish(RecentSearchChanged)
                        }
                    }.toObservable(),
                recentSearchStore
            )
        )
    }
}
