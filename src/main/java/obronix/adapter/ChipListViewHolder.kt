/*
 * Hosts a nested horizontal list of product chips inside one row of the outer feed, handing the
 * row's chip items to a chip adapter that reports clicks to the shared view model.
 */
package obronix.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProductLinksBinding
import app.jobs.state.FreshJobListItem
import com.dorvodex.android.features.home.presentation.ObroNixViewModel

internal class ChipListViewHolder(private val binding: ItemProductLinksBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FreshJobListItem.ProductLinkItem, viewModel: ObroNixViewModel) {
        // Each bind creates a new chip adapter and attaches it before submitting, so the nested
        // list always shows exactly this row's items.
        val adapter = SearchChipAdapter(viewModel)
        binding.productLinks.adapter = adapter
        adapter.submitList(item.items)
    }
}
