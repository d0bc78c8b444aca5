/*
 * Shows one recent search as a row with its search description and a fresh job count. A tap
 * publishes a search event with the saved search parameters and the source page. The create
 * factory inflates the binding and fixes the source page to the recent-search-on-search-form page.
 */
package app.suggestions.items

import android.view.LayoutInflater
import app.databinding.ItemRecentSearchBinding
import app.events.FireSearchEvent
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.sgjobsdb.R
import extensions.getSearchDescription
import listing.sections.ItemViewHolder
import listing.sections.ItemPresenterCreationContext
import theme.ThemeUtils
import java.util.Locale

class RecentSearchViewHolder(creationContext: ItemPresenterCreationContext,
                             private val sourcePage: SourcePage,
                             private val binding: ItemRecentSearchBinding) :
    ItemViewHolder<RecentSearchItem>(creationContext, binding.root) {

    override fun bindClickListener() {
        resetClickListener()

        setClickListener(createClickListener {
            eventSource.publish(FireSearchEvent(item.recentSearch.searchParams, sourcePage))
        })
    }

    override fun bindItem(item: RecentSearchItem) {
        // apply runs getSearchDescription with the saved search parameters as its receiver.
        item.recentSearch.searchParams.apply {
            binding.searchTerm.text = getSearchDescription(context)
        }

        // A count of zero leaves the text empty. Any other count, for example 5, is formatted into
        // the fresh-jobs string and uppercased in the default locale.
        binding.jobCount.text = if (item.recentSearch.jobCount == 0) {
            ""
        } else {
            context.getString(R.string.fresh_jobs_count, item.recentSearch.jobCount).uppercase(Locale.getDefault())
        }

        itemView.setBackgroundColor(ThemeUtils.resolveColor(context, R.attr.colorSurface))
    }

    companion object {
        fun create(creationContext: ItemPresenterCreationContext): RecentSearchViewHolder {
            val sourcePage = SourcePage.RecentSearchOnSearchForm
            val itemBinding = ItemRecentSearchBinding.inflate(LayoutInflater.from(creationContext.context))
            return RecentSearchViewHolder(creationContext, sourcePage, itemBinding)
        }
    }
}
