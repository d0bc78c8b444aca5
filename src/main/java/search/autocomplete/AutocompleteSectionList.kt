/*
 * Holds three suggestion lists for one RecyclerView (recent searches, keyword candidates and
 * location candidates) and switches which one is shown when the search presenter asks. Candidates
 * arrive through showSuggestions, which routes them by suggestion type. The recent search list is
 * public and filled from outside. The base SectionedAdapterPresenter does the adapter work with
 * the view holder factories registered here.
 */
package search.autocomplete

import androidx.recyclerview.widget.RecyclerView
import app.search.HasAutoCompleteSection
import app.suggestions.items.AutocompleteItem
import app.suggestions.items.AutocompleteViewHolder
import app.suggestions.items.RecentSearchHeaderItem
import app.suggestions.items.RecentSearchHeaderViewHolder
import app.suggestions.items.RecentSearchItem
import app.suggestions.items.RecentSearchViewHolder
import app.suggestions.items.UseCurrentLocationItem
import app.suggestions.items.UseCurrentLocationViewHolder
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.sgjobsdb.R
import listing.sections.ItemList
import listing.sections.SectionItemList
import listing.sections.SectionedAdapterPresenter

class AutocompleteSectionList(recyclerView: RecyclerView) : SectionedAdapterPresenter(recyclerView),
    HasAutoCompleteSection {

    val recentSearchSection = SectionItemList<RecentSearchItem>(RecentSearchHeaderItem)

    private val keywordsSection = ItemList<AutocompleteItem>()

    /**
     * Unlike recentSearchSection, this one passes showWhenEmpty = true, with
     * UseCurrentLocationItem as its header.
     */
    private val locationSection = SectionItemList<AutocompleteItem>(UseCurrentLocationItem, showWhenEmpty = true)

    init {
        // A null item animator turns off RecyclerView's change animations, so swapping sections or
        // lists redraws without animating.
        recyclerView.itemAnimator = null
        addSection(recentSearchSection)
        addSection(keywordsSection)
        addSection(locationSection)

        registerPresenter(R.id.RecentSearchHeader) { RecentSearchHeaderViewHolder(it) }
        registerPresenter(R.id.RecentSearchItem) { RecentSearchViewHolder.create(it) }
        registerPresenter(R.id.AutocompleteItem) { AutocompleteViewHolder(it) }
        registerPresenter(R.id.UseCurrentLocationItem) { UseCurrentLocationViewHolder(it) }
    }

    override fun showSuggestions(type: AutocompleteSuggestion.Type, items: List<AutocompleteItem>) {
        selectSection(type).setItems(items)
    }

    private fun selectSection(type: AutocompleteSuggestion.Type): ItemList<AutocompleteItem> {
        // Because it is used as an expression, this when must cover every Type value. A new type
        // does not compile until it is mapped to a section here.
        return when (type) {
            AutocompleteSuggestion.Type.Keywords -> keywordsSection
            AutocompleteSuggestion.Type.Location -> locationSection
        }
    }

    fun showKeywordsSection() {
        showSection(keywordsSection)
    }

    fun showLocationSection() {
        showSection(locationSection)
    }

    fun showRecentSearches() {
        showSection(recentSearchSection)
    }
}
