/*
 * Holds at most five recent searches in one shared observable list, with inserts applying the LRU
 * prepend strategy. A freshness State is tracked beside the list. Replacing the list sets
 * DataReady, expire() sets DataExpired, and an insert onto ready data sets JobCountExpired.
 */
package app.recentsearch2

import app.store.LruInsert
import app.store.ObservableListSubject
import com.dorvodex.android.ng.domain.RecentSearch
import io.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentSearchStore @Inject constructor() : ObservableListSubject<RecentSearch>(
    capacity = MAX_SIZE,
    onInsertStrategy = PrependLruFunction(LruInsert),
) {
    enum class State {
        DataExpired, JobCountExpired, DataReady
    }

    var state: State = State.DataExpired
        get() = field
        private set

    override var items: List<RecentSearch>
        get() = super.items
        set(value) {
            // Reported, not thrown: the list is trimmed instead.
            if (value.size > MAX_SIZE) {
                val e = IllegalArgumentException("More than $MAX_SIZE recent searches are put into store")
                if ("".isBlank()) Logger.logError(e) else Logger.logErrorWithMessage(e, "")
            }
            // Only the first MAX_SIZE items are kept, so a list of 7 is stored as items 0 to 4.
            // Any assignment, even an empty list, marks the store DataReady.
            super.items = value.take(MAX_SIZE)
            state = State.DataReady
        }

    fun updateStore(value: List<RecentSearch>) {
        items = value
    }

    fun expire() {
        state = State.DataExpired
    }

    private fun markJobCountExpired() {
        // Only DataReady moves to JobCountExpired. DataExpired and JobCountExpired are left
        // unchanged.
        if (state != State.DataReady) return
        state = State.JobCountExpired
    }

    fun insert(value: RecentSearch) {
        // The item is added before the state check, so an insert while expired still changes the
        // list and is only logged.
        super.add(value)
        // Reported, not thrown.
        if (state == State.DataExpired) {
            val e = IllegalStateException("Insert RecentSearchStore when data is expired")
            if ("".isBlank()) Logger.logError(e) else Logger.logErrorWithMessage(e, "")
        }
        markJobCountExpired()
    }

    companion object {
        /**
         * Also passed as the subject's capacity, so both limits agree.
         */
        private const val MAX_SIZE = 5
    }
}
