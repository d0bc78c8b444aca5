/*
 * Drives the mixed feed list: every FreshJobListItem subtype maps to a view type, each view type
 * inflates its own binding and holder, and binding dispatches on the holder's class. Data flows
 * from submitList through getItemViewType, then onCreateViewHolder, then onBindViewHolder. The
 * casts in onBindViewHolder hold only because the type mapping and the holder creation agree. Job
 * rows get their Compose content disposed on recycle, and all clicks go to the one view model
 * given at construction.
 */
package obronix.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFreshJobHeaderBinding
import app.databinding.ItemProductLinksBinding
import app.databinding.ItemRecentSearchBinding
import app.databinding.ItemRecentSearchHeaderBinding
import app.databinding.ItemSerpJobBinding
import app.jobs.state.FreshJobListItem
import com.dorvodex.android.features.home.presentation.ObroNixViewModel

internal class ObroNixAdapter(private val viewModel: ObroNixViewModel) :
    ListAdapter<FreshJobListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Loading and Separator both map to rows that are never bound, so their layouts must carry
     * fixed content.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {

            is FreshJobListItem.Loading -> VIEW_TYPE_LOADING
            is FreshJobListItem.FreshJobItem -> VIEW_TYPE_JOB
            is FreshJobListItem.Separator -> VIEW_TYPE_SEPARATOR
            is FreshJobListItem.RecentSearchItem -> VIEW_TYPE_SEARCH
            is FreshJobListItem.ProductLinkItem -> VIEW_TYPE_CHIP_LIST
            null -> throw IllegalStateException("Unknown item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // SimpleViewHolder has no branch here, so loading and separator rows get no per-item
        // binding.
        getItem(position)?.let { jobItem ->
            when (holder) {
                is FreshJobItemViewHolder -> holder.bind(jobItem as FreshJobListItem.FreshJobItem, viewModel)
                is SearchHeaderViewHolder -> holder.bind(jobItem as FreshJobListItem.RecentSearchItem) {
                    // A tap on a recent search row reruns that search with the item's stored
                    // params.
                    viewModel.onSearch(jobItem.params)
                }

                is ChipListViewHolder -> holder.bind(jobItem as FreshJobListItem.ProductLinkItem, viewModel)
            }
        }
    }

    /**
     * Each branch must create the holder class that onBindViewHolder expects for the same item
     * subtype, or the cast there throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_JOB -> {
                val binding = ItemSerpJobBinding.inflate(inflater, parent, false)
                FreshJobItemViewHolder(binding)
            }

            VIEW_TYPE_LOADING -> {
                val binding = ItemFreshJobHeaderBinding.inflate(inflater, parent, false)
                SimpleViewHolder(binding.root)
            }

            VIEW_TYPE_SEPARATOR -> {
                val binding = ItemRecentSearchHeaderBinding.inflate(inflater, parent, false)
                SimpleViewHolder(binding.root)
            }

            VIEW_TYPE_SEARCH -> {
                val binding = ItemRecentSearchBinding.inflate(inflater, parent, false)
                SearchHeaderViewHolder(binding)
            }

            VIEW_TYPE_CHIP_LIST -> {
                val binding = ItemProductLinksBinding.inflate(inflater, parent, false)
                ChipListViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unsupported viewType")
        }
    }

    /**
     * Job rows free their composition before the base recycling runs; other holders need no
     * cleanup.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is FreshJobItemViewHolder) {
            holder.recycle()
        }
        super.onViewRecycled(holder)
    }

    companion object {

        private const val VIEW_TYPE_JOB = 0
        private const val VIEW_TYPE_LOADING = 1
        private const val VIEW_TYPE_SEPARATOR = 2
        private const val VIEW_TYPE_SEARCH = 3
        private const val VIEW_TYPE_CHIP_LIST = 5

        /**
         * Both checks use full equality, so an item whose fields change counts as a different item
         * and is shown as a removal plus an insertion rather than an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FreshJobListItem>() {

            override fun areItemsTheSame(oldItem: FreshJobListItem, newItem: FreshJobListItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: FreshJobListItem, newItem: FreshJobListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
