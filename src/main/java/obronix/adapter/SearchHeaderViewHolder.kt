/*
 * Binds a recent search row: a job count line and a title built from the keyword and location,
 * with the whole row clickable. The count is hidden as empty text when zero, otherwise formatted
 * from a string resource and uppercased in the default locale. The title picks one of four string
 * forms depending on which of keyword and location are present.
 */
package obronix.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecentSearchBinding
import app.jobs.state.FreshJobListItem
import com.dorvodex.android.sgjobsdb.R
import java.util.Locale

class SearchHeaderViewHolder(private val binding: ItemRecentSearchBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FreshJobListItem.RecentSearchItem, listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)

        // A zero count yields an empty string, so the count line shows nothing instead of a zero.
        val searchCount = if (item.jobCount == 0) {
            ""
        } else {
            binding.root.context.getString(R.string.fresh_jobs_count, item.jobCount)
                .uppercase(Locale.getDefault())
        }

        binding.jobCount.text = searchCount

        binding.searchTerm.text = buildSearchTitle(binding.root.context, item)
    }

    /**
     * Only the first character is titlecased, so keyword "nurse" with empty location gives
     * "Nurse", and location "new york" alone is passed as "New york" to the location-only string.
     * When both are empty, the all-jobs string is used.
     */
    private fun buildSearchTitle(context: Context, item: FreshJobListItem.RecentSearchItem): String {
        return if (item.searchKeyword.isNotEmpty() && item.jobLocation.isEmpty()) {
            val keyword = item.searchKeyword.replaceFirstChar { it.titlecase() }
            keyword
        } else if (item.searchKeyword.isEmpty() && item.jobLocation.isNotEmpty()) {
            val location = item.jobLocation.replaceFirstChar { it.titlecase() }
            context.getString(R.string.search_location_only, location)
        } else if (item.searchKeyword.isNotEmpty() && item.jobLocation.isNotEmpty()) {
            val keyword = item.searchKeyword.replaceFirstChar { it.titlecase() }
            val location = item.jobLocation.replaceFirstChar { it.titlecase() }
            context.getString(
                R.string.search_with_keywords_and_location,
                keyword,
                location
            )
        } else {
            context.getString(R.string.search_all_jobs)
        }
    }
}
