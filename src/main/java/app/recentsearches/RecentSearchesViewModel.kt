/*
 * Keeps a recent-search store current for the life of an interactor through Rx subscriptions. On
 * attach it checks the store state. Expired data starts a live query of the current site's
 * searches, trims each emission to five and writes it to the store. An expired job count runs a
 * single query for the stored items. A site-change event from the event bus restarts the site
 * query, and siteSearches holds that query so the previous one is disposed first.
 */
package app.recentsearches

import com.dorvodex.android.ng.domain.RecentSearch
import features.recentsearches.data.RecentSearchRepository
import app.recentsearch2.RecentSearchStore
import hi.AppPreferences
import interactor.Interactor
import interactor.subscriptionAs
import io.Logger
import app.eventbus.EventBus
import app.eventbus.EventSubscriber
import extensions.ErrorLogger
import extensions.subscribeQuietly
import io.reactivex.disposables.Disposable
import site.events.SiteIdChangedEvent

open class RecentSearchesViewModel(
    protected val eventBus: EventBus,
    protected val store: RecentSearchStore,
    protected val repository: RecentSearchRepository
) : Interactor() {

    // The query of the current site; a site change disposes it before the new one starts.
    private var siteSearches: Disposable? = null

    // Keeps at most five recent searches and removes the surplus from the database.
    private fun ensureLength(recentSearches: List<RecentSearch>): List<RecentSearch> =
        if (recentSearches.count() > 5) {
            // When the list text is blank the report goes out without info. For seven searches the
            // first five stay and the last two are deleted without waiting for the result.
            val info = recentSearches.toString()
            val exception = IllegalStateException("There are more than 5 recent searches in DB")
            if (info.isBlank()) {
                Logger.report(exception)
            } else {
                Logger.reportWithInfo(exception, info)
            }
            val obsoleteRecentSearches = recentSearches.drop(5)
            repository.dropRecentSearches(obsoleteRecentSearches).subscribeQuietly()
            recentSearches.take(5)
        } else {
            recentSearches
        }

    private fun loadJobCounts() {
        addSubscription {
            repository.observeRecentSearches(store.items)
                .doOnSuccess(store::updateStore)
                .subscribe()
        }
    }

    private fun reloadRecentSearches() {
        store.expire()
        // Without this dispose, each site change would leave the old site's live query writing
        // into the store alongside the new one.
        siteSearches?.dispose()
        addSubscription {
            repository.observeRecentSearchesBySite(AppPreferences.siteId)
                .map(this::ensureLength)
                .doOnNext(store::updateStore)
                .subscribe()
                .also { siteSearches = it }
        }
    }

    private fun refreshIfExpired() {
        when (store.state) {
            RecentSearchStore.State.DataExpired -> reloadRecentSearches()
            RecentSearchStore.State.JobCountExpired -> loadJobCounts()
            RecentSearchStore.State.DataReady -> Unit
        }
    }

    override fun attachSubscriptions() {
        super.attachSubscriptions()
        refreshIfExpired()
    }

    // Reloads the recent searches whenever the site changes.
    override fun getDisposables() =
        subscriptionAs {
            val eventSubscriber = EventSubscriber(eventBus)
            // The event subscription is kept in eventSubscriber, which is added to the returned
            // set so it is released together with it.
            val subscription = eventSubscriber.eventBus.allEvents
                .ofType(SiteIdChangedEvent::class.java)
                .doOnNext { reloadRecentSearches() }
                .doOnError(ErrorLogger(""))
                .subscribe()
            eventSubscriber.subscriptions.add(subscription)
            this.add(eventSubscriber)
        }
}
