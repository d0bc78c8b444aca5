/*
 * Keeps a recent-search list section in step with the store: each collection the store emits is
 * turned into RecentSearchItem objects and replaces the section's items.
 */
package app.search.recent

import app.recentsearch2.RecentSearchStore
import app.suggestions.items.RecentSearchItem
import interactor.Interactor
import interactor.subscriptionAs
import io.reactivex.android.schedulers.AndroidSchedulers
import listing.sections.SectionItemList

class RecentSearchSectionSubscription(
    private val recentSearchStore: RecentSearchStore,
    private val recentSearchSectionProvider: () -> SectionItemList<RecentSearchItem>
) : Interactor() {

    // Resolved from the provider on every emission
    private val recentSearchSection: SectionItemList<RecentSearchItem>
        get() = recentSearchSectionProvider()

    override fun getDisposables() = subscriptionAs {
        add(
            recentSearchStore
                .map { it.map { RecentSearchItem(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recentSearchSection.setItems(it) }
        )
    }
}
