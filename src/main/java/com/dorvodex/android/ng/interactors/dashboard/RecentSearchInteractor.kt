/*
 * Keeps the dashboard's recent-search section in step with the recent search store: each emitted
 * list is wrapped into RecentSearchItem rows, reversed, and assigned to the section found by name
 * through RecentSearchPresenterDelegate.
 */
package com.dorvodex.android.ng.interactors.dashboard

import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchItem
import com.dorvodex.android.ng.sectionedlist.HeaderListSection
import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RecentSearchInteractor @Inject constructor(private val recentSearchStore: RecentSearchStore) : Interactor() {

    /**
     * The delegate looks the presenter up again on every access, so one named recentSearchSection
     * must be registered before the first emission, or the assignment throws.
     */
    private val recentSearchSection by RecentSearchPresenterDelegate(this)

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        // Newest searches first
        recentSearchStore.map { it.map { RecentSearchItem(it) }.asReversed() }
            .subscribe { recentSearchSection.items = it }
    }
}
