/*
 * Feeds a RecyclerView with search-result rows, each drawn by a SearchResultsCardView made in
 * onCreateViewHolder and filled through setData in onBindViewHolder. setItems replaces the whole
 * list, drops RefineOption entries and puts a RecentSearchTitle first when any RecentSearch is
 * present, then redraws every row. Click listeners are wired once per view holder and look up the
 * item by adapter position at tap time, so callbacks get whatever item sits in that row now. The
 * one-click-apply coach flag comes from AppPreferences, which is fetched from the application on
 * the first onCreateViewHolder call; until then the flag reads as null.
 */
package com.dorvodex.android.presentation.searchresults

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.utils.visibleGone

/**
 * When onHeartClick or onOneClickApplyClick is null, taps on those buttons still reach the view
 * holder but call nothing.
 */
class SearchResultsAdapter(
    private val additionalPaddingForItems: Boolean? = null,
    private val onClick: (SearchResultsListItem) -> Unit,
    private val onHeartClick: ((SearchResultsListItem) -> Unit)? = null,
    private val onOneClickApplyClick: ((SearchResultsListItem) -> Unit)? = null
) : RecyclerView.Adapter<SearchResultsAdapter.SearchResultsViewHolder>() {

    private var items: MutableList<SearchResultsListItem> = mutableListOf()
    private var prefs: AppPreferences? = null

    /**
     * The getter fills the cache on first read with the inverse of
     * has1ClickApplyCoachDismissedKey, but only once prefs exist, so earlier reads return null.
     * The setter writes the inverse back to prefs when present and ignores null, so null never
     * clears the cache.
     */
    private var shouldShowOneClickCoach: Boolean? = null
        get() {
            if (field == null && prefs != null) {
                field = !prefs!!.has1ClickApplyCoachDismissedKey
            }
            return field
        }
        set(value) {
            value?.let {
                prefs?.has1ClickApplyCoachDismissedKey = !value
                field = value
            }
        }

    /**
     * A null list leaves the adapter empty. For example, [SearchResult, RecentSearch] becomes
     * [RecentSearchTitle, SearchResult, RecentSearch].
     */
    fun setItems(searchResults: List<SearchResultsListItem>?) {
        items = searchResults?.filter {
            // This could/should be filtered before we get here
            it !is SearchResultsListItem.RefineOption
        }?.toMutableList() ?: mutableListOf()

        if (items.filterIsInstance<SearchResultsListItem.RecentSearch>().isNotEmpty()) {
            items = items.toMutableList().apply {
                add(0, SearchResultsListItem.RecentSearchTitle())
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    /**
     * Removes from the backing list in place and redraws all rows; pos must lie in 0 until
     * itemCount, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeItemAtPosition(pos: Int) {
        val c1 = this.items
        c1.removeAt(pos)
        this.items = c1
        notifyDataSetChanged()
    }

    fun getItemAtPosition(pos: Int): SearchResultsListItem {
        return this.items[pos]
    }

    /**
     * Only SearchResult maps to view type 0 and every other item kind throws, so each item that is
     * bound must be a SearchResult.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SearchResultsListItem.SearchResult -> 0
            else -> throw NotImplementedError("No item for itemType, you can add it here though")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchResultsViewHolder, position: Int) {
        val itemView = holder.itemView as ListItemView<SearchResultsListItem>
        val data = items[position]

        // The coach flag is written onto the item before each bind: it is true only when searchId
        // is non-empty and the cached flag is exactly true, so null counts as false.
        if (data is SearchResultsListItem.SearchResult) {
            data.shouldShowOneClickApplyCoach = data.searchId.isNotEmpty() && shouldShowOneClickCoach == true
        }

        itemView.setData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultsViewHolder {
        // The adapter has no context until a parent arrives, so prefs are taken here; if the
        // application is not JoraApp, prefs stay null and the coach never shows.
        if (prefs == null) {
            prefs = (parent.context.applicationContext as? JoraApp)?.prefs
        }

        return when (viewType) {
            0 -> SearchResultsViewHolder(
                SearchResultsCardView(parent.context),
                { onClick(items[it]) },
                { onHeartClick?.let { it1 -> it1(items[it]) } },
                { onOneClickApplyClick?.let { it1 -> it1(items[it]) } })
            else -> throw NotImplementedError("ViewType $viewType not yet implemented")
        }
    }

    inner class SearchResultsViewHolder(
        itemView: View,
        clickListener: (position: Int) -> Unit,
        heartClickListener: (position: Int) -> Unit,
        oneClickApplyClickListener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each listener reads adapterPosition at tap time and skips NO_POSITION, the value given
         * while a row has no current place in the data; a PageView gets no row click.
         */
        init {
            if (itemView !is PageView) {
                itemView.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) clickListener(adapterPosition)
                }
            }

            if (itemView is SearchResultsCardView) {
                itemView.findViewById<CheckBox>(R.id.itemSearchHeart).setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) heartClickListener(adapterPosition)
                }
                itemView.findViewById<CheckBox>(R.id.itemSearchOneClickApply).setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        oneClickApplyClickListener(adapterPosition)
                        // After the apply tap is reported, the box is unchecked again, so its
                        // checked state comes only from the next bind of the item's applied flag.
                        itemView.findViewById<CheckBox>(R.id.itemSearchOneClickApply).isChecked = false
                    }
                }
                // Dismissing the coach hides it in this row, saves the dismissal through the
                // setter and redraws every row, so no other card keeps showing it.
                itemView.findViewById<Button>(R.id.coachButtonOneClickApply).setOnClickListener {
                    itemView.findViewById<ConstraintLayout>(R.id.searchResultsCoachOneClickApply).visibleGone(false)
                    shouldShowOneClickCoach = false
                    notifyDataSetChanged()
                }
            }
        }
    }
}
